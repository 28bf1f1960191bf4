package app.ids;

import ru.pelveza.R;

/** Layout resource ids under the names that the project's code reads. */
public final class LayoutIds {
    public static final int fragment_detail_close_request = R.layout.fragment_detail_close_request;

    private LayoutIds() {
    }
}
