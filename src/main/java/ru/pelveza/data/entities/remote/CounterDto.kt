/*
 * Response shape for one counter, with its readings under List and a server message, read from the
 * annotated JSON keys.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * Message and MessageType have no defaults, so Kotlin callers must pass them; every other field
 * defaults to null.
 */
data class CounterDto(
    @field:e_2(name = "InspectionFd")
    val inspectionFd: String? = null,

    @field:e_2(name = "InspectionTd")
    val inspectionTd: String? = null,

    @field:e_2(name = "List")
    val list: List<CounterValueDto>? = null,

    @field:e_2(name = "Name")
    val nameCounter: String? = null,

    @field:e_2(name = "Number")
    val numberCounter: String? = null,

    @field:e_2(name = "Ord")
    val order: Int? = null,

    @field:e_2(name = "ServiceName")
    val serviceName: String? = null,

    @field:e_2(name = "Type1")
    val typeCounter: Int? = null,

    @field:e_2(name = "Message")
    val message: String?,

    @field:e_2(name = "MessageType")
    val messageType: Int?
)
