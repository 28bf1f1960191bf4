/*
 * Drives the payment-for-services screens through AppSession and checks what each shows and where
 * its rows lead. Each test opens a screen by passing an event to app.open, then waits for a list
 * to fill or for the next fragment with app.idle and a condition, and asserts the result.
 */
package app.payment3

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.api.PaymentApi
import app.checkpay.PaymentCheckFragment
import app.network3.PreferencesStore
import app.result.ApiResult
import app.screens.FoundCompaniesScreen
import checkout.OpenGroupEvent
import checkout.OpenPaymentService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelveza.R
import ru.pelveza.data.entities.remote.PaymentGroupDto
import testsupport.AppSession
import java.net.HttpURLConnection
import java.net.URL

/** Payment for services: the page, a group's payees and the payees found, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentServicesTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own session.
     */
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun thePageIsTheSessionsPaymentPageOnTheServer() {
        app.open(OpenPaymentService())
        // The page address is built from the e-mail held in PreferencesStore, which is read from
        // the same Koin container the app uses.
        val session = app.koin.get<PreferencesStore>().email
        // Robolectric's WebView shadow only records the last URL it was given, so the page itself
        // is fetched separately below.
        val page = shadowOf(app.view<WebView>(R.id.web_view)).lastLoadedUrl
        assertEquals(app.server.baseUrl() + "$session/payment", page)
        // Opening a real connection shows that the server serves this page, not only that the
        // address is built correctly.
        assertEquals(200, (URL(page).openConnection() as HttpURLConnection).responseCode)
    }

    @Test
    fun aGroupsPayeeGoesToThePaymentCheck() {
        app.open(OpenGroupEvent(PaymentGroupDto(1, "", "Коммунальные услуги", true)))
        val list = app.view<RecyclerView>(R.id.services_list)
        // The list loads asynchronously, so the test waits for group 1's two payees before
        // clicking.
        assertTrue(app.idle { list.adapter!!.itemCount == 2 })
        app.clickRow(list, 1)
        assertTrue(app.idle { app.shown() is PaymentCheckFragment })
    }

    @Test
    fun aFoundPayeeGoesToThePaymentCheckUnlessItTakesNoPayments() {
        // The cast fails the test unless the search returns a Success.
        val found = runBlocking { app.koin.get<PaymentApi>().getPaymentServiceList(inn = "7017000") }
        app.open(FoundCompaniesScreen((found as ApiResult.Success).data.services!!))
        val list = app.view<RecyclerView>(R.id.rvFoundCompanies)
        assertEquals(4, list.adapter!!.itemCount)
        // Row 3 takes no payments, so clicking it shows the closed-service dialog and does not
        // navigate; row 2 afterwards still opens the check.
        app.clickRow(list, 3)
        assertTrue(app.idle { app.dialogMessage() == "Приём платежей по услуге закрыт" })
        app.clickRow(list, 2)
        assertTrue(app.idle { app.shown() is PaymentCheckFragment })
    }
}
