/*
 * Request body for the pay-check call, carrying the current step, amounts, identType, service list
 * and return and fail URLs under the keys given by @Json. Only step is required to be non-null,
 * and every other reference field may be null. The no-arg constructor goes through the
 * default-arguments constructor, so a bare instance has step "0" and everything else empty.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentCheckPayRequest {

    /**
     * The amounts are boxed Double, so an absent amount stays null rather than becoming 0.0.
     */
    @Json(name = "commission")
    private final Double commission;

    @Json(name = "failUrl")
    private final String failUrl;

    @Json(name = "ident_type")
    private final int identType;

    @Json(name = "returnUrl")
    private final String returnUrl;

    @Json(name = "services")
    private final List<CheckPayService> services;

    @Json(name = "step")
    private final String step;

    @Json(name = "summa")
    private final Double sum;

    public PaymentCheckPayRequest() {
        // Mask 127 is binary 1111111 and sets all seven bits, so the result is step "0", identType
        // 0 and null for the five other fields.
        this(null, null, null, 0, null, null, null, 127, null);
    }

    public PaymentCheckPayRequest(
    String step, Double sum, Double commission, int identType,
    List<CheckPayService> services, String returnUrl, String failUrl
    ) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(step, "step");
        this.step = step;
        this.sum = sum;
        this.commission = commission;
        this.identType = identType;
        this.services = services;
        this.returnUrl = returnUrl;
        this.failUrl = failUrl;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public PaymentCheckPayRequest(
    String step, Double sum, Double commission, int identType,
    List services, String returnUrl, String failUrl, int defaultsMask, DefaultConstructorMarker marker
    ) {
        // The bits follow parameter order: 1 step, 2 sum, 4 commission, 8 identType, 16 services,
        // 32 returnUrl, 64 failUrl. A clear bit keeps the value that was passed.
        this((defaultsMask & 1) != 0 ? "0" : step,
                (defaultsMask & 2) != 0 ? null : sum,
                (defaultsMask & 4) != 0 ? null : commission,
                (defaultsMask & 8) != 0 ? 0 : identType,
                (defaultsMask & 16) != 0 ? null : services,
                (defaultsMask & 32) != 0 ? null : returnUrl,
                (defaultsMask & 64) != 0 ? null : failUrl);
    }

    public final Double getCommission() {
        return this.commission;
    }

    public final String getFailUrl() {
        return this.failUrl;
    }

    public final int getIdentType() {
        return this.identType;
    }

    public final String getReturnUrl() {
        return this.returnUrl;
    }

    public final List<CheckPayService> getServices() {
        return this.services;
    }

    public final String getStep() {
        return this.step;
    }

    public final Double getSum() {
        return this.sum;
    }
}
