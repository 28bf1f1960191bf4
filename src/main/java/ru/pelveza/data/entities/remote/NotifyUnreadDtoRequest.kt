package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json
import java.util.UUID

/**
 * Unlike the list request, the client fields and UserAgent have no defaults; only AppType and RqId
 * do.
 */
data class NotifyUnreadDtoRequest(
    @field:Json(name = "accountId") val accountId: String,
    @field:Json(name = "NotifyId") val notifyId: String,
    @field:Json(name = "AppType") val appType: Int = 2,
    @field:Json(name = "AppVer") val appVer: String,
    @field:Json(name = "OsVer") val osVer: String,
    @field:Json(name = "Vendor") val vendor: String,
    @field:Json(name = "Screen") val screen: String,
    @field:Json(name = "UserAgent") val userAgent: String,
    @field:Json(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
