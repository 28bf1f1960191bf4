/*
 * Describes one payment-check parameter decoded by Moshi from JSON, with each JsonName mapping a
 * wire key onto a property. Flags such as isRequired, isVisible and isEditable stay Int, so
 * callers compare numbers rather than booleans.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName

/**
 * Only parList has a default (null), so every other key is expected in the payload, and parList
 * holds the CheckPayValue choices when present.
 */
data class CheckPayPar (
    @JsonName(name = "step") val step: String,
    @JsonName(name = "name") val name: String,
    @JsonName(name = "fullName") val fullName: String,
    @JsonName(name = "comment") val comment: String,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "min_length") val minLength: Int,
    @JsonName(name = "max_length") val maxLength: Int,
    @JsonName(name = "isValidateOnLine") val isValidateOnLine: Int,
    @JsonName(name = "isRequired") val isRequired: Int,
    @JsonName(name = "isVisible") val isVisible: Int,
    @JsonName(name = "isScanable") val isScanable: Int,
    @JsonName(name = "isEditable") val isEditable: Int,
    @JsonName(name = "isPrinted") val isPrinted: Int,
    @JsonName(name = "double_input") val double_input: Int,
    @JsonName(name = "value") val value: String,
    @JsonName(name = "reg_exp") val regExp: String,
    @JsonName(name = "from_debt") val fromDebt: Int,
    @JsonName(name = "par_list") val parList: List<CheckPayValue>? = null
)
