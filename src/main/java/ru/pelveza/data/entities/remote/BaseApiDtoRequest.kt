/*
 * Request body carrying account, app and device details plus UserAgent, mapped to JSON keys
 * through Moshi field annotations.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2
import java.util.UUID

/**
 * Only accountId uses a lowercase key; RqId is a fresh random UUID unless one is passed.
 */
data class BaseApiDtoRequest(
    @field:e_2(name = "accountId")
    val accountId: String,
    @field:e_2(name = "AppType")
    val appType: Int = 2,
    @field:e_2(name = "AppVer")
    val appVer: String,
    @field:e_2(name = "OsVer")
    val osVer: String,
    @field:e_2(name = "Vendor")
    val vendor: String,
    @field:e_2(name = "Screen")
    val screen: String,
    @field:e_2(name = "UserAgent")
    val userAgent: String,
    @field:e_2(name = "RqId")
    val rqId: String =  UUID.randomUUID().toString()
)
