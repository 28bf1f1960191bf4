/*
 * Settings bottom sheet that supplies only its layout id.
 */
package app.sheet;

import java.util.LinkedHashMap;
import java.util.Map;

import app.res.LayoutIds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsSheet extends BaseBottomSheet {
    public static final Companion companion = new Companion(null);

    public Map extraCache = new LinkedHashMap();

    @Override
    public void clearViewCache() {
        this.extraCache.clear();
    }


    private final int layoutRes = LayoutIds.sheet_settings;

    @Override
    protected int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The base onDestroyView already calls this override, so extraCache is cleared twice; the
        // second clear has no further effect.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
