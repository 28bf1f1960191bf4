/*
 * Request body that registers a device's push identifier for an account, along with app, OS,
 * vendor and screen details.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2
import java.util.UUID

/**
 * AppType defaults to 2, and RqId defaults to a new random UUID each time the class is built
 * without one; copy() keeps the existing RqId.
 */
data class PushRegistrationRequest(
    @e_2(name = "accountId") val accountId: String,
    @e_2(name = "DeviceId") val deviceId: String,
    @e_2(name = "PushId") val pushId: String,
    @e_2(name = "AppType") val appType: Int = 2,
    @e_2(name = "AppVer") val appVer: String,
    @e_2(name = "OsVer") val osVer: String,
    @e_2(name = "Vendor") val vendor: String,
    @e_2(name = "Screen") val screen: String,
    @e_2(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
