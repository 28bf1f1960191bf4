/*
 * Holds one request record as Moshi maps it from JSON, each property read from the capitalised key
 * in its @Json annotation.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json

/**
 * Every property but status is nullable, so a missing or null key becomes null; status is a
 * non-null Int with no default.
 */
data class RequestDto(
    @field:Json(name = "RequestId") val requestId: String?,
    @field:Json(name = "Number") val number: String?,
    @field:Json(name = "SubjectName") val subjectName: String?,
    @field:Json(name = "TypeName") val typeName: String?,
    @field:Json(name = "SubTypeName") val subTypeName: String?,
    @field:Json(name = "StatusName") val statusName: String?,
    @field:Json(name = "CreateDate") val createDate: String?,
    @field:Json(name = "Name") val name: String?,
    @field:Json(name = "Email") val email: String?,
    @field:Json(name = "PhoneNumber") val phoneNumber: String?,
    @field:Json(name = "Text") val text: String?,
    @field:Json(name = "Rating") val rating: Int?,
    @field:Json(name = "CategoryId") val categoryId: Int?,
    @field:Json(name = "Title") val title: String?,
    @field:Json(name = "Status") val status: Int,
)
