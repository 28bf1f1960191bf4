package app.res;

import ru.pelveza.R;

/** Drawable resource ids under the names that the project's code reads. */
public final class Drawables {
    public static final int iconDefault = R.drawable.ic_group_default;
    public static final int iconElectric = R.drawable.ic_group_electric;
    public static final int iconGas = R.drawable.ic_group_gas;
    public static final int iconRent = R.drawable.ic_group_rent;
    public static final int arrow = R.drawable.ic_arrow;

    private Drawables() {
    }
}
