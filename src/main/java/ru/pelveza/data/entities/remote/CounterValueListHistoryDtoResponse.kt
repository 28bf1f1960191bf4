/*
 * Response holding a result code, a technical and a user-facing message, and a list of counter
 * value history entries, each optional and defaulting to null.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class CounterValueListHistoryDtoResponse(
    @e_2(name = "Code")
    val code: Int? = null,
    @e_2(name = "Message")
    val message: String? = null,
    @e_2(name = "UserMessage")
    val userMessage: String? = null,
    @e_2(name = "List")
    val list: List<CounterValueHistoryDto>? = null
)
