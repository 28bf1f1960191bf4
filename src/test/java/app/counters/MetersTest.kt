package app.counters

import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.account.Counter
import app.account.CounterHistoryValueData
import app.counter.ui.CounterAdapter
import app.history.HistoryFragment
import app.history.MainViewModel
import checkout.NavigateBackEvent
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import ru.terrakok.cicerone.commands.Forward
import testsupport.ServerLogin

/** The meters: their rows as CountersFragment joins them to its view model, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MetersTest {
    private lateinit var s: ServerLogin
    private val host by lazy { Robolectric.buildActivity(Host::class.java).setup().get() }
    private lateinit var meters: CountersViewModel
    private var list: List<Counter>? = null
    private val messages = mutableListOf<Any>()
    private val errors = mutableListOf<Any>()
    private lateinit var rows: RecyclerView

    @Before
    fun start() {
        s = ServerLogin()
        meters = ViewModelProvider(host, CountersViewModel.factory()).get(CountersViewModel::class.java)
        meters.init()
        meters.countersUpdate.observeForever { list = it }
        meters.events.observeForever { messages += it }
        meters.errors.observeForever { errors += it }
        s.await { list?.takeIf { it.isNotEmpty() } }
        // The adapter as CountersFragment.bindAdapter builds it: a save goes to applyChanges, a
        // rejected value to the error dialog.
        val adapter = CounterAdapter(true, false, "", { meters.navigateBack() }, { id, values -> meters.applyChanges(id, values) }, {}, {}, { errors += it })
        rows = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        meters.countersUpdate.observeForever { adapter.submitItems(it) }
    }

    @After
    fun stop() = s.close()

    /** The row of the meter at [position] (1 = the first meter), bound to the current list. */
    private fun row(position: Int): View {
        rows.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(8000, MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 8000)
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Types [values] into the row of the meter at [position] and saves. */
    private fun save(position: Int, vararg values: String) {
        val row = row(position)
        val fields = listOf(R.id.reading_counter_first, R.id.reading_counter_day_second, R.id.reading_counter__night_second)
            .mapNotNull { row.findViewById<TextInputLayout>(it) }
        fields.zip(values).forEach { (field, value) -> field.editText!!.setText(value) }
        listOf(R.id.button_save_first, R.id.button_save_second).mapNotNull { row.findViewById<View>(it) }.single().performClick()
    }

    private fun value(meter: Int, zone: Int) =
        list!!.first { it.counterData!!.counterId == meter }.counterValue!!.first { it.zoneCode == zone }.valueCounter

    @Test
    fun typedReadingsReachTheServerTheListAndTheHistory() {
        val row = row(1)
        assertEquals("Холодная вода № ХВ-558812", row.findViewById<TextView>(R.id.text_counter_name_first).text.toString())
        assertEquals("Последнее показание 112.4 от 22.09.2026", row.findViewById<TextView>(R.id.text_last_value_first).text.toString())

        save(1, "120.5")
        s.await { value(1101, 1).takeIf { it == 120.5 } }
        assertEquals("Показания счётчика № ХВ-558812 приняты", s.await { messages.lastOrNull() })
        // The day and night fields of the electricity meter go out with their zones (2 and 3).
        save(3, "15500", "6200.5")
        s.await { value(1103, 3).takeIf { it == 6200.5 } }
        assertEquals(15500.0, value(1103, 2), 0.0)

        val history = ViewModelProvider(host, MainViewModel.factory()).get(MainViewModel::class.java)
        var readings: List<CounterHistoryValueData>? = null
        history.liveData.observeForever { readings = it }
        history.fetchData()
        val latest = s.await { readings?.takeIf { it.size >= 7 } }
        assertTrue(latest.take(3).all { it.typeName == "Мобильное приложение" })
        assertEquals(setOf(120.5, 15500.0, 6200.5), latest.take(3).map { it.counterValue }.toSet())

        meters.navigateBack()
        assertTrue(((s.commands.last() as Forward).screen as NavigateBackEvent).fragment is HistoryFragment)
    }

    @Test
    fun aNegativeReadingStaysHereAndALowerOneIsRefusedByTheServer() {
        save(1, "-3")
        assertEquals(listOf<Any>("Показание счетчика должно быть больше 0"), errors)
        save(1, "100")
        assertEquals("Показание по зоне «Общая» меньше предыдущего (112.4)", s.await { errors.getOrNull(1) })
        // A refused save lets the next one through.
        save(1, "113")
        s.await { value(1101, 1).takeIf { it == 113.0 } }
    }
}
