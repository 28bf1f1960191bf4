package ui.payment.webview

import ru.pelveza.data.entities.remote.PaymentCheckPayRequest

/**
 * What the card payment page is opened with (checkout.OpenWebView): the bank's page [url], and
 * the parts of the addresses it returns to after a payment ([returnUrl]) or a cancel
 * ([cancelUrl]); [request] is the checked payment whose receipt goes by e-mail on success.
 */
data class PaymentWebViewArgs(
    val url: String,
    val returnUrl: String,
    val cancelUrl: String,
    val request: PaymentCheckPayRequest? = null,
)

/** The same arguments under the name the pay screens give them. */
typealias WebViewParams = PaymentWebViewArgs

typealias WebViewArgs = PaymentWebViewArgs
