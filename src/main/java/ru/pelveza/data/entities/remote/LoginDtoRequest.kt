/*
 * Holds the login request body, keyed by the Moshi names in its annotations.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

/**
 * All fields but appType and rqId must be passed; rqId defaults to a new random UUID per instance.
 */
data class LoginDtoRequest(
    @field:JsonName(name = "Login")
    val login: String,

    @field:JsonName(name = "Password")
    val password: String,

    @field:JsonName(name = "AppType")
    val appType: Int = 2,

    @field:JsonName(name = "AppVer")
    val appVer: String,

    @field:JsonName(name = "OsVer")
    val osVer: String,

    @field:JsonName(name = "Vendor")
    val vendor: String,

    @field:JsonName(name = "Screen")
    val screen: String,

    @field:JsonName(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
