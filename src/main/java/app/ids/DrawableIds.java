package app.ids;

import ru.pelveza.R;

/** Drawable ids under the names that the project's code reads. */
public final class DrawableIds {
    public static final int ic_zone_day = R.drawable.ic_zone_day;
    public static final int ic_zone_night = R.drawable.ic_zone_night;

    private DrawableIds() {
    }
}
