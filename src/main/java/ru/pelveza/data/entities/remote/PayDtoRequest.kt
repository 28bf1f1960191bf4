/*
 * Holds a payment request body that Moshi writes under the wire key names given in each
 * annotation, with the amount sent as a string.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

import java.util.UUID

/**
 * AppType defaults to 2, and rqId gets a fresh random UUID for each instance unless one is passed.
 */
data class PayDtoRequest(
    @field:e_2(name = "accountId") val accountId: String,
    @field:e_2(name = "Amount") val amount: String,
    @field:e_2(name = "Insuarence") val insurance: Boolean?,
    @field:e_2(name = "AppType") val appType: Int = 2,
    @field:e_2(name = "AppVer") val appVer: String,
    @field:e_2(name = "OsVer") val osVer: String,
    @field:e_2(name = "Screen") val screen: String,
    @field:e_2(name = "Vendor") val vendor: String,
    @field:e_2(name = "RqId") val rqId: String = UUID.randomUUID().toString()
)
