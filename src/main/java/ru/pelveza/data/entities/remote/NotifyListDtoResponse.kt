package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json

/**
 * List has no default; Code and both messages default to null.
 */
data class NotifyListDtoResponse(
    @field:Json(name = "List") val list: List<NotifyItemDto>?,
    @field:Json(name = "Code") val code: Int? = null,
    @field:Json(name = "Message") val message: String? = null,
    @field:Json(name = "UserMessage") val userMessage: String? = null
)
