/*
 * Moshi decodes a payment reply into four nullable fields, including a Url string, none of which
 * has a default.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class PayDtoResponse(
    @field:e_2(name = "Code")
    val code: Int?,
    @field:e_2(name = "Message")
    val message: String?,
    @field:e_2(name = "UserMessage")
    val userMessage: String?,
    @field:e_2(name = "Url")
    val url: String?
)
