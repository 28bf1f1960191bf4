/*
 * Holds a counter-list reply decoded from JSON through Moshi field annotations.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * Every property is nullable with a null default, including the list.
 */
data class CounterListDtoResponse(
    @field:e_2(name = "Code")
    val code: Int? = null,

    @field:e_2(name = "Message")
    val message: String? = null,

    @field:e_2(name = "UserMessage")
    val userMessage: String? = null,

    @field:e_2(name = "List")
    val list: List<CounterDto>? = null
)
