/*
 * Decodes a check-pay reply whose step marks the current stage, and filters its services'
 * parameters down to those shown on that stage.
 */
package ru.pelveza.data.entities.remote

import com.squareup.moshi.Json as e_2

/**
 * Because step is a var, reassigning it changes what visiblePars returns.
 */
data class PaymentCheckPayResponse(
    @field:e_2(name = "step")
    var step: String,
    @field:e_2(name = "summa")
    val sum: Double? = null,
    @field:e_2(name = "commission")
    val commission: Double? = null,
    @field:e_2(name = "ident_type")
    val identType: Int = 0,
    @field:e_2(name = "services")
    val services: List<CheckPayService>? = null,
    @field:e_2(name = "err")
    val err: PaymentErrorDto? = null
) {
    // Parameters of all services that are visible on the current step
    fun visiblePars(): List<CheckPayPar> {
        val result = mutableListOf<CheckPayPar>()
        // A null services list or a null pars list is skipped, so the result is empty rather than
        // an error.
        services?.forEach { service ->
            service.pars?.forEach { par ->
                if (par.isVisible == 1 && par.step == step) {
                    // A par is kept only when isVisible is exactly 1 and its step equals this
                    // reply's step, in services order and then pars order.
                    result.add(par)
                }
            }
        }
        return result
    }
}
