/*
 * Carries a person detail entry's title, name and description as decoded from JSON.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class PersonDetailDtoResponse(
    @e_2(name = "Title")
    val title: String?,
    @e_2(name = "Name")
    val name: String?,
    @e_2(name = "Description")
    val description: String?,
)
