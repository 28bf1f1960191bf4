package listeners

/**
 * What the invoice-subscription sheet reports: each switch as it is turned (the invoice by e-mail,
 * no paper invoice), and the confirm button.
 */
interface EpdSubscribeListener {
    fun onConfirm()

    fun onAutoPayChanged(isAutoPay: Boolean)

    fun onPeriodicPaymentChanged(isPeriodicPayment: Boolean)
}
