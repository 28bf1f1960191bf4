/*
 * Extends a device id to at least sixteen characters by appending zeros. One switch on the id's
 * length picks a zero string of 16 minus that length, and a single append step after the switch
 * joins them.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdPadder {
    public static final DeviceIdPadder INSTANCE = new DeviceIdPadder();

    private DeviceIdPadder() {
    }

    // Pads shorter ids on the right with zeros up to 16 characters
    public final String padDeviceId(String deviceId) {
        // Every case from 0 to 15 assigns both sb and zeros, and the default case returns before
        // they are read, so the append after the switch always has values.
        StringBuilder sb;
        String zeros;
        // A null id throws here instead of being padded.
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // Each case appends 16 minus its length in zeros. For example, a 10-character id takes
        // case 10, gains six zeros and comes back with 16 characters. An empty id becomes sixteen
        // zeros.
        switch (deviceId.length()) {
            case 0:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "0000000000000000";
                break;
            case 1:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "000000000000000";
                break;
            case 2:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "00000000000000";
                break;
            case 3:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "0000000000000";
                break;
            case 4:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "000000000000";
                break;
            case 5:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "00000000000";
                break;
            case 6:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "0000000000";
                break;
            case 7:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "000000000";
                break;
            case 8:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "00000000";
                break;
            case 9:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "0000000";
                break;
            case 10:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "000000";
                break;
            case 11:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "00000";
                break;
            case 12:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "0000";
                break;
            case 13:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "000";
                break;
            case 14:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "00";
                break;
            case 15:
                sb = new StringBuilder();
                sb.append(deviceId);
                zeros = "0";
                break;
            // Ids of 16 or more characters come back unchanged; none is cut down.
            default:
                return deviceId;
        }
        // The id's own characters stay first and the zeros follow them.
        sb.append(zeros);
        deviceId = sb.toString();
        return deviceId;
    }
}
