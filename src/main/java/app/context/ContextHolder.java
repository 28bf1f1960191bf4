/*
 * Keeps the Android Context passed at construction in a final field.
 */
package app.context;

import android.content.Context;

/**
 * Holds a Context.
 */
final class ContextHolder {
    private final Context context;

    ContextHolder(Context ctx) {
        this.context = ctx;
    }
}
