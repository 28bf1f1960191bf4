/*
 * Gives R.string values the names that the screens read. Several names point at one resource, so
 * editing that string's text changes every screen that reads any of those names. A name need not
 * match its resource.
 */
package app.res;

import ru.pelveza.R;

/** String resource ids under the names that the project's code reads. */
public final class StringIds {
    public static final int counter_title_format = R.string.counter_title_format;
    public static final int last_value_format = R.string.last_value_format;
    /**
     * Same resource as last_value_format, so the two names always show the same text.
     */
    public static final int reading_counter_info = R.string.last_value_format;
    public static final int zone_name_format = R.string.zone_name_format;
    /**
     * Same resource as zone_name_format; no separate zone_title_format string is read.
     */
    public static final int zone_title_format = R.string.zone_name_format;
    public static final int error = R.string.error;
    /**
     * This is field_required. errorFieldRequired also names that resource, and app.text.StringIds
     * exposes it as EMPTY_INPUT.
     */
    public static final int empty_field = R.string.field_required;
    public static final int invalid_value = R.string.invalid_value;
    public static final int values_mismatch = R.string.values_mismatch;
    public static final int bankCard = R.string.bank_card;
    public static final int sberbankOnline = R.string.sberbank_online;
    /**
     * Same resource as error above, under an upper-case name.
     */
    public static final int ERROR = R.string.error;
    public static final int NOTIFICATION = R.string.notice_toolbar_title;
    /**
     * The three payment names read payment_title, payment_amount_format and
     * payment_insurance_format, not resources of their own names.
     */
    public static final int payment = R.string.payment_title;
    public static final int amountFormat = R.string.payment_amount_format;
    public static final int insuranceFormat = R.string.payment_insurance_format;
    public static final int paymentServices = R.string.payment_services_title;

    public static final int create_request = R.string.create_request;
    public static final int attention = R.string.attention;
    public static final int file_size_exceeded = R.string.file_size_exceeded;
    public static final int file_type_not_supported = R.string.file_type_not_supported;
    public static final int file_type_undetermined = R.string.file_type_undetermined;
    /**
     * Each _alt hint is a resource of its own, so it can read differently from the plain hint
     * beside it.
     */
    public static final int second_field_hint = R.string.second_field_hint;
    public static final int second_field_hint_alt = R.string.second_field_hint_alt;
    public static final int comment_hint = R.string.comment_hint;
    public static final int comment_hint_alt = R.string.comment_hint_alt;
    public static final int request_title = R.string.request_title;
    public static final int request_status = R.string.request_status;
    public static final int request_topic_title = R.string.request_topic_title;
    public static final int request_subject_title = R.string.request_subject_title;
    public static final int request_text_title = R.string.request_text_title;
    public static final int request_description_title = R.string.request_description_title;
    public static final int request_subtype_title = R.string.request_subtype_title;
    public static final int E0 = R.string.request_type_title;

    public static final int pin_change = R.string.pin_change;
    public static final int success_change_pin = R.string.success_change_pin;
    public static final int errorTenantRequired = R.string.error_tenant_required;
    /**
     * Same field_required string as empty_field above.
     */
    public static final int errorFieldRequired = R.string.field_required;
    public static final int errorInvalidEmail = R.string.invalid_email;
    public static final int errorInvalidPassword = R.string.invalid_password;
    public static final int errorPasswordsMismatch = R.string.error_passwords_mismatch;
    private StringIds() {
    }
}
