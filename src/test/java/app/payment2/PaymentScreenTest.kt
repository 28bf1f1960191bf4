package app.payment2

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import checkout.ConfirmRequest
import checkout.Dismiss
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession
import ui.payment.webview.PaymentWebViewFragment

/** The pay screen with the payments made, opened as the drawer opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreenTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun theAccountsBillAndPaymentsAreShownAndACardPaymentOpensTheBankPage() {
        // Home first, as after the PIN: it loads the account's data that this screen reads.
        app.open(Dismiss())
        assertTrue(app.idle { app.text(R.id.text_payment_amount).isNotEmpty() })
        app.open(ConfirmRequest())
        val amount = app.view<TextInputLayout>(R.id.amount_input).editText!!
        assertTrue(app.idle { amount.text.toString() == "3533.15" })
        assertEquals("7710000011", app.text(R.id.subtitle))
        assertEquals("Оплата зачисляется в течение 3 рабочих дней", app.text(R.id.payment_message))
        assertEquals("Банковская карта", app.text(R.id.payment_method_text))
        val history = app.view<RecyclerView>(R.id.recycler_history_payment)
        assertTrue(app.idle { history.adapter!!.itemCount == 3 })

        // Less than a kopeck is refused before anything reaches the server.
        amount.setText("0.001")
        app.click(R.id.pay_button)
        assertEquals("Сумма платежа не может быть меньше копейки", app.dialogMessage())
        assertTrue(app.server.paymentOrders().isEmpty())

        amount.setText("1000")
        app.click(R.id.pay_button)
        assertTrue(app.idle { app.shown() is PaymentWebViewFragment })
        assertEquals(1, app.server.paymentOrders().size)
    }
}
