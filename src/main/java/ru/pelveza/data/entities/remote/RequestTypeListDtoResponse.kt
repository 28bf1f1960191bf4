/*
 * Moshi-parsed reply with a numeric code, an optional list of RequestTypeDto entries and two
 * message strings, all nullable.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class RequestTypeListDtoResponse(
    @e_2(name = "Code")
    val code: Int?,
    @e_2(name = "List")
    val list: List<RequestTypeDto>?,
    @e_2(name = "Message")
    val message: String?,
    @e_2(name = "UserMessage")
    val userMessage: String?,
)
