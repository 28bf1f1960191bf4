package res;

import ru.pelveza.R;

/** Style resource ids under the names that the project's code reads. */
public final class StyleIds {
    public static final int AppTheme = R.style.AppTheme;

    private StyleIds() {
    }
}
