package app.res;

import ru.pelveza.R;

/** Drawable resource ids under the names that the project's code reads. */
public final class DrawableIds {
    public static final int bankCard = R.drawable.ic_bank_card;
    public static final int sberbankOnline = R.drawable.ic_sberbank_online;
    public static final int ic_menu = R.drawable.ic_menu;
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_close = R.drawable.ic_close;

    private DrawableIds() {
    }
}
