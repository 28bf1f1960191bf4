package ui.payment.webview

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import app.api.PaymentApi
import app.events.EventBus
import app.network3.PreferencesStore
import app.result.ApiResult
import checkout.OpenWebView
import keystore.KeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelveza.AppStartTest.Companion.CONTAINER
import ru.pelveza.AppStartTest.Host
import ru.pelveza.R
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import stub.server.PaymentApproval
import stub.server.ServerStandIn
import java.net.HttpURLConnection
import java.net.URL

/** The card payment page, opened by the router as the pay screens open it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentWebViewTest {
    private lateinit var server: ServerStandIn

    @Before
    fun start() {
        server = ServerStandIn.start(0)
        System.setProperty("pelveza.server", server.baseUrl())
        KeyStoreStandIn.install()
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun theCancelAddressShowsTheFailureAndOnlyAnApprovedPaymentTheSuccess() {
        val koin = GlobalContext.get()
        koin.get<PreferencesStore>().setAccountId("100001")
        // The cast fails the test on any result but Success, whose data is the bank page address.
        val url = (runBlocking { koin.get<PaymentApi>().setServiceEnabled("1500.00", false) } as ApiResult.Success).data
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // Sends the router's commands to the host's fragment container, so the OpenWebView event
        // shows the payment fragment there.
        koin.get<NavigatorHolder>().setNavigator(SupportAppNavigator(host, host.supportFragmentManager, CONTAINER))
        koin.get<EventBus>().post(OpenWebView(PaymentWebViewArgs(url, "Home/Success", "Home/Fail")))
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.findViewById<WebView>(R.id.payment_webview)
        // Robolectric's WebView only records the address and fetches nothing, so the test drives
        // the rest of the flow by hand.
        assertEquals(url, shadowOf(page).lastLoadedUrl)

        // The browser's part: follow the page to where the bank sends the payer.
        fun pay() {
            // Requests the page without following redirects, then hands the Location target to the
            // web view client as if the page had gone there.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.instanceFollowRedirects = false
            val target = connection.getHeaderField("Location")
            connection.disconnect()
            shadowOf(page).webViewClient.doUpdateVisitedHistory(page, target, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val result = host.findViewById<View>(R.id.layout_payment_result)
        val title = host.findViewById<TextView>(R.id.title_payment_result)
        // The order is still unpaid, so the redirect leads to the failure result.
        pay()
        assertEquals(View.VISIBLE, result.visibility)
        assertEquals(host.getString(R.string.payment_fail), title.text.toString())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.fail_message_payment).visibility)

        // Marks the newest payment order paid, as the bank would; the next pay() then shows
        // success and hides the fail message.
        PaymentApproval.approve(server, server.paymentOrders().last())
        pay()
        assertEquals(host.getString(R.string.payment_success), title.text.toString())
        assertEquals(View.GONE, host.findViewById<View>(R.id.fail_message_payment).visibility)
    }
}
