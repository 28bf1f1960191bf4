package app.res;

import ru.pelveza.R;

/** String resource ids under the names that the project's code reads. */
public final class StringIds {
    public static final int bankCard = R.string.bank_card;
    public static final int sberbankOnline = R.string.sberbank_online;

    private StringIds() {
    }
}
