/*
 * Invoice entry with an amount, label and URL, each optional and null unless supplied.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class InvoiceDto(
    @e_2(name = "Amount")
    val amount: Double? = null,
    @e_2(name = "Label")
    val label: String? = null,
    @e_2(name = "Url")
    val url: String? = null
)
