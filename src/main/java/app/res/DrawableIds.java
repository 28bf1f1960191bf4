package app.res;

import ru.pelveza.R;

/** Drawable resource ids under the names that the project's code reads. */
public final class DrawableIds {
    public static final int bankCard = R.drawable.ic_bank_card;
    public static final int sberbankOnline = R.drawable.ic_sberbank_online;

    private DrawableIds() {
    }
}
