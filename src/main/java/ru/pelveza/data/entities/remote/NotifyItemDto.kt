package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json

/**
 * Every field is nullable, so consumers must handle any key being absent, including NotifyId and
 * Unread.
 */
data class NotifyItemDto(
    @field:Json(name = "Text") val text: String?,
    @field:Json(name = "CreateDate") val createDate: String?,
    @field:Json(name = "Title") val title: String?,
    @field:Json(name = "TypeId") val typeId: Int?,
    @field:Json(name = "SubText") val subText: String?,
    @field:Json(name = "RequestId") val requestId: String?,
    @field:Json(name = "NotifyId") val notifyId: String?,
    @field:Json(name = "Unread") val unread: Boolean?,
    @field:Json(name = "CategoryId") val categoryId: Int?
)
