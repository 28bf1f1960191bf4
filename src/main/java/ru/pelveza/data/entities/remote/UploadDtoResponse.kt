/*
 * Moshi-mapped upload reply holding a required file id and optional status fields.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json

/**
 * Property fieldId reads the JSON key FileId; the three nullable fields default to null.
 */
data class UploadDtoResponse(
    @field:Json(name = "FileId")
    val fieldId: String,

    @field:Json(name = "Code")
    val code: Int? = null,

    @field:Json(name = "Message")
    val message: String? = null,

    @field:Json(name = "UserMessage")
    val userMessage: String? = null
)
