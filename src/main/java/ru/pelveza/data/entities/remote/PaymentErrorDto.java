/*
 * Error block carried in the err field of the group list, service list, order pay and ticket send
 * responses. It holds a numeric code, a description and a needConfirm string.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentErrorDto {

    @Json(name = "code")
    private final int code;

    @Json(name = "description")
    private final String description;

    @Json(name = "need_confirm")
    private final String needConfirm;

    /**
     * Mask 7 sets all three bits, giving code 0 and an empty description and needConfirm.
     */
    public PaymentErrorDto() {
        this(0, null, null, 7, null);
    }

    /**
     * Both strings are checked non-null before assignment. needConfirm is kept as a String rather
     * than a boolean, so its content is text.
     */
    public PaymentErrorDto(int code, String description, String needConfirm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(needConfirm, "needConfirm");
        this.code = code;
        this.description = description;
        this.needConfirm = needConfirm;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public PaymentErrorDto(int code, String description, String needConfirm, int defaultsMask,
            DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : code,
                (defaultsMask & 2) != 0 ? "" : description,
                (defaultsMask & 4) != 0 ? "" : needConfirm);
    }

    public final int getCode() {
        return this.code;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getNeedConfirm() {
        return this.needConfirm;
    }
}
