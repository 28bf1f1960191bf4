/*
 * Pairs accountId with removeAccountId in a request body alongside app and device details, and
 * Moshi serializes each field under its annotated key.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

/**
 * As in the push setting request, the accountId key is lower camel case, and RqId is a new random
 * UUID for each instance.
 */
data class RemoveAccountDtoRequest(
    @field:JsonName(name = "accountId")
    val accountId: String,
    @field:JsonName(name = "RemoveAccountId")
    val removeAccountId: String,
    @field:JsonName(name = "AppType")
    val appType: Int = 2,
    @field:JsonName(name = "AppVer")
    val appVer: String,
    @field:JsonName(name = "OsVer")
    val osVer: String,
    @field:JsonName(name = "Screen")
    val screen: String,
    @field:JsonName(name = "Vendor")
    val vendor: String,
    @field:JsonName(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
