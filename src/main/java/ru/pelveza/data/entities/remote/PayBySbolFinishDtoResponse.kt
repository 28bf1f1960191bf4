/*
 * Moshi maps the JSON keys Code, Message and UserMessage onto nullable fields that default to null
 * when absent.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class PayBySbolFinishDtoResponse(
    @field:e_2(name = "Code")
    val code: Int? = null,
    @field:e_2(name = "Message")
    val message: String? = null,
    @field:e_2(name = "UserMessage")
    val userMessage: String? = null
)
