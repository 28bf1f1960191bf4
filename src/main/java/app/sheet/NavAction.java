/*
 * Navigation icons, each holding a drawable resource id; NONE holds 0, the value Android uses for
 * no resource.
 */
package app.sheet;

import app.res.DrawableIds;

public enum NavAction {
    NONE(0),
    MENU(DrawableIds.ic_menu),
    BACK(DrawableIds.ic_back),
    CLOSE(DrawableIds.ic_close);

    private final int resId;

    NavAction(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return this.resId;
    }
}
