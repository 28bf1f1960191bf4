/*
 * Carries one payment's amount, date, status and type name as decoded from JSON.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * All fields are nullable and default to null.
 */
data class PaymentItemDto(
    @e_2(name = "Amount")
    val amount: Double? = null,
    @e_2(name = "PayDate")
    val payDate: String? = null,
    @e_2(name = "Status")
    val status: Int? = null,
    @e_2(name = "TypeName")
    val typeName: String? = null,
)
