/*
 * Account details read from the JSON keys AccountId, PayCode, SurName and Address, with every
 * value nullable.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

data class DetailModel(
    @e_2(name = "AccountId")
    val accountId: String?,

    @e_2(name = "PayCode")
    val payCode: String?,

    @e_2(name = "SurName")
    val surname: String?,

    @e_2(name = "Address")
    val address: String?
)
