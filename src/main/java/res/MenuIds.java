package res;

import ru.pelveza.R;

/** Menu resource ids under the names that the project's code reads. */
public final class MenuIds {
    public static final int menu_main = R.menu.menu_main;

    private MenuIds() {
    }
}
