/*
 * Describes one push notification type by its title and numeric type id, with its enabled flag.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class PushSettingDto(
    @e_2(name = "Title")
    val title: String,
    @e_2(name = "TypeId")
    val typeId: Int,
    @e_2(name = "Enabled")
    val enabled: Boolean,
)
