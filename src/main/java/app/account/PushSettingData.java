/*
 * Holds one push-notification setting: an integer type id, a non-null title and an enabled flag.
 * The flag can be toggled with setEnabled and is included in equals and hashCode, so toggling
 * changes the object's hash.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class PushSettingData {
     private int typeId;

     private String title;
     private boolean enabled;

    public PushSettingData(int typeId, String title, boolean enabled) {
        Intrinsics.checkNotNullParameter(title,"title");
        this.typeId  = typeId;
        this.title   = title;
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    /**
     * Mutates a field used by equals and hashCode, so re-insert the instance into any hash-based
     * collection afterwards.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushSettingData)) {
            return false;
        }
        PushSettingData pushSettingData = (PushSettingData) other;
        if (this.typeId != pushSettingData.typeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, pushSettingData.title)) {
            return false;
        }
        return this.enabled == pushSettingData.enabled;
    }

    @Override
    public int hashCode() {
        // For example, typeId 2 with enabled true gives (2 * 31 + title.hashCode()) * 31 + 1.
        return (((this.typeId * 31) + this.title.hashCode()) * 31) + (this.enabled ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PushSettingData(typeId=" + this.typeId + ", title=" + this.title + ", enabled=" + this.enabled + ")";
    }
}
