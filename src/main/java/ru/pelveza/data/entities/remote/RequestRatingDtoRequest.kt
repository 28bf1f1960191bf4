/*
 * Request body that sends a rating and note for the request named by requestId, with account and
 * device details.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json
import java.util.UUID

data class RequestRatingDtoRequest(
    @field:Json(name = "accountId") val accountId: String,
    @field:Json(name = "Rating") val rating: Int,
    @field:Json(name = "Note") val note: String,
    @field:Json(name = "AppType") val appType: Int = 2,
    @field:Json(name = "AppVer") val appVer: String,
    @field:Json(name = "RequestId") val requestId: String,
    @field:Json(name = "OsVer") val osVer: String,
    @field:Json(name = "Screen") val screen: String,
    @field:Json(name = "UserAgent") val userAgent: String,
    @field:Json(name = "Vendor") val vendor: String,
    @field:Json(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
