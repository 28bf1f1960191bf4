/*
 * Moshi response body with a list under the List key plus code and message fields.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * All fields are nullable and default to null.
 */
data class VallaTroDtoResponse(
    @field:e_2(name = "List")
    val listVallaTro : List<VallaTroDto>? = null,
    @field:e_2(name = "Code")
    val code: Int? = null,
    @field:e_2(name = "Message")
    val message: String? = null,
    @field:e_2(name = "UserMessage")
    val userMessage: String? = null
)
