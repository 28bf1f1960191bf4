/*
 * Carries one counter reading from the server: its counter id, type code and name, value, date as
 * text, and zone code with name.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * JSON keys differ from property names, so Type2 fills typeCounter2 and Val fills valCounter.
 */
data class CounterValueDto(
    @field:e_2(name = "ACounterId")
    val aCounterId: Int? = null,

    @field:e_2(name = "Type2")
    val typeCounter2: Int? = null,

    @field:e_2(name = "TypeName")
    val typeCounterName: String? = null,

    @field:e_2(name = "Val")
    val valCounter: Double? = null,

    @field:e_2(name = "ValDate")
    val valDateCounter: String? = null,

    @field:e_2(name = "Zone")
    val zoneCode: Int? = null,

    @field:e_2(name = "ZoneName")
    val zoneName: String? = null,
)
