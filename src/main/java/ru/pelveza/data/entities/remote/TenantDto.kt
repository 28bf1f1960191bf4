/*
 * Moshi model of a single tenant, whose Id and Name are both nullable and default to null.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class TenantDto(
    @field:e_2(name = "Id") val id: String? = null,
    @field:e_2(name = "Name") val name: String? = null,
)
