package app.text;

import android.content.Context;
import android.provider.Settings;

/** The device's own identifier (Settings.Secure.ANDROID_ID), or an empty string where it has none. */
public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }
}
