package app.res;

import ru.pelveza.R;

/** View ids under the names that the project's code reads. */
public final class ViewIds {
    public static final int toolbar_create_request = R.id.toolbar_create_request;
    public static final int field_request_type = R.id.field_request_type;
    public static final int field_second = R.id.field_second;
    public static final int field_select_subtype = R.id.field_select_subtype;
    public static final int field_email = R.id.field_email;
    public static final int field_contact_person = R.id.field_contact_person;
    public static final int contact_phone = R.id.contact_phone;
    public static final int field_comment = R.id.field_comment;
    public static final int field_note = R.id.field_note;
    public static final int recycler_files = R.id.recycler_files;
    public static final int button_submit = R.id.button_submit;
    public static final int action_call = R.id.action_call;
    public static final int action_attach_file = R.id.action_attach_file;
    public static final int toolbar_detail_open_request = R.id.toolbar_detail_open_request;
    public static final int detail_open_request_icon = R.id.detail_open_request_icon;
    public static final int detail_open_request_type = R.id.detail_open_request_type;
    public static final int detail_open_request_status = R.id.detail_open_request_status;
    public static final int detail_open_request_phone = R.id.detail_open_request_phone;
    public static final int detail_open_request_name = R.id.detail_open_request_name;
    public static final int detail_open_request_title_subject = R.id.detail_open_request_title_subject;
    public static final int detail_open_request_subject = R.id.detail_open_request_subject;
    public static final int detail_open_request_title_text = R.id.detail_open_request_title_text;
    public static final int detail_open_request_text = R.id.detail_open_request_text;
    public static final int detail_open_request_title_subtype = R.id.detail_open_request_title_subtype;
    public static final int detail_open_request_subtype = R.id.detail_open_request_subtype;
    public static final int detail_open_request_title_email = R.id.detail_open_request_title_email;
    public static final int detail_open_request_email = R.id.detail_open_request_email;
    public static final int Y4 = R.id.recycler_request_types;
    public static final int h6 = R.id.toolbar_request_types;
    public static final int G1 = R.id.request_type_icon;
    public static final int h3 = R.id.request_type_name;
    public static final int toolbar = R.id.toolbar;
    public static final int pinInput = R.id.pin_input;
    public static final int pinRetryInput = R.id.pin_retry_input;
    public static final int pinContainer = R.id.pin_container;
    public static final int pinRetryContainer = R.id.pin_retry_container;
    public static final int pinDigit1 = R.id.pin_digit_1;
    public static final int pinDigit2 = R.id.pin_digit_2;
    public static final int pinDigit3 = R.id.pin_digit_3;
    public static final int pinDigit4 = R.id.pin_digit_4;
    public static final int pinDigit5 = R.id.pin_digit_5;
    public static final int pinRetryDigit1 = R.id.pin_retry_digit_1;
    public static final int pinRetryDigit2 = R.id.pin_retry_digit_2;
    public static final int pinRetryDigit3 = R.id.pin_retry_digit_3;
    public static final int pinRetryDigit4 = R.id.pin_retry_digit_4;
    public static final int pinRetryDigit5 = R.id.pin_retry_digit_5;
    public static final int pinRetryErrorView = R.id.pin_retry_error_view;

    private ViewIds() {
    }
}
