/*
 * Request body that sends one counter value for one zone.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class CounterValueDtoRequest(
    @field:e_2(name = "Val")
    val valueCounter: Double,

    @field:e_2(name = "Zone")
    val zoneCounter: Int
)
