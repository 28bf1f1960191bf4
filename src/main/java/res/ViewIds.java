package res;

import ru.pelveza.R;

/** View ids under the names that the project's code reads. */
public final class ViewIds {
    public static final int button_add = R.id.button_add;
    public static final int button_cancel = R.id.button_cancel;
    public static final int input_account_number = R.id.input_account_number;
    public static final int input_second_name = R.id.input_second_name;
    public static final int layout_add_account_success = R.id.layout_add_account_success;
    public static final int toolbar = R.id.toolbar;
    public static final int radio_button = R.id.radio_button;
    public static final int recycler_view = R.id.recycler_view;
    public static final int text_name = R.id.text_name;
    public static final int countersList = R.id.counters_list;
    public static final int KEYBOARD_DIGIT_0 = R.id.keyboard_digit_0;
    public static final int KEYBOARD_DIGIT_1 = R.id.keyboard_digit_1;
    public static final int KEYBOARD_DIGIT_2 = R.id.keyboard_digit_2;
    public static final int KEYBOARD_DIGIT_3 = R.id.keyboard_digit_3;
    public static final int KEYBOARD_DIGIT_4 = R.id.keyboard_digit_4;
    public static final int KEYBOARD_DIGIT_5 = R.id.keyboard_digit_5;
    public static final int KEYBOARD_DIGIT_6 = R.id.keyboard_digit_6;
    public static final int KEYBOARD_DIGIT_7 = R.id.keyboard_digit_7;
    public static final int KEYBOARD_DIGIT_8 = R.id.keyboard_digit_8;
    public static final int KEYBOARD_DIGIT_9 = R.id.keyboard_digit_9;
    public static final int KEYBOARD_CLEAR = R.id.keyboard_clear;
    public static final int KEYBOARD_BACKSPACE = R.id.keyboard_backspace;

    public static final int button_forgot = R.id.button_forgot;
    public static final int button_guest = R.id.button_guest;
    public static final int button_login = R.id.button_login;
    public static final int checkbox = R.id.checkbox;
    public static final int closePaymentView = R.id.close_payment_view;
    public static final int close_payment_result = R.id.close_payment_result;
    public static final int demo_label = R.id.demo_label;
    public static final int demo_switch = R.id.demo_switch;
    public static final int fab = R.id.fab;
    public static final int failMessagePaymentView = R.id.fail_message_payment_view;
    public static final int fail_message_payment = R.id.fail_message_payment;
    public static final int fragmentContainer = R.id.fragment_container;
    public static final int image_payment_result = R.id.image_payment_result;
    public static final int input_email = R.id.input_email;
    public static final int input_password = R.id.input_password;
    public static final int layout_payment_result = R.id.layout_payment_result;
    public static final int menuChat = R.id.menu_chat;
    public static final int menuDocuments = R.id.menu_documents;
    public static final int menuHistory = R.id.menu_history;
    public static final int menuHome = R.id.menu_home;
    public static final int menuNews = R.id.menu_news;
    public static final int menuPayments = R.id.menu_payments;
    public static final int menuSettings = R.id.menu_settings;
    public static final int menuStatements = R.id.menu_statements;
    public static final int menuSupport = R.id.menu_support;
    public static final int navigationView = R.id.navigation_view;
    public static final int payment_webview = R.id.payment_webview;
    public static final int rootDrawerLayout = R.id.root_drawer_layout;
    public static final int screen_not_internet = R.id.screen_not_internet;
    public static final int send_check_to_email = R.id.send_check_to_email;
    public static final int statusPaymentView = R.id.status_payment_view;
    public static final int titlePaymentView = R.id.title_payment_view;
    public static final int title_payment_result = R.id.title_payment_result;
    public static final int toolbar_login = R.id.toolbar_login;
    public static final int push_title = R.id.push_title;
    public static final int push_switch = R.id.push_switch;
    public static final int recycler_accrual_history = R.id.recycler_accrual_history;
    public static final int date_accrual = R.id.date_accrual;

    private ViewIds() {
    }
}
