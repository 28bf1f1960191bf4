package app.ids;

import ru.pelveza.R;

/** String resource ids under the names that the project's code reads. */
public final class StringIds {
    public static final int request_number_format = R.string.request_title;
    public static final int request_status_format = R.string.request_status;
    public static final int service_title = R.string.request_topic_title;
    public static final int subject_title = R.string.request_subject_title;
    public static final int description_title = R.string.request_text_title;
    public static final int comment_title = R.string.request_description_title;
    public static final int subtype_title = R.string.request_subtype_title;
    public static final int descriptionFormat = R.string.code_sent_to_email;
    public static final int enterCode = R.string.enter_code;
    public static final int error = R.string.error;
    public static final int timerFormat = R.string.resend_timer;

    private StringIds() {
    }
}
