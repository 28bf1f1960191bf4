package app.resources;

import ru.pelveza.R;

public abstract class StringIds {
    /**
     * Not final, so any code may reassign this id for all later readers.
     */
    public static int stringId = 2131952762;

    public static final int fieldRequired = R.string.error_required;
    public static final int fieldInvalid = R.string.error_invalid;
}
