/*
 * Builds the JSON body for creating an account from an account name, email, password, surname,
 * tenant ID and agreement flag, while the app and device fields are optional.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

/**
 * Only the first six parameters lack defaults, so a caller can build a valid instance from those
 * alone, and each instance gets its own random RqId.
 */
data class RegistrationDtoRequest(
    @field:JsonName(name = "Account")
    val account: String,
    @field:JsonName(name = "Agree")
    val agree: Boolean,
    @field:JsonName(name = "Email")
    val email: String,
    @field:JsonName(name = "Password")
    val password: String,
    @field:JsonName(name = "Surname")
    val surname: String,
    @field:JsonName(name = "TenantId")
    val tenantId: String,
    @field:JsonName(name = "AppVer")
    val appVer: String = "",
    @field:JsonName(name = "OsVer")
    val osVer: String = "",
    @field:JsonName(name = "Vendor")
    val vendor: String = "",
    @field:JsonName(name = "Screen")
    val screen: String = "",
    @field:JsonName(name = "AppType")
    val appType: Int = 2,
    @field:JsonName(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
