/*
 * Request body with a status code plus app version, OS version, screen and user agent strings, all
 * required.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json

data class RequestListDtoRequest(
    @field:Json(name = "AppVer") val appVer: String,
    @field:Json(name = "Status") val status: Int,
    @field:Json(name = "OsVer") val osVer: String,
    @field:Json(name = "Screen") val screen: String,
    @field:Json(name = "UserAgent") val userAgent: String,
)
