/*
 * View ids are kept under the names callers use, grouped by screen: the closed request detail with
 * its call menu item, the payment check page and value sheet, the counter history list, a generic
 * item list and the email code entry. Several names point at one id, so a lookup through any of
 * them finds the same view.
 */
package app.ids;

import ru.pelveza.R;

/** View ids under the names that the project's code reads. */
public final class ViewIds {
    /**
     * From here through menu_item_call, each name equals its R.id name.
     */
    public static final int button_detail_close_request_estimate = R.id.button_detail_close_request_estimate;
    public static final int toolbar_detail_close_request = R.id.toolbar_detail_close_request;
    public static final int detail_close_request_icon = R.id.detail_close_request_icon;
    public static final int detail_close_request_type = R.id.detail_close_request_type;
    public static final int detail_close_request_status = R.id.detail_close_request_status;
    public static final int detail_close_request_phone = R.id.detail_close_request_phone;
    public static final int detail_close_request_name = R.id.detail_close_request_name;
    public static final int detail_close_request_title_subject = R.id.detail_close_request_title_subject;
    public static final int detail_close_request_subject = R.id.detail_close_request_subject;
    public static final int detail_close_request_title_text = R.id.detail_close_request_title_text;
    public static final int detail_close_request_text = R.id.detail_close_request_text;
    public static final int detail_close_request_title_subtype = R.id.detail_close_request_title_subtype;
    public static final int detail_close_request_subtype = R.id.detail_close_request_subtype;
    public static final int detail_close_request_title_email = R.id.detail_close_request_title_email;
    public static final int detail_close_request_email = R.id.detail_close_request_email;
    public static final int menu_item_call = R.id.menu_item_call;
    /**
     * TOOLBAR, toolbar and h6 all resolve to R.id.toolbar, so code using any of them finds the
     * same view.
     */
    public static final int TOOLBAR = R.id.toolbar;
    public static final int FIELDS_CONTAINER = R.id.fields_container;
    public static final int PAY_BUTTON = R.id.pay_button;
    /**
     * FIELD_LAYOUT through SERVICE_ICON take their names in upper case from the snake-case
     * resource names.
     */
    public static final int FIELD_LAYOUT = R.id.field_layout;
    public static final int FIELD_EDIT_TEXT = R.id.field_edit_text;
    public static final int SERVICE_NAME = R.id.service_name;
    public static final int SERVICE_VALUE = R.id.service_value;
    public static final int SERVICE_COMMENT = R.id.service_comment;
    public static final int SERVICE_ICON = R.id.service_icon;
    public static final int SHEET_TITLE = R.id.sheet_title;
    public static final int SHEET_LIST = R.id.sheet_list;
    /**
     * CheckPayHolder fills these two in each value row: VALUE_TEXT gets the value's text, and
     * VALUE_CHOSEN is shown for the chosen value and made invisible otherwise, keeping its space
     * in the layout.
     */
    public static final int VALUE_TEXT = R.id.value_text;
    public static final int VALUE_CHOSEN = R.id.value_chosen;
    public static final int toolbar = R.id.toolbar;
    /**
     * The counter history ids keep their resource names unchanged, as do the detail fields above.
     */
    public static final int history_counters_list = R.id.history_counters_list;
    public static final int history_counters_not_found = R.id.history_counters_not_found;
    public static final int icon_counter_history = R.id.icon_counter_history;
    public static final int icon_counter_history_zone = R.id.icon_counter_history_zone;
    public static final int counter_name_history = R.id.counter_name_history;
    public static final int counter_number_history = R.id.counter_number_history;
    public static final int counter_date_history = R.id.counter_date_history;
    public static final int counter_reading_history = R.id.counter_reading_history;
    public static final int h6 = R.id.toolbar;
    public static final int U4 = R.id.item_list;
    public static final int T0 = R.id.item_name;
    public static final int y4 = R.id.item_radio;
    /**
     * The confirm_email ids, code_input_layout and confirm_button keep the resource names in camel
     * case.
     */
    public static final int confirmEmailDescription = R.id.confirm_email_description;
    public static final int codeInputLayout = R.id.code_input_layout;
    public static final int confirmEmailLayoutTimer = R.id.confirm_email_layout_timer;
    public static final int confirmEmailTimerText = R.id.confirm_email_timer_text;
    public static final int confirmEmailRequestCodeAgain = R.id.confirm_email_request_code_again;
    public static final int confirmButton = R.id.confirm_button;

    /**
     * The constructor is private because the class only holds static ids, so it cannot be
     * instantiated from outside.
     */
    private ViewIds() {
    }
}
