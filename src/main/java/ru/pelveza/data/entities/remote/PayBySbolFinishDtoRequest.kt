/*
 * Moshi request body that finishes a Sbol payment, sending a PaymentId and a Status string
 * alongside account and device details.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

data class PayBySbolFinishDtoRequest(
    @field:JsonName(name = "accountId") val accountId: String,
    @field:JsonName(name = "PaymentId") val paymentId: String,
    @field:JsonName(name = "AppType") val appType: Int = 2,
    @field:JsonName(name = "AppVer") val appVer: String,
    @field:JsonName(name = "Status") val status: String,
    @field:JsonName(name = "OsVer") val osVer: String,
    @field:JsonName(name = "Screen") val screen: String,
    @field:JsonName(name = "Vendor") val vendor: String,
    @field:JsonName(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
