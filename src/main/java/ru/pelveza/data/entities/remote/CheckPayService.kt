/*
 * Holds one payment service record with its bank details and its CheckPayPar list, decoded by
 * Moshi under renamed JSON keys such as "schet" becoming account. Flags like isClosed and
 * stornoDisabled are kept as Int.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as JsonName

/**
 * Every field except pars defaults to zero or an empty string, so absent keys decode to those
 * values; pars is a var so its list can be replaced after decoding.
 */
data class CheckPayService (
    @JsonName(name = "isClosed") val isClosed: Int = 0,
    @JsonName(name = "serv_id") val id: Long = 0,
    @JsonName(name = "iconName") val iconName: String = "",
    @JsonName(name = "bic") val bic: String = "",
    @JsonName(name = "schet") val account: String = "",
    @JsonName(name = "l_sc") val lSc: String = "",
    @JsonName(name = "inn") val inn: String = "",
    @JsonName(name = "name_schet") val nameAccount: String = "",
    @JsonName(name = "name_serv") val name: String = "",
    @JsonName(name = "num_org") val numOrg: String = "",
    @JsonName(name = "bank_name") val bankName: String = "",
    @JsonName(name = "corr_schet") val corrAccount: String = "",
    @JsonName(name = "storno_disabled") val stornoDisabled: Int = 0,
    @JsonName(name = "type_payment") val typePayment: Int = 0,
    @JsonName(name = "sys_message") val sysMessage: String = "",
    @JsonName(name = "kpp") val kpp: String = "",
    @JsonName(name = "pars") var pars: List<CheckPayPar>?
)
