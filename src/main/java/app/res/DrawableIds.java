/*
 * Each constant gives an R.drawable value a second name, and the name need not match the
 * drawable's file name: ICON_FALLBACK, for one, is ic_notice_default. Look up the right-hand side
 * before swapping an icon.
 */
package app.res;

import ru.pelveza.R;

/** Drawable resource ids under the names that the project's code reads. */
public final class DrawableIds {
    public static final int bankCard = R.drawable.ic_bank_card;
    public static final int sberbankOnline = R.drawable.ic_sberbank_online;
    public static final int ic_menu = R.drawable.ic_menu;
    public static final int ic_back = R.drawable.ic_back;
    public static final int ic_close = R.drawable.ic_close;
    public static final int ICON_WARNING = R.drawable.ic_notice_warning;
    public static final int ICON_FALLBACK = R.drawable.ic_notice_default;
    public static final int collapsedIcon = R.drawable.ic_collapsed;
    public static final int expandedIcon = R.drawable.ic_expanded;
    public static final int dropdownArrow = R.drawable.ic_dropdown_arrow;

    private DrawableIds() {
    }
}
