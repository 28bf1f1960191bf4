/*
 * Moshi request body that starts a Sbol payment for an account, sending the amount, the Insuarence
 * flag and device details.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

data class PayBySbolDtoRequest(
    @field:JsonName(name = "accountId") val accountId: String,
    @field:JsonName(name = "Amount") val amount: String,
    @field:JsonName(name = "AppType") val appType: Int = 2,
    @field:JsonName(name = "AppVer") val appVer: String,
    @field:JsonName(name = "Insuarence") val insuarence: Boolean,
    @field:JsonName(name = "OsVer") val osVer: String,
    @field:JsonName(name = "Screen") val screen: String,
    @field:JsonName(name = "Vendor") val vendor: String,
    @field:JsonName(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
