/*
 * Moshi-mapped record of numeric amounts and a period name, decoded from capitalized JSON keys.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json

/**
 * All fields are nullable and default to null, so callers must handle absent values; the amounts
 * decode as Double, but InsuarencePayed decodes as a String and needs parsing before any
 * arithmetic.
 */
data class VallaTroDto (
    @Json(name = "AmountCalc") val amountCalc: Double? = null,
    @Json(name = "AmountPaym") val amountPaym: Double? = null,
    @Json(name = "AmountPaymCancel") val amountPaymCancel: Double? = null,
    @Json(name = "AmountPeny") val amountPeny: Double? = null,
    @Json(name = "AmountRecalc") val amountRecalc: Double? = null,
    @Json(name = "AmountStorno") val amountStorno: Double? = null,
    @Json(name = "IncmSaldo") val incmSaldo: Double? = null,
    @Json(name = "InsuarenceCalc") val insuarenceCalc: Double? = null,
    @Json(name = "InsuarencePayed") val insuarencePayed: String? = null,
    @Json(name = "PeriodName") val periodName: String? = null,
    @Json(name = "ToPay") val toPay: Double? = null
)
