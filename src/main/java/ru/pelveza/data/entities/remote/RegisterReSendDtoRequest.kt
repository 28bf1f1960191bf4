/*
 * Carries an email plus app and device details as a request body, and Moshi writes each field
 * under the key named in its annotation.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

/**
 * Each new instance draws a fresh random RqId, but copy() keeps the existing one unless rqId is
 * passed.
 */
data class RegisterReSendDtoRequest(
    @field:JsonName(name = "AppType")
    val appType: Int = 2,
    @field:JsonName(name = "AppVer")
    val appVer: String,
    @field:JsonName(name = "Screen")
    val screen: String,
    @field:JsonName(name = "OsVer")
    val osVer: String,
    @field:JsonName(name = "Email")
    val email: String,
    @field:JsonName(name = "Vendor")
    val vendor: String,
    @field:JsonName(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
