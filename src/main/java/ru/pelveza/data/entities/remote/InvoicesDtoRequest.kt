/*
 * Holds the invoices request body, whose keys are the Moshi names in the annotations; only
 * accountId lacks a default.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

/**
 * Every instance gets a fresh random rqId unless one is given.
 */
data class InvoicesDtoRequest(
    @field:JsonName(name = "accountId")
    val accountId: String,

    @field:JsonName(name = "AppVer")
    val appVer: String = "",

    @field:JsonName(name = "OsVer")
    val osVer: String = "",

    @field:JsonName(name = "Vendor")
    val vendor: String = "",

    @field:JsonName(name = "Screen")
    val screen: String = "",

    @field:JsonName(name = "AppType")
    val appType: Int = 2,

    @field:JsonName(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
