/*
 * Holds one application-wide Context in a static field so code without its own Context can read
 * string resources. setContext must run before getString; until then getString throws an
 * uninitialized-property exception instead of returning.
 */
package app.text;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    /**
     * Shared by every caller; each setContext call replaces the previous value.
     */
    private static Context context;

    private AppContextHolder() {
    }

    public final String getString(int id) {
        Context current = context;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            current = null;
        }
        String string = current.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(id)");
        return string;
    }

    public final void setContext(Context newContext) {
        Intrinsics.checkNotNullParameter(newContext, "context");
        context = newContext;
    }
}
