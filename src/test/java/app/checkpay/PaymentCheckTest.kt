package app.checkpay

import androidx.lifecycle.ViewModelProvider
import app.api.PaymentApi
import app.result.ApiResult
import checkout.OpenWebView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import ru.pelveza.data.entities.remote.CheckPayService
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.terrakok.cicerone.commands.Forward
import testsupport.ServerLogin
import app.sheet.ValueBinder
import ui.payment.webview.PaymentWebViewArgs
import ui.payment.webview.PaymentWebViewFragment

/** The step-by-step check of a payment to a service, against the server stand-in's payment proxy. */
@RunWith(RobolectricTestRunner::class)
class PaymentCheckTest {
    private lateinit var s: ServerLogin

    @Before
    fun start() {
        s = ServerLogin()
    }

    @After
    fun stop() = s.close()

    @Test
    fun theStepsAreCheckedThenTheAmountAndThePaymentPageOpens() {
        // The first step, as the service list opens this screen with it (step "0" of service 501).
        val first = runBlocking {
            s.koin.get<PaymentApi>().checkPayment(PaymentCheckPayRequest("0", null, null, 0, listOf(CheckPayService(id = 501, pars = null)), null, null))
        } as ApiResult.Success
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val check = ViewModelProvider(host, CheckPayViewModel.factory(first.data)).get(CheckPayViewModel::class.java)
        val errors = mutableListOf<String>()
        check.errorEvent.observeForever { errors += it }
        check.validate()
        assertEquals(false, check.canSubmitLive.value)
        // The field's watcher: an edited value that fails the parameter's rule is reported.
        check.parValues["LS"] = "123"
        check.editedPars["LS"] = true
        check.validate()
        assertEquals(listOf("LS"), check.invalidParsLive.value!!.toList())
        check.parValues["LS"] = "4455667"
        check.validate()
        assertEquals(true, check.canSubmitLive.value)

        check.submitStep()
        s.await { check.responseLive.value!!.step.takeIf { it == "summa" } }
        assertEquals("1", check.stepLabel)
        // The screen starts with the amount it was opened with (0.0), which the server refuses.
        check.submitStep()
        assertEquals("Укажите сумму платежа", s.await { errors.firstOrNull() })
        check.setAmount("845.20")
        assertEquals(true, check.canSubmitLive.value)
        check.submitStep()
        val page = (s.await { s.commands.lastOrNull() } as Forward).screen as OpenWebView
        val fragment = page.fragment
        assertTrue(fragment is PaymentWebViewFragment)
        // The bank's page of the one order made, with the checked payment for the receipt.
        val args = (fragment.arguments!!.getBinder("default_bundle_key") as ValueBinder).value as PaymentWebViewArgs
        val order = s.server.paymentOrders().single()
        assertTrue(args.url, args.url.endsWith("pay/form/$order"))
        assertEquals(845.2, args.request!!.sum!!, 0.001)
        assertEquals("new", s.server.paymentStatus(order))
    }
}
