package app.res;

import ru.pelveza.R;

/** Layout resource ids under the names that the project's code reads. */
public final class LayoutIds {
    public static final int fragment_create_request = R.layout.fragment_create_request;
    public static final int fragment_request_open = R.layout.fragment_request_open;
    public static final int Q = R.layout.fragment_request_types;
    public static final int t0 = R.layout.item_request_type;
    public static final int fragment_pin_change = R.layout.fragment_pin_change;
    public static final int sheet_settings = R.layout.sheet_settings;

    private LayoutIds() {
    }
}
