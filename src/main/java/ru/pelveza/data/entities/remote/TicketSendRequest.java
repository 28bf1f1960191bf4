/*
 * Request body for sending a ticket: an address string plus a PaymentCheckPayRequest, the same
 * type the pay check sends, nested under the orderPayModel key.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

public final class TicketSendRequest {

    @Json(name = "address")
    private final String address;

    @Json(name = "orderPayModel")
    private final PaymentCheckPayRequest orderPayModel;

    public TicketSendRequest(String address, PaymentCheckPayRequest orderPayModel
    ) {
        // Both arguments are required and checked non-null, and no default-arguments constructor
        // exists for this class.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderPayModel, "orderPayModel");
        this.address = address;
        this.orderPayModel = orderPayModel;
    }

    public final String getAddress() {
        return this.address;
    }

    public final PaymentCheckPayRequest getOrderPayModel() {
        return this.orderPayModel;
    }
}
