/*
 * Response to the ticket send call, holding only an optional error block.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TicketSendResponse {

    @Json(name = "err")
    private final PaymentErrorDto err;

    public TicketSendResponse() {
        // Mask 1 sets the single bit, so a bare instance has a null err, which readers must
        // handle.
        this(null, 1, null);
    }

    public TicketSendResponse(PaymentErrorDto err) {
        this.err = err;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public TicketSendResponse(PaymentErrorDto err, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : err);
    }

    public final PaymentErrorDto getErr() {
        return this.err;
    }
}
