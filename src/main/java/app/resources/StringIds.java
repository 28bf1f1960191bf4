/*
 * Gives named aliases for several string resource ids from the app's R class, plus one mutable id
 * held as a raw int.
 */
package app.resources;

import ru.pelveza.R;

public abstract class StringIds {
    public static final int error = ru.pelveza.R.string.error;
    public static final int registration = ru.pelveza.R.string.registration;

    /**
     * A raw numeric id, not linked to the R class, and not final, so any code can reassign it.
     */
    public static int stringId = 2131952762;

    public static final int fieldRequired = R.string.error_required;
    public static final int fieldInvalid = R.string.error_invalid;
}
