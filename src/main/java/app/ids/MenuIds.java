package app.ids;

import ru.pelveza.R;

/** Menu resource ids under the names that the project's code reads. */
public final class MenuIds {
    public static final int menu_detail_close_request = R.menu.menu_detail_close_request;

    private MenuIds() {
    }
}
