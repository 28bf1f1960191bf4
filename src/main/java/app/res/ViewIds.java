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
    public static final int attention_text = R.id.attention_text;
    public static final int id_counter_attention = R.id.id_counter_attention;
    public static final int button_save = R.id.button_save;
    public static final int button_save_first = R.id.button_save_first;
    public static final int button_save_second = R.id.button_save_second;
    public static final int image_counter_type = R.id.image_counter_type;
    public static final int image_counter_type_first = R.id.image_counter_type_first;
    public static final int image_counter_type_second = R.id.image_counter_type_second;
    public static final int image_info = R.id.image_info;
    public static final int image_info_second = R.id.image_info_second;
    public static final int image_info_third = R.id.image_info_third;
    public static final int reading_counter__night = R.id.reading_counter__night;
    public static final int reading_counter__night_second = R.id.reading_counter__night_second;
    public static final int reading_counter_day_second = R.id.reading_counter_day_second;
    public static final int reading_counter_first = R.id.reading_counter_first;
    public static final int reading_counter_pic = R.id.reading_counter_pic;
    public static final int reading_counter_polupik = R.id.reading_counter_polupik;
    public static final int text_counter_description = R.id.text_counter_description;
    public static final int text_counter_name_first = R.id.text_counter_name_first;
    public static final int text_counter_name_second = R.id.text_counter_name_second;
    public static final int text_counter_title = R.id.text_counter_title;
    public static final int text_last_night = R.id.text_last_night;
    public static final int text_last_pic = R.id.text_last_pic;
    public static final int text_last_polupik = R.id.text_last_polupik;
    public static final int text_last_value_day_second = R.id.text_last_value_day_second;
    public static final int text_last_value_first = R.id.text_last_value_first;
    public static final int text_last_value_night_second = R.id.text_last_value_night_second;
    public static final int text_service_first = R.id.text_service_first;
    public static final int text_service_second = R.id.text_service_second;
    public static final int text_zone_day_second = R.id.text_zone_day_second;
    public static final int text_zone_night = R.id.text_zone_night;
    public static final int text_zone_night_second = R.id.text_zone_night_second;
    public static final int text_zone_pic = R.id.text_zone_pic;
    public static final int text_zone_polupik = R.id.text_zone_polupik;
    public static final int download = R.id.download;
    public static final int preview_mode_on = R.id.preview_mode_on;
    public static final int preview_mode_off = R.id.preview_mode_off;
    public static final int toolbar_preview_invoice = R.id.toolbar_preview_invoice;
    public static final int web_view = R.id.web_view;

    private ViewIds() {
    }
}
