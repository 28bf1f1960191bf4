package app.res;

import ru.pelveza.R;

/** Menu resource ids under the names that the project's code reads. */
public final class MenuIds {
    public static final int menu_create_request = R.menu.menu_create_request;
    public static final int menu_open_request = R.menu.menu_open_request;
    public static final int menu_preview_invoice = R.menu.menu_preview_invoice;
    public static final int menu_download = R.menu.menu_download;

    private MenuIds() {
    }
}
