/*
 * Moshi-mapped request body carrying client metadata under capitalized JSON keys.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json
import java.util.UUID

/**
 * Each instance gets a fresh random UUID as RqId unless one is passed.
 */
data class AccountListDtoRequest (
    @Json(name = "AppVer") val appVer: String = "",
    @Json(name = "OsVer") val osVer: String = "",
    @Json(name = "Vendor") val vendor: String = "",
    @Json(name = "Screen") val screen: String = "",
    @Json(name = "AppType") val appType: Int = 2,
    @Json(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
