/*
 * Opens the notifications and checks their three rows, the unread markers and the server's unread
 * count. It then taps rows to check where each kind leads. After leaving the screen, the server
 * should report none unread. unreadOnServer launches the fetch on MainScope and idles the main
 * looper until the result is set. The cast fails if the fetch does not succeed.
 */
package app.notice

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.TicketService
import app.payments.MainScreenFragment
import app.request.close.CloseRequestFragment
import app.result.ApiResult
import checkout.BackRequest
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession

/** The notifications, opened as the drawer opens them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationScreenTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    /**
     * Returns the number of unread notices the server reports.
     */
    private fun unreadOnServer(): Int? {
        var unread: Int? = null
        MainScope().launch { unread = (app.koin.get<TicketService>().fetchStatus() as ApiResult.Success).data.count { it.isUnread } }
        app.idle { unread != null }
        return unread
    }

    @Test
    fun theListShowsEachNoticeATapLeadsOnAndLeavingMarksThemRead() {
        app.open(BackRequest())
        val list = app.view<RecyclerView>(R.id.recycler_notification)
        // Waits for all three notices to load.
        assertTrue(app.idle { list.adapter?.itemCount == 3 })
        // Row 2 must be laid out before its holder can be read.
        app.idle { list.findViewHolderForAdapterPosition(2) != null }
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("Отключение горячей воды", row(0).findViewById<TextView>(R.id.notice_title).text.toString())
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.icon_notice_not_read).visibility)
        // Row 0 is unread and row 2 is already read.
        assertEquals(View.GONE, row(2).findViewById<View>(R.id.icon_notice_not_read).visibility)
        // The server counts two unread notices before the screen is left.
        assertEquals(2, unreadOnServer())

        // A request's notice (type 1) opens that request, here a closed one; an announcement
        // (type 2) is not a link; a notice about charges leads home.
        app.clickRow(list, 2)
        // Row 2 is a notice about a request, and it opens that request.
        assertTrue(app.idle { app.shown() is CloseRequestFragment })
        assertEquals("Течёт смеситель на кухне", app.text(R.id.detail_close_request_text))
        app.activity.onBackPressed()
        assertTrue(app.idle { app.shown() is NotificationFragment })
        app.clickRow(list, 0)
        // Row 0 is an announcement and no link, so the list stays.
        assertTrue(app.shown() is NotificationFragment)
        app.clickRow(list, 1)
        // Row 1 is about charges and leads home.
        assertTrue(app.idle { app.shown() is MainScreenFragment })

        app.activity.onBackPressed()
        assertTrue(app.idle { app.shown() is NotificationFragment })
        app.activity.onBackPressed()
        // The second back leaves the notifications, and afterwards the server reports none unread.
        assertTrue(app.idle { unreadOnServer() == 0 })
    }
}
