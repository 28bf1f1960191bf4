/*
 * Carries a payment link's title, URL and target, each mapped from a capitalized JSON key.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * Target is typed Any?, so its JSON shape is not fixed here.
 */
data class PaymentLinkDtoResponse(
    @e_2(name = "Title")
    val title: String?,
    @e_2(name = "Url")
    val url: String?,
    @e_2(name = "Target")
    val target: Any?,
)
