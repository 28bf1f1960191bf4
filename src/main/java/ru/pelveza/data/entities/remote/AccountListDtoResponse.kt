/*
 * Moshi-mapped response whose fields are all nullable with null defaults, so any key absent from
 * the JSON decodes to null.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json

data class AccountListDtoResponse (
    @Json(name = "Code") val code: Int? = null,
    @Json(name = "List") val list: List<DetailModel>? = null,
    @Json(name = "Message") val message: String? = null,
    @Json(name = "UserMessage") val userMessage: String? = null
)
