/*
 * Response that holds the push setting list plus a result code, a message and a user-facing
 * message.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * List is nullable, so callers must tell a missing list apart from an empty one.
 */
data class PushSettingListDtoResponse(
    @e_2(name = "List")
    val list: List<PushSettingDto>?,
    @e_2(name = "Code")
    val code: Int? = null,
    @e_2(name = "Message")
    val message: String? = null,
    @e_2(name = "UserMessage")
    val userMessage: String? = null,
)
