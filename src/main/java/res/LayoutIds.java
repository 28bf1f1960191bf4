/*
 * Exposes R.layout ids as static fields, so code refers to a layout by the field name here, which
 * may differ from the layout's file name. The private constructor prevents instances.
 */
package res;

import ru.pelveza.R;

/** Layout resource ids under the names that the project's code reads. */
public final class LayoutIds {
    public static final int fragment_add_account = R.layout.fragment_add_account;
    public static final int fragment_theme_appeal = R.layout.fragment_theme_appeal;
    public static final int item_theme_appeal = R.layout.item_theme_appeal;
    /**
     * In this field and in KEYBOARD_VIEW, the field name differs in case or style from the layout
     * name, so a search for the file name will not find these fields.
     */
    public static final int fragmentCounters = R.layout.fragment_counters;
    public static final int KEYBOARD_VIEW = R.layout.keyboard_view;

    public static final int activity_root = R.layout.activity_root;
    public static final int dialog_payment_result = R.layout.dialog_payment_result;
    public static final int fragment_login = R.layout.fragment_login;
    public static final int fragment_payment_web_view = R.layout.fragment_payment_web_view;
    public static final int fragment_push_notifications = R.layout.fragment_push_notifications;
    public static final int item_push_notification = R.layout.item_push_notification;
    public static final int fragment_accrual_history = R.layout.fragment_accrual_history;
    public static final int item_accrual_history = R.layout.item_accrual_history;

    /**
     * The field name reverses the words of the layout name fragment_password_change, so a rename
     * of the layout file has to be made on this line too.
     */
    public static final int fragment_change_password = R.layout.fragment_password_change;
    public static final int fragment_main = R.layout.fragment_main;
    public static final int fragment_pin = R.layout.fragment_pin;
    public static final int fragment_pin_setup = R.layout.fragment_pin_setup;
    public static final int fragment_recovery_password = R.layout.fragment_recovery_password;
    public static final int fragment_search_company = R.layout.fragment_search_company;
    public static final int item_payment_service = R.layout.item_payment_service;
    private LayoutIds() {
    }
}
