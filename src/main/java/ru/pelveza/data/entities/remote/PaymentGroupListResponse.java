/*
 * Response to the payment group list call, holding the list of groups and an optional error block.
 * Neither field is null-checked.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentGroupListResponse {

    @Json(name = "err")
    private final PaymentErrorDto err;

    @Json(name = "groups")
    private final List<PaymentGroupDto> groups;

    public PaymentGroupListResponse() {
        // Mask 3 clears both fields, so a bare instance has null groups and a null err, and
        // readers must handle both being null.
        this(null, null, 3, null);
    }

    public PaymentGroupListResponse(List<PaymentGroupDto> groups, PaymentErrorDto err) {
        this.groups = groups;
        this.err = err;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public PaymentGroupListResponse(List groups, PaymentErrorDto err, int defaultsMask,
            DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : groups,
                (defaultsMask & 2) != 0 ? null : err);
    }

    public final PaymentErrorDto getErr() {
        return this.err;
    }

    public final List<PaymentGroupDto> getGroups() {
        return this.groups;
    }
}
