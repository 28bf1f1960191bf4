/*
 * Immutable request body for changing a device token, serialized under the capitalized JSON keys
 * given in each @Json annotation. The main constructor rejects null for all seven string
 * arguments, while appType is a primitive int. The second constructor takes a bit mask and
 * substitutes defaults for only two bits before delegating: appType becomes 2 and rqId becomes a
 * freshly generated UUID string.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChangeTokenRequest {
    @Json(name = "AppType")
    private final int appType;

    @Json(name = "AppVer")
    private final String appVer;

    @Json(name = "DeviceId")
    private final String deviceId;

    @Json(name = "OldDeviceToken")
    private final String oldDeviceToken;

    @Json(name = "OsVer")
    private final String osVer;

    /**
    Request ID
     */
    @Json(name = "RqId")
    private final String rqId;

    @Json(name = "Screen")
    private final String screen;

    @Json(name = "Vendor")
    private final String vendor;

    public ChangeTokenRequest(
    int appType, final String appVer, final String deviceId, final String osVer,
    final String oldDeviceToken, final String vendor, final String screen, final String rqId
    ) {
        // Each check throws on a null argument before any field is assigned, so a partly built
        // request never exists.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appVer, "appVer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(osVer, "osVer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(oldDeviceToken, "oldDeviceToken");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vendor, "vendor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screen, "screen");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rqId, "rqId");
        this.appType = appType;
        this.appVer = appVer;
        this.deviceId = deviceId;
        this.osVer = osVer;
        this.oldDeviceToken = oldDeviceToken;
        this.vendor = vendor;
        this.screen = screen;
        this.rqId = rqId;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public ChangeTokenRequest(
    int appType, String appVer, String deviceId, String osVer, String oldDeviceToken,
    String vendor, String screen, String rqId, int defaultsMask, DefaultConstructorMarker marker
    ) {
        // Only bits 0x1 and 0x80 are tested. For example, a mask of 0x81 yields appType 2 and a
        // new random rqId, while the other six strings are passed through and must still be
        // non-null.
        this((defaultsMask & 1) != 0 ? 2 : appType, appVer, deviceId, osVer, oldDeviceToken, vendor, screen,
                (defaultsMask & 0x80) != 0 ? newRequestId() : rqId);
    }

    /**
     * Returns a random UUID in its standard 36-character hyphenated text form. Each call produces
     * a new value, so two requests built with bit 0x80 get different ids.
     */
    private static String newRequestId() {
        String requestId = UUID.randomUUID().toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        return requestId;
    }

    public final int getAppType() {
        return this.appType;
    }

    public final String getAppVer() {
        return this.appVer;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getOldDeviceToken() {
        return this.oldDeviceToken;
    }

    public final String getOsVer() {
        return this.osVer;
    }

    public final String getRqId() {
        return this.rqId;
    }

    public final String getScreen() {
        return this.screen;
    }

    public final String getVendor() {
        return this.vendor;
    }
}
