/*
 * String resource ids are kept under the names callers use; many left-hand names differ from the
 * resource they read, so look at the right side before changing a text.
 */
package app.ids;

import ru.pelveza.R;

/** String resource ids under the names that the project's code reads. */
public final class StringIds {
    /**
     * Callers use the left-hand names, so renaming a resource changes only the right side of these
     * lines.
     */
    public static final int request_number_format = R.string.request_title;
    public static final int request_status_format = R.string.request_status;
    public static final int service_title = R.string.request_topic_title;
    public static final int subject_title = R.string.request_subject_title;
    public static final int description_title = R.string.request_text_title;
    /**
     * comment_title reads request_description_title while description_title reads
     * request_text_title, so the two are easy to swap by mistake.
     */
    public static final int comment_title = R.string.request_description_title;
    public static final int subtype_title = R.string.request_subtype_title;
    public static final int PAY_ACTION = R.string.check_pay_action;
    public static final int CONFIRM_ACTION = R.string.check_confirm_action;
    public static final int HELPER_TEXT = R.string.check_amount_helper;
    public static final int REQUIRED_FIELD = R.string.field_required;
    /**
     * These are seven per-letter check errors, each with its own resource, followed by
     * ERROR_DEFAULT.
     */
    public static final int ERROR_N = R.string.check_error_n;
    public static final int ERROR_X = R.string.check_error_x;
    public static final int ERROR_I = R.string.check_error_i;
    public static final int ERROR_P = R.string.check_error_p;
    public static final int ERROR_C = R.string.check_error_c;
    public static final int ERROR_D = R.string.check_error_d;
    public static final int ERROR_B = R.string.check_error_b;
    public static final int ERROR_DEFAULT = R.string.check_error_default;
    /**
     * ERROR_TITLE and error read the same R.string.error, so both give one id.
     */
    public static final int ERROR_TITLE = R.string.error;
    public static final int counter_name_number = R.string.counter_title_format;
    public static final int zone_day = R.string.zone_day;
    public static final int zone_night = R.string.zone_night;
    public static final int u0 = R.string.item_list_title;
    public static final int descriptionFormat = R.string.code_sent_to_email;
    public static final int enterCode = R.string.enter_code;
    public static final int error = R.string.error;
    public static final int timerFormat = R.string.resend_timer;

    private StringIds() {
    }
}
