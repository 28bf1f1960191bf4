/*
 * Gives R.layout values the names that the screens and list rows read. A name here need not match
 * its layout file's name, so check the right-hand side before changing a screen's layout.
 */
package app.res;

import ru.pelveza.R;

/** Layout resource ids under the names that the project's code reads. */
public final class LayoutIds {
    public static final int fragment_create_request = R.layout.fragment_create_request;
    public static final int fragment_request_open = R.layout.fragment_request_open;
    public static final int Q = R.layout.fragment_request_types;
    public static final int t0 = R.layout.item_request_type;
    public static final int item_counter_attention = R.layout.item_counter_attention;
    public static final int item_counter_first = R.layout.item_counter_first;
    public static final int item_counter_second = R.layout.item_counter_second;
    public static final int item_counter_third = R.layout.item_counter_third;
    public static final int fragment_preview_invoice = R.layout.fragment_preview_invoice;
    public static final int FRAGMENT_NOTIFICATION = R.layout.fragment_notification;
    public static final int ITEM_NOTIFICATION = R.layout.item_notification;
    public static final int itemPaymentMethod = R.layout.item_payment_method;
    public static final int itemRequests = R.layout.item_requests;
    /**
     * This name reads fragment_service_list. The file fragment_payment_services is reached through
     * fragmentPaymentServices further down.
     */
    public static final int fragment_payment_services = R.layout.fragment_service_list;
    public static final int item_payment_service = R.layout.item_payment_service;
    /**
     * paymentFragment is fragment_payment, a separate layout from both payment services layouts.
     */
    public static final int paymentFragment = R.layout.fragment_payment;
    public static final int fragmentPaymentServices = R.layout.fragment_payment_services;
    public static final int itemPaymentGroup = R.layout.item_payment_group;
    public static final int fragment_pin_change = R.layout.fragment_pin_change;
    public static final int sheet_settings = R.layout.sheet_settings;

    private LayoutIds() {
    }
}
