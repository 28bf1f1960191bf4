/*
 * Request body naming one file by id, size and name, each a required string.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class FileDtoRequest(
    @e_2(name = "FileId")
    val fileId: String,
    @e_2(name = "FileSize")
    val fileSize: String,
    @e_2(name = "FileName")
    val fileName: String
)
