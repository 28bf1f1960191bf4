/*
 * Response to the service list call: a required step string, a total summa, the list of services
 * and an optional error block.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentServiceListResponse {

    @Json(name = "err")
    private final PaymentErrorDto err;

    @Json(name = "services")
    private final List<PaymentServiceDto> services;

    @Json(name = "step")
    private final String step;

    /**
     * summa is a primitive double, unlike the boxed Double sum in PaymentCheckPayRequest, so it
     * can never be null and defaults to 0.0.
     */
    @Json(name = "summa")
    private final double summa;

    public PaymentServiceListResponse() {
        // Mask 15 sets all four bits, so step becomes "0", summa becomes 0.0, and services and err
        // are null.
        this(null, 0.0D, null, null, 15, null);
    }

    public PaymentServiceListResponse(
    String step, double summa, List<PaymentServiceDto> services, PaymentErrorDto err
    ) {
        // Only step is null-checked; services and err may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(step, "step");
        this.step = step;
        this.summa = summa;
        this.services = services;
        this.err = err;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public PaymentServiceListResponse(
    String step, double summa, List services, PaymentErrorDto err, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? "0" : step,
                (defaultsMask & 2) != 0 ? 0.0D : summa,
                (defaultsMask & 4) != 0 ? null : services,
                (defaultsMask & 8) != 0 ? null : err);
    }

    public final PaymentErrorDto getErr() {
        return this.err;
    }

    public final List<PaymentServiceDto> getServices() {
        return this.services;
    }

    public final String getStep() {
        return this.step;
    }

    public final double getSumma() {
        return this.summa;
    }
}
