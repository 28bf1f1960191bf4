/*
 * One selectable value for a CheckPayPar list, plus a mutable isChosen mark starting false.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName

data class CheckPayValue(
    @JsonName(name = "value") val value: String,
    var isChosen: Boolean = false
)
