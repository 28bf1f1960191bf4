/*
 * Request body asking for the list for one account filtered by status, with app, OS, vendor and
 * screen details.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2
import java.util.UUID

/**
 * The key accountId is lowercase, unlike the others, and RqId gets a new random UUID for each
 * instance.
 */
data class GetRequestListDtoRequest(
    @e_2(name = "accountId")
    val accountId: String,
    @e_2(name = "Status")
    val status: Int,
    @e_2(name = "AppVer")
    val appVer: String,
    @e_2(name = "OsVer")
    val osVer: String,
    @e_2(name = "Vendor")
    val vendor: String,
    @e_2(name = "Screen")
    val screen: String,
    @e_2(name = "RqId")
    val rqId: String = UUID.randomUUID().toString(),
)
