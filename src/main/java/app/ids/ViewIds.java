package app.ids;

import ru.pelveza.R;

/** View ids under the names that the project's code reads. */
public final class ViewIds {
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
    public static final int toolbar = R.id.toolbar;
    public static final int confirmEmailDescription = R.id.confirm_email_description;
    public static final int codeInputLayout = R.id.code_input_layout;
    public static final int confirmEmailLayoutTimer = R.id.confirm_email_layout_timer;
    public static final int confirmEmailTimerText = R.id.confirm_email_timer_text;
    public static final int confirmEmailRequestCodeAgain = R.id.confirm_email_request_code_again;
    public static final int confirmButton = R.id.confirm_button;

    private ViewIds() {
    }
}
