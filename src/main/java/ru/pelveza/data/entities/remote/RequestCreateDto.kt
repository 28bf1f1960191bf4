/*
 * Describes the JSON body for creating a request: contact details, message text, attached files
 * and nullable category codes, plus device and app fields, each sent under the key named in its
 * Moshi annotation.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName
import java.util.UUID

/**
 * The device and app fields default to empty strings and are var, so they can be filled in after
 * construction; RqId is a fresh UUID for each constructed instance.
 */
data class RequestCreateDto(
    @field:JsonName(name = "sessionId")
    var sessionId: String,

    @field:JsonName(name = "accountId")
    var accountId: String,

    @field:JsonName(name = "Type")
    val type: Int?,

    @field:JsonName(name = "Subject")
    val subject: Int?,

    @field:JsonName(name = "SubType")
    val subType: Int?,

    @field:JsonName(name = "Name")
    val name: String,

    @field:JsonName(name = "Email")
    val email: String,

    @field:JsonName(name = "PhoneNumber")
    val phoneNumber: String,

    @field:JsonName(name = "Text")
    val text: String,

    @field:JsonName(name = "FileList")
    val fileList: List<FileDtoRequest>,

    @field:JsonName(name = "Vendor")
    var vendor: String = "",

    @field:JsonName(name = "Screen")
    var screen: String = "",

    @field:JsonName(name = "UserAgent")
    var userAgent: String = "",

    @field:JsonName(name = "AppType")
    val appType: Int = 2,

    @field:JsonName(name = "AppVer")
    var appVer: String = "",

    @field:JsonName(name = "OsVer")
    var osVer: String = "",

    @field:JsonName(name = "RqId")
    val rqId: String = UUID.randomUUID().toString()
)
