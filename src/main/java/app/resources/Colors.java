package app.resources;

import ru.pelveza.R;

/** Colour resource ids under the names that the project's code reads. */
public final class Colors {
    public static final int activeText = R.color.active_text;
    public static final int inactiveText = R.color.inactive_text;

    private Colors() {
    }
}
