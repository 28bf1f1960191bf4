/*
 * Moshi maps one request classification from capitalized JSON keys: subject, type, subtype and
 * category ids, with names for the first three.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * Every field is nullable, so absent keys become null.
 */
data class RequestTypeDto(
    @e_2(name = "SubjectId")
    val subjectId: Int?,
    @e_2(name = "SubjectName")
    val subjectName: String?,
    @e_2(name = "TypeId")
    val typeId: Int?,
    @e_2(name = "TypeName")
    val typeName: String?,
    @e_2(name = "SubTypeId")
    val subTypeId: Int?,
    @e_2(name = "SubTypeName")
    val subTypeName: String?,
    @e_2(name = "CategoryId")
    val categoryId: Int?,
)
