/*
 * Layout resource ids are gathered under the names callers use; each field copies one R.layout id
 * and adds no behaviour.
 */
package app.ids;

import ru.pelveza.R;

/** Layout resource ids under the names that the project's code reads. */
public final class LayoutIds {
    public static final int fragment_detail_close_request = R.layout.fragment_detail_close_request;
    /**
     * PAYMENT_CHECK through VALUE_ITEM belong to the payment check screen: its page, three field
     * kinds, the value sheet and each value row, which CheckPayHolder binds.
     */
    public static final int PAYMENT_CHECK = R.layout.fragment_payment_check;
    public static final int INPUT_FIELD = R.layout.item_check_input_field;
    public static final int TEXT_FIELD = R.layout.item_check_text_field;
    public static final int SELECTABLE_FIELD = R.layout.item_check_selectable_field;
    public static final int VALUE_SHEET = R.layout.sheet_check_values;
    public static final int VALUE_ITEM = R.layout.item_check_value;
    public static final int fragment_history_counters = R.layout.fragment_history_counters;
    public static final int item_counter_history = R.layout.item_counter_history;
    public static final int T = R.layout.fragment_item_list;
    public static final int q0 = R.layout.item_type_request;
    public static final int codeEntry = R.layout.code_entry;

    private LayoutIds() {
    }
}
