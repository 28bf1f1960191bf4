package res;

import ru.pelveza.R;

/** Layout resource ids under the names that the project's code reads. */
public final class LayoutIds {
    public static final int KEYBOARD_VIEW = R.layout.keyboard_view;

    private LayoutIds() {
    }
}
