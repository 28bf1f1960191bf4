/*
 * Describes the JSON body of a token-removal request, with each property sent under the key named
 * in its Moshi annotation.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

/**
 * Each constructed instance gets its own random RqId, while copy() keeps the existing one unless a
 * new value is passed.
 */
data class RemoveTokenDtoRequest(

    @field:JsonName(name = "AppType")
    val appType: Int = 2,

    @field:JsonName(name = "AppVer")
    val appVer: String,

    @field:JsonName(name = "DeviceId")
    val deviceId: String,

    @field:JsonName(name = "OsVer")
    val osVer: String,

    @field:JsonName(name = "Vendor")
    val vendor: String,

    @field:JsonName(name = "Screen")
    val screen: String,

    @field:JsonName(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
