/*
 * Moshi-mapped request body pairing an account identifier with the same client metadata fields as
 * AccountListDtoRequest.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json
import java.util.UUID

/**
 * accountId has no default, so it must always be supplied, and its JSON key is lowercase, unlike
 * the metadata keys; RqId gets a fresh random UUID per instance.
 */
data class VallaTroDtoRequest (
    @Json(name = "accountId") val accountId: String,
    @Json(name = "AppVer") val appVer: String = "",
    @Json(name = "OsVer") val osVer: String = "",
    @Json(name = "Vendor") val vendor: String = "",
    @Json(name = "Screen") val screen: String = "",
    @Json(name = "AppType") val appType: Int = 2,
    @Json(name = "RqId") val rqId: String = UUID.randomUUID().toString(),
)
