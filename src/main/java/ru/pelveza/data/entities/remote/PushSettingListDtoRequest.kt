/*
 * Request body that asks for an account's push settings, tagged with app, OS, vendor and screen
 * details.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2
import java.util.UUID

/**
 * Only accountId is required: the string fields default to empty, AppType to 2, and RqId to a new
 * random UUID for each construction.
 */
data class PushSettingListDtoRequest(
    @e_2(name = "accountId")
    val accountId: String,
    @e_2(name = "AppVer")
    val appVer: String = "",
    @e_2(name = "OsVer")
    val osVer: String = "",
    @e_2(name = "Vendor")
    val vendor: String = "",
    @e_2(name = "Screen")
    val screen: String = "",
    @e_2(name = "AppType")
    val appType: Int = 2,
    @e_2(name = "RqId")
    val rqId: String = UUID.randomUUID().toString(),
)
