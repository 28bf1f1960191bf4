package app.text;

import ru.pelveza.R;

/** String resource ids under the names that the project's code reads. */
public final class StringIds {
    public static final int EMPTY_INPUT = R.string.field_required;

    private StringIds() {
    }
}
