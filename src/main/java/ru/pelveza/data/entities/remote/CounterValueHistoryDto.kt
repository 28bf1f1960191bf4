/*
 * Describes one entry of a counter's reading history: the counter's name, number and type, two
 * inspection strings, a service name with its rate, and the recorded value, date and zone name.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * Every field is optional, and all dates stay raw strings for callers to parse.
 */
data class CounterValueHistoryDto(
    @field:e_2(name = "InspectionFd")
    val inspectionFd: String? = null,

    @field:e_2(name = "InspectionTd")
    val inspectionTd: String? = null,

    @field:e_2(name = "Name")
    val counterName: String? = null,

    @field:e_2(name = "Number")
    val counterNumber: String? = null,

    @field:e_2(name = "Rate")
    val rate: Double? = null,

    @field:e_2(name = "ServiceName")
    val serviceName: String? = null,

    @field:e_2(name = "Type1")
    val counterType: Int? = null,

    @field:e_2(name = "TypeName")
    val typeName: String? = null,

    @field:e_2(name = "Val")
    val counterValue: Double? = null,

    @field:e_2(name = "ValDate")
    val counterDate: String? = null,

    @field:e_2(name = "ZoneName")
    val zoneName: String? = null
)
