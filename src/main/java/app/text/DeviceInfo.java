/*
 * Static helpers that describe the running app and device as text: the installed version name,
 * screen size in pixels, SDK level, manufacturer and model, and a unique id from DeviceIdentifier.
 */
package app.text;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceInfo {
    public static final String getAppVersion(Context context) {
        PackageInfo packageInfo;
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            // Looks up this app's own package; a NameNotFoundException is rethrown unchecked
            // through sneakyThrow, so callers receive it without a throws clause.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
        String versionName = packageInfo.versionName;
        // A package without a versionName fails here with a null-check exception.
        Intrinsics.checkNotNullExpressionValue(versionName, "packageInfo.versionName");
        return versionName;
    }

    private static final Point getDisplaySize(Context context) {
        Point point = new Point();
        point.x = context.getResources().getDisplayMetrics().widthPixels;
        point.y = context.getResources().getDisplayMetrics().heightPixels;
        return point;
    }

    /**
     * For example, a width of 1080 and a height of 2400 pixels give "1080 x 2400".
     */
    public static final String getDisplaySizeText(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Point displaySize = getDisplaySize(context);
        return displaySize.x + " x " + displaySize.y;
    }

    public static final String getSdkVersion() {
        return "Android SDK ver. " + Build.VERSION.SDK_INT;
    }

    public static final String getUniqueDeviceId(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String uniqueId = DeviceIdentifier.getUniqueId(context);
        Intrinsics.checkNotNullExpressionValue(uniqueId, "getUniqueId(context)");
        return uniqueId;
    }

    public static final String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The cast to the inferred type T lets a checked Throwable be thrown without declaring it. The
     * method never returns; its RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
