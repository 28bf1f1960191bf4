package app.ids;

import ru.pelveza.R;

/** Layout resource ids under the names that the project's code reads. */
public final class LayoutIds {
    public static final int fragment_detail_close_request = R.layout.fragment_detail_close_request;
    public static final int codeEntry = R.layout.code_entry;

    private LayoutIds() {
    }
}
