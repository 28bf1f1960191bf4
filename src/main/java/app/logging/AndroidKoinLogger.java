/*
 * Sends Koin log messages to Android logcat under the tag "[Koin]", using debug, info or warning
 * for those levels and error for every other level.
 */
package app.logging;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.logger.Level;
import org.koin.core.logger.Logger;

public final class AndroidKoinLogger extends Logger {
    public AndroidKoinLogger(Level level) {
        super(level);
        // The level reaches the Koin base class before this check runs, because the super call
        // must come first.
        Intrinsics.checkNotNullParameter(level, "level");
    }

    @Override
    public void display(Level level, String msg) {
        Intrinsics.checkNotNullParameter(level, "level");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (level == Level.DEBUG) {
            Log.d("[Koin]", msg);
            return;
        }
        if (level == Level.INFO) {
            Log.i("[Koin]", msg);
        } else if (level != Level.WARNING) {
            Log.e("[Koin]", msg);
        } else {
            Log.w("[Koin]", msg);
        }
    }
}
