/*
 * Request body carrying an email, a code and client metadata, each property serialized by Moshi
 * under its annotated key.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2
import java.util.UUID

/**
 * Each construction draws a new random RqId, while copy() keeps the existing one unless another is
 * passed.
 */
data class ConfirmEmailDtoRequest(
    @field:e_2(name = "AppType")
    val appType: Int = 2,

    @field:e_2(name = "AppVer")
    val appVer: String,

    @field:e_2(name = "Screen")
    val screen: String,

    @field:e_2(name = "OsVer")
    val osVer: String,

    @field:e_2(name = "Email")
    val email: String,

    @field:e_2(name = "Code")
    val code: String,

    @field:e_2(name = "Vendor")
    val vendor: String,

    @field:e_2(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
