/*
 * One payment group entry as received in a group list: an integer group code, an icon name, a
 * group name and a flag for whether the group has services, read from gr_code, iconName, gr_name
 * and exist_services. Both strings are required to be non-null, and the no-arg constructor fills
 * in empty defaults.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentGroupDto {

    @Json(name = "exist_services")
    private final boolean existServices;

    @Json(name = "gr_code")
    private final int groupCode;

    @Json(name = "gr_name")
    private final String groupName;

    @Json(name = "iconName")
    private final String iconName;

    public PaymentGroupDto() {
        // Mask 15 sets all four bits, so the instance gets code 0, an empty iconName and
        // groupName, and existServices false.
        this(0, null, null, false, 15, null);
    }

    public PaymentGroupDto(int groupCode, String iconName, String groupName, boolean existServices) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iconName, "iconName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(groupName, "groupName");
        this.groupCode = groupCode;
        this.iconName = iconName;
        this.groupName = groupName;
        this.existServices = existServices;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public PaymentGroupDto(int groupCode, String iconName, String groupName, boolean existServices,
            int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 1 is groupCode, 2 is iconName, 4 is groupName and 8 is existServices. A null string
        // passed with its bit set is replaced by "" before the non-null check in the main
        // constructor runs.
        this((defaultsMask & 1) != 0 ? 0 : groupCode,
                (defaultsMask & 2) != 0 ? "" : iconName,
                (defaultsMask & 4) != 0 ? "" : groupName,
                (defaultsMask & 8) != 0 ? false : existServices);
    }

    public final boolean getExistServices() {
        return this.existServices;
    }

    public final int getGroupCode() {
        return this.groupCode;
    }

    public final String getGroupName() {
        return this.groupName;
    }

    public final String getIconName() {
        return this.iconName;
    }
}
