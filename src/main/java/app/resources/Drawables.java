package app.resources;

import ru.pelveza.R;

/** Drawable resource ids under the names that the project's code reads. */
public final class Drawables {
    public static final int endIcon = R.drawable.end_icon;

    private Drawables() {
    }
}
