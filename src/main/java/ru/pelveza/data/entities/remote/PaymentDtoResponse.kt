/*
 * Moshi decodes a reply with status fields and a List array of PaymentItemDto items, and each
 * field defaults to null.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class PaymentDtoResponse(
    @field:e_2(name = "Code")
    val code: Int? = null,
    @field:e_2(name = "Message")
    val message: String? = null,
    @field:e_2(name = "UserMessage")
    val userMessage: String? = null,
    @field:e_2(name = "List")
    val list: List<PaymentItemDto>? = null
)
