package app.counters

import android.view.View
import app.network3.RemoteApi
import app.result.ApiResult
import app.history.HistoryFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.*

/** The meters, opened from the drawer: readings typed in and saved, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MetersTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    /** Types [values] into the row of the meter at [position] (1 = the first meter) and saves. */
    private fun save(position: Int, vararg values: String) {
        val row = app.row(R.id.counters_list, position)
        listOf(R.id.reading_counter_first, R.id.reading_counter_day_second, R.id.reading_counter__night_second)
            .filter { row.findViewById<View>(it) != null }.zip(values).forEach { (field, value) -> row.type(field, value) }
        app.click(listOf(R.id.button_save_first, R.id.button_save_second).single { row.findViewById<View>(it) != null }, row)
    }

    /** The reading the server holds for [meter]'s [zone]. */
    private fun reading(meter: Int, zone: Int) = (runBlocking { app.koin.get<RemoteApi>().getCounterList() } as ApiResult.Success).data
        .list!!.flatMap { it.list!! }.first { it.aCounterId == meter && it.zoneCode == zone }.valCounter

    @Test
    fun typedReadingsReachTheServerAndTheHistory() {
        app.drawer(R.id.menu_history)
        val row = app.row(R.id.counters_list, 1)
        assertEquals("Холодная вода № ХВ-558812", app.text(R.id.text_counter_name_first))
        assertEquals("Последнее показание 112.4 от 22.09.2026", row.text(R.id.text_last_value_first))

        save(1, "120.5")
        assertTrue(app.idle { app.snackbar() == "Показания счётчика № ХВ-558812 приняты" })
        // The day and night fields of the electricity meter go out with their zones (2 and 3).
        save(3, "15500", "6200.5")
        assertTrue(app.idle { reading(1103, 3) == 6200.5 })
        assertEquals(listOf(120.5, 15500.0), listOf(reading(1101, 1), reading(1103, 2)))

        app.row(R.id.counters_list, 0).performClick()
        app.idle()
        assertTrue(app.shown() is HistoryFragment)
        val latest = (0..2).map { app.row(R.id.history_counters_list, it).text(R.id.counter_reading_history) }
        assertEquals(setOf("120.5", "15500", "6200.5"), latest.toSet())
    }

    @Test
    fun anEmptyOrNegativeReadingStaysHereAndALowerOneIsRefusedByTheServer() {
        app.drawer(R.id.menu_history)
        save(1, "")
        assertEquals("Показание счетчика должно быть больше 0", app.dialogMessage())
        assertEquals(112.4, reading(1101, 1))
        save(1, "-3")
        assertEquals("Показание счетчика должно быть больше 0", app.dialogMessage())
        save(1, "100")
        assertTrue(app.idle { app.dialogMessage() == "Показание по зоне «Общая» меньше предыдущего (112.4)" })
        // A refused save lets the next one through.
        save(1, "113")
        assertTrue(app.idle { reading(1101, 1) == 113.0 })
    }
}
