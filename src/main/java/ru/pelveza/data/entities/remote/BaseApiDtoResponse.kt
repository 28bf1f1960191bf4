/*
 * Moshi response body with an optional status code and messages.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * Every field is nullable and defaults to null.
 */
data class BaseApiDtoResponse(
    @field:e_2(name = "Code")
    val code: Int? = null,
    @field:e_2(name = "Message")
    val message: String? = null,
    @field:e_2(name = "UserMessage")
    val userMessage: String? = null
)
