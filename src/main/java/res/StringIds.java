/*
 * Exposes R.string ids as static fields under the names the code reads. Most fields match their
 * resource name, but a few point at a resource with a different name. The private constructor
 * prevents instances.
 */
package res;

import ru.pelveza.R;

/** String resource ids under the names that the project's code reads. */
public final class StringIds {
    public static final int fragment_add_account_add = R.string.fragment_add_account_add;
    public static final int theme_appeal = R.string.theme_appeal;
    public static final int counters = R.string.counters;
    /**
     * This field, dialogButton and dialogExtraButton use camel case for snake-case resource names.
     */
    public static final int counterMessageTitle = R.string.counter_message_title;
    public static final int dialogButton = R.string.dialog_button;
    public static final int dialogExtraButton = R.string.dialog_extra_button;
    public static final int app_name = R.string.app_name;
    public static final int error = R.string.error;
    public static final int navigation_drawer_close = R.string.navigation_drawer_close;
    public static final int navigation_drawer_open = R.string.navigation_drawer_open;
    /**
     * payment_fail and payment_failed hold the same id, so both show one text, and editing that
     * string changes what both show.
     */
    public static final int payment_fail = R.string.payment_fail;
    public static final int payment_failed = R.string.payment_fail;
    public static final int payment_success = R.string.payment_success;
    /**
     * change_password and balance_amount point at the resources password_change_title and
     * home_balance_amount.
     */
    public static final int change_password = R.string.password_change_title;
    public static final int balance_amount = R.string.home_balance_amount;

    public static final int push_notification = R.string.push_notification;
    public static final int history_of_accruals = R.string.history_of_accruals;

    public static final int pin_setup_title_toolbar = R.string.pin_setup_title_toolbar;
    public static final int decline = R.string.decline;
    public static final int recovery_password = R.string.recovery_password;
    public static final int code_sent_to_email = R.string.code_sent_to_email;
    public static final int resend_timer = R.string.resend_timer;
    public static final int enter_query = R.string.enter_query;
    public static final int nothing_found = R.string.nothing_found;
    private StringIds() {
    }
}
