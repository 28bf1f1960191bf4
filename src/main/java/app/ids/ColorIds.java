package app.ids;

import ru.pelveza.R;

/** Colour ids under the names that the project's code reads. */
public final class ColorIds {
    public static final int ACCENT = R.color.accent;

    private ColorIds() {
    }
}
