/*
 * Response to the order pay call: nine nullable fields, including an error block, order
 * identifiers, a form URL and the list of CheckPayService entries that PaymentCheckPayRequest also
 * uses. No field is null-checked, so missing values produce an instance with nulls rather than an
 * exception. The constructor parameter order, starting with suip, differs from the field
 * declaration order, and the default-arguments constructor follows the parameter order.
 */
package ru.pelveza.data.entities.remote;

import com.squareup.moshi.Json;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentOrderPayResponse {

    @Json(name = "agent_date")
    private final String agentDate;

    /**
     * err has the same PaymentErrorDto type that the other payment responses carry.
     */
    @Json(name = "err")
    private final PaymentErrorDto err;

    @Json(name = "formUrl")
    private final String formUrl;

    @Json(name = "nom_oper")
    private final String nomOper;

    @Json(name = "orderId")
    private final String orderId;

    @Json(name = "sberErrorMessage")
    private final String sberErrorMessage;

    @Json(name = "services")
    private final List<CheckPayService> services;

    @Json(name = "suip")
    private final String suip;

    @Json(name = "unicum_code")
    private final String unicumCode;

    public PaymentOrderPayResponse() {
        // Mask 511 is 2^9 - 1 and sets all nine bits, so every field starts null.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    /**
     * Plain assignment with no checks; the services list reference is stored exactly as passed.
     */
    public PaymentOrderPayResponse(
    String suip, String unicumCode, String agentDate, PaymentErrorDto err,
    String orderId, String formUrl, String sberErrorMessage, String nomOper, List<CheckPayService> services
    ) {
        this.suip = suip;
        this.unicumCode = unicumCode;
        this.agentDate = agentDate;
        this.err = err;
        this.orderId = orderId;
        this.formUrl = formUrl;
        this.sberErrorMessage = sberErrorMessage;
        this.nomOper = nomOper;
        this.services = services;
    }

    // Default-arguments constructor: each set bit in defaultsMask selects the default value
    public PaymentOrderPayResponse(
    String suip, String unicumCode, String agentDate, PaymentErrorDto err,
    String orderId, String formUrl, String sberErrorMessage, String nomOper,
    List services, int defaultsMask, DefaultConstructorMarker marker
    ) {
        // The bits map to parameters in order, from 1 (suip) to 256 (services). Because every
        // default here is null, a set bit only changes the result when the caller passed a
        // non-null value, which is then discarded.
        this((defaultsMask & 1) != 0 ? null : suip,
                (defaultsMask & 2) != 0 ? null : unicumCode,
                (defaultsMask & 4) != 0 ? null : agentDate,
                (defaultsMask & 8) != 0 ? null : err,
                (defaultsMask & 16) != 0 ? null : orderId,
                (defaultsMask & 32) != 0 ? null : formUrl,
                (defaultsMask & 64) != 0 ? null : sberErrorMessage,
                (defaultsMask & 128) != 0 ? null : nomOper,
                (defaultsMask & 256) != 0 ? null : services);
    }

    public final String getAgentDate() {
        return this.agentDate;
    }

    public final PaymentErrorDto getErr() {
        return this.err;
    }

    public final String getFormUrl() {
        return this.formUrl;
    }

    public final String getNomOper() {
        return this.nomOper;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getSberErrorMessage() {
        return this.sberErrorMessage;
    }

    public final List<CheckPayService> getServices() {
        return this.services;
    }

    public final String getSuip() {
        return this.suip;
    }

    public final String getUnicumCode() {
        return this.unicumCode;
    }
}
