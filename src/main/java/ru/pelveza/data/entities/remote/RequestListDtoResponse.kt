/*
 * Response envelope with a code, a list of RequestDto and two messages, any of which may be null.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json

data class RequestListDtoResponse(
    @field:Json(name = "Code") val code: Int?,
    @field:Json(name = "List") val list: List<RequestDto>?,
    @field:Json(name = "Message") val message: String?,
    @field:Json(name = "UserMessage") val userMessage: String?,
)
