package res;

import ru.pelveza.R;

/** Styleable arrays and attribute indexes under the names that the project's code reads. */
public final class StyleableIds {
    public static final int[] PIN_VIEW = R.styleable.pin_view;
    public static final int IDLE_COLOR = R.styleable.pin_view_idle_color;
    public static final int ACTIVE_COLOR = R.styleable.pin_view_active_color;
    public static final int ERROR_COLOR = R.styleable.pin_view_error_color;
    public static final int GLOW_ENABLED = R.styleable.pin_view_glow_enabled;

    private StyleableIds() {
    }
}
