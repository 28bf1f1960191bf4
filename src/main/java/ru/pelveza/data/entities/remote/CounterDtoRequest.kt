/*
 * Request body sending a list of counter values for an account and a counter id, together with
 * client metadata fields.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2
import java.util.UUID

/**
 * List elements may be null; AppType defaults to 2, and each instance draws a new random RqId.
 */
data class CounterDtoRequest(
    @field:e_2(name = "accountId")
    val accountId: String,

    @field:e_2(name = "ACounterId")
    val aCounterId: Int,

    @field:e_2(name = "List")
    val list: List<CounterValueDtoRequest?>,

    @field:e_2(name = "AppType")
    val appType: Int = 2,

    @field:e_2(name = "AppVer")
    val appVer: String,

    @field:e_2(name = "OsVer")
    val osVer: String,

    @field:e_2(name = "Screen")
    val screen: String,

    @field:e_2(name = "Vendor")
    val vendor: String,

    @field:e_2(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
