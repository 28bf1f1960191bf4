package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json
import java.util.UUID

/**
 * Each instance gets a fresh random RqId, but copy() reuses it; client fields default to empty.
 */
data class NotifyListDtoRequest(
    @field:Json(name = "accountId") val accountId: String,
    @field:Json(name = "AppVer") val appVer: String = "",
    @field:Json(name = "OsVer") val osVer: String = "",
    @field:Json(name = "Vendor") val vendor: String = "",
    @field:Json(name = "Screen") val screen: String = "",
    @field:Json(name = "AppType") val appType: Int = 2,
    @field:Json(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
