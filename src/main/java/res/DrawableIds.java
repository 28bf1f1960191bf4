package res;

import ru.pelveza.R;

/** Drawable resource ids under the names that the project's code reads. */
public final class DrawableIds {
    public static final int ic_payment_fail = R.drawable.ic_payment_fail;
    public static final int ic_payment_failed = R.drawable.ic_payment_fail;
    public static final int ic_payment_success = R.drawable.ic_payment_success;
    public static final int ic_auto_pay_on = R.drawable.ic_auto_pay_on;
    public static final int ic_auto_pay_off = R.drawable.ic_auto_pay_off;

    private DrawableIds() {
    }
}
