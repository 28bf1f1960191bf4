package res;

import ru.pelveza.R;

/** Colour resource ids under the names that the project's code reads. */
public final class ColorIds {
    public static final int PIN_IDLE = R.color.pin_idle;
    public static final int PIN_ACTIVE = R.color.pin_active;
    public static final int PIN_ERROR = R.color.pin_error;

    public static final int status_bar = R.color.status_bar;
    private ColorIds() {
    }
}
