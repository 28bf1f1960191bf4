/*
 * Maps a status type to a text resource id: type 1 has its own label, types 2 and 3 share one, and
 * any other value gets a fallback.
 */
package app.counters;

import res.TextIds;

public final class StatusLabelMapper {
    public static final StatusLabelMapper instance = new StatusLabelMapper();

    private StatusLabelMapper() {
    }

    public final int getLabelResId(int type) {
        if (type == 1) {
            return TextIds.statusType1;
        }
        if (type == 2 || type == 3) {
            return TextIds.statusType2Or3;
        }
        return TextIds.statusTypeOther;
    }
}
