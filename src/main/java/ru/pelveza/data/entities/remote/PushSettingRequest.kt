/*
 * Holds the JSON body that switches one push notification type, given by typeId, on or off for an
 * account, along with app and device details.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

/**
 * Moshi writes the accountId key in lower camel case, while every other key here starts with a
 * capital.
 */
data class PushSettingRequest(
    @field:JsonName(name = "accountId")
    val accountId: String,
    @field:JsonName(name = "TypeId")
    val typeId: Int,
    @field:JsonName(name = "Enable")
    val enable: Boolean,
    @field:JsonName(name = "AppType")
    val appType: Int = 2,
    @field:JsonName(name = "AppVer")
    val appVer: String,
    @field:JsonName(name = "OsVer")
    val osVer: String,
    @field:JsonName(name = "Vendor")
    val vendor: String,
    @field:JsonName(name = "Screen")
    val screen: String,
    @field:JsonName(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
