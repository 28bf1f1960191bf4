/*
 * Moshi request body for a support message, carrying account, tenant, address, phone, email,
 * surname and pay-code fields plus the Agree flag. The textMessage property is sent under the JSON
 * key Text.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2
import java.util.UUID

/**
 * Vendor, Screen, AppVer and OsVer default to empty strings, so they go out as "" when omitted.
 * Email comes after these defaulted parameters, so a call that skips them must pass email by name.
 */
data class SupportDtoRequest(
    @field:e_2(name = "accountId")
    val accountId: String,
    @field:e_2(name = "Address")
    val address: String,
    @field:e_2(name = "Agree")
    val agree: Boolean,
    @field:e_2(name = "PayCode")
    val payCode: String,
    @field:e_2(name = "PhoneNumber")
    val phoneNumber: String,
    @field:e_2(name = "Surname")
    val surname: String,
    @field:e_2(name = "TenantId")
    val tenantId: String,
    @field:e_2(name = "Text")
    val textMessage: String,
    @field:e_2(name = "Vendor")
    val vendor: String = "",
    @field:e_2(name = "Screen")
    val screen: String = "",
    @field:e_2(name = "AppType")
    val appType: Int = 2,
    @field:e_2(name = "AppVer")
    val appVer: String = "",
    @field:e_2(name = "Email")
    val email: String,
    @field:e_2(name = "OsVer")
    val osVer: String = "",
    @field:e_2(name = "RqId")
    val rqId: String = UUID.randomUUID().toString(),
)
