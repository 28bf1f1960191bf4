/*
 * Rates closed request 1003 as a second user, logged in through ServerLogin, and checks the stored
 * rating through RequestRatings on app.server. The request is fetched from OrderRepository first
 * because the detail screen is opened with the full RequestData.
 */
package app.request

import android.content.DialogInterface
import android.widget.RatingBar
import app.account.RequestData
import app.api.OrderRepository
import app.request.close.CloseRequestFragment
import app.request.rating.RateRequestFragment
import app.result.ApiResult
import checkout.OpenInvoice
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import stub.server.RequestRatings
import testsupport.*

/** Rating a closed request from its detail, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RateRequestTest {
    private val app = AppSession(ServerLogin("petrov@example.com", "Petrov2024"))

    @After
    fun close() = app.close()

    @Test
    fun theRatingAndItsCommentReachTheServerAndAnEmptyRatingGetsItsMessage() {
        var request: RequestData? = null
        // deleteOrder's Success data holds the account's requests, from which 1003 is kept. The
        // launch finishes asynchronously, so the next line waits for it.
        MainScope().launch { request = (app.koin.get<OrderRepository>().deleteOrder(app.login.accountId) as ApiResult.Success).data.first { it.requestId == "1003" } }
        assertTrue(app.idle { request != null })
        app.open(OpenInvoice(request!!))
        app.click(R.id.button_detail_close_request_estimate)
        assertTrue(app.shown() is RateRequestFragment)

        app.type(R.id.field_rating_comment, "Быстро починили")
        app.click(R.id.button_rate_request)
        // A comment without stars is refused with the 1-to-5 message, and the screen stays open.
        assertTrue(app.idle { app.shownDialog() == "Оценка должна быть от 1 до 5" })
        app.dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(app.shown() is RateRequestFragment)

        // Five stars are then accepted; the detail shows the thanks dialog, and the server holds
        // the rating together with the comment.
        app.view<RatingBar>(R.id.rating_request).rating = 5f
        app.click(R.id.button_rate_request)
        assertTrue(app.idle { app.shown() is CloseRequestFragment })
        assertEquals("Спасибо за оценку", app.shownDialog())
        assertEquals(listOf(5, "Быстро починили"), RequestRatings.of(app.server, "1003"))
    }
}
