/*
 * Holds an invoices reply read through Moshi; every field is nullable with a null default, so
 * absent keys leave it null.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName

data class InvoicesDtoResponse(
    @field:JsonName(name = "Code")
    val code: Int? = null,

    @field:JsonName(name = "Message")
    val message: String? = null,

    @field:JsonName(name = "UserMessage")
    val userMessage: String? = null,

    @field:JsonName(name = "List")
    val listInvoices: List<InvoiceDto>? = null
)
