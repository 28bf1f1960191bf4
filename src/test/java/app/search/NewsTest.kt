package app.search

import app.account.RequestData
import app.request.CreateRequestFragment
import app.search.data.NewsFragment
import app.sheet.ValueBinder
import checkout.RetryRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.AppSession

/** The drawer's news item opens the request form for an "Обращение". */
@RunWith(RobolectricTestRunner::class)
class NewsTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun theNewsItemOpensTheAppealForm() {
        app.open(RetryRequest())
        assertTrue(app.idle { app.shown() is CreateRequestFragment })
        val request = (app.shown()!!.requireArguments().getBinder("default_bundle_key") as ValueBinder).value as RequestData
        assertEquals("Обращение", request.typeName)
        assertEquals("100001", request.accountId)
        // The form takes the screen's place: back leaves it for the screen before the news.
        assertFalse(app.activity.supportFragmentManager.fragments.any { it is NewsFragment })
    }
}
