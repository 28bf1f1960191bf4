package app.checkpay

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import checkout.OpenGroupEvent
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelveza.R
import ru.pelveza.data.entities.remote.PaymentGroupDto
import testsupport.*
import ui.payment.webview.PaymentWebViewFragment

/** The step-by-step check of a payment to a payee of a group, against the server stand-in's payment proxy. */
@RunWith(RobolectricTestRunner::class)
class PaymentCheckTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    private fun field(name: String) = app.view<ViewGroup>(R.id.fields_container).findViewWithTag<TextInputLayout>(name)

    @Test
    fun theStepsAreCheckedThenTheAmountAndThePaymentPageOpens() {
        app.open(OpenGroupEvent(PaymentGroupDto(1, "", "Коммунальные услуги", true)))
        app.row(R.id.services_list, 0).performClick()
        assertTrue(app.idle { app.shown() is PaymentCheckFragment })
        val pay = app.view<View>(R.id.pay_button)
        assertFalse(pay.isEnabled)
        // An edited value that fails the parameter's rule is marked.
        field("LS").editText!!.setText("123")
        assertEquals("Введите целое число", field("LS").error)
        field("LS").editText!!.setText("4455667")
        assertTrue(pay.isEnabled)

        app.click(R.id.pay_button)
        // The amount step: the one field left is the amount, the debt that the server knows.
        assertTrue(app.idle { app.text(R.id.pay_button) == "Оплатить" })
        assertEquals("845.2", app.text(R.id.field_edit_text))
        app.click(R.id.pay_button)
        assertTrue(app.idle { app.shown() is PaymentWebViewFragment })
        // The bank's page of the one order made.
        val order = app.server.paymentOrders().single()
        assertTrue(shadowOf(app.view<WebView>(R.id.payment_webview)).lastLoadedUrl.endsWith("pay/form/$order"))
        assertEquals("new", app.server.paymentStatus(order))
    }
}
