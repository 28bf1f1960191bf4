/*
 * Moshi request body for changing a password, carrying account and password fields plus device
 * details under the exact JSON keys the annotations name.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

data class PasswordChangeDtoRequest(
    @field:JsonName(name = "accountId") val accountId: String,
    @field:JsonName(name = "OldPassword") val oldPassword: String,
    @field:JsonName(name = "ConfirmPassword") val confirmPassword: String,
    @field:JsonName(name = "Password") val newPassword: String,

    @field:JsonName(name = "AppType") val appType: Int = 2,
    @field:JsonName(name = "AppVer") val appVer: String,
    @field:JsonName(name = "OsVer") val osVer: String,
    @field:JsonName(name = "Screen") val screen: String,
    @field:JsonName(name = "Vendor") val vendor: String,
    @field:JsonName(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
