/*
 * Response body for starting a Sbol payment; every field is nullable with a null default, so
 * callers must check each before use.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName

data class PayBySbolDtoResponse(
    @field:JsonName(name = "Url") val url: String? = null,
    @field:JsonName(name = "PaymentId") val paymentId: String? = null,
    @field:JsonName(name = "Code") val code: Int? = null,
    @field:JsonName(name = "Message") val message: String? = null,
    @field:JsonName(name = "UserMessage") val userMessage: String? = null,
)
