package app.resources;

import ru.pelveza.R;

/** Layout resource ids under the names that the project's code reads. */
public final class LayoutIds {
    public static final int fragmentRegistration = R.layout.fragment_registration;

    private LayoutIds() {
    }
}
