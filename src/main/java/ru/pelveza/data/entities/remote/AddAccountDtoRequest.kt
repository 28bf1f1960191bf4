/*
 * Moshi request body for adding an account; each property is written under the JSON key named in
 * its field annotation.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2
import java.util.UUID

/**
 * RqId defaults to a new random UUID for each instance, and AppType defaults to 2.
 */
data class AddAccountDtoRequest(
    @field:e_2(name = "accountId")
    val accountId: String,
    @field:e_2(name = "Surname")
    val surname: String,
    @field:e_2(name = "Account")
    val account: String,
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
    val rqId: String =  UUID.randomUUID().toString()
)
