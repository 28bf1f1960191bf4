/*
 * Moshi response holding Code, Message, UserMessage and a List of tenants. Every field is nullable
 * and defaults to null, so a missing key is left as null.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class TenantDtoResponse(
    @field:e_2(name = "Code") val code: Int? = null,
    @field:e_2(name = "List") val tenantList: List<TenantDto>? = null,
    @field:e_2(name = "Message") val message: String? = null,
    @field:e_2(name = "UserMessage") val userMessage: String? = null,
)
