/*
 * Opens the accrual history from the drawer and checks that its period rows run newest first. It
 * then opens the first period in VallaTroDetailFragment and reads its date and sums.
 */
package app.vallatro

import android.widget.TextView
import app.vallatro.ui.VallaTroDetailFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.*

/** The drawer's accrual history and one period of it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccrualHistoryTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun thePeriodsComeNewestFirstAndOneOpensInDetail() {
        app.drawer(R.id.menu_statements)
        // Each row is a plain TextView that holds the period label.
        val periods = (0..2).map { app.row(R.id.recycler_accrual_history, it) as TextView }
        assertEquals(listOf("Ноябрь 2026", "Октябрь 2026", "Сентябрь 2026"), periods.map { it.text.toString() })

        periods[0].performClick()
        assertTrue(app.idle { app.shown() is VallaTroDetailFragment })
        assertEquals(listOf("Ноябрь 2026", "3 268,20", "3 520,75 ₽", "3 533,15 ₽"),
            listOf(R.id.tvFldDate, R.id.tvFldIncmSaldo, R.id.tvFldAmountCalc, R.id.tvFldAmountAllTotal).map { app.text(it).replace(Regex("[\\u00a0\\u202f]"), " ") })
    }
}
