package app.vallatro

import androidx.lifecycle.ViewModelProvider
import app.screens.VallaTroDetailScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import ru.pelveza.data.entities.remote.VallaTroDto
import ru.terrakok.cicerone.commands.Forward
import testsupport.ServerLogin

/** The accrual history's view model against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccrualHistoryTest {
    private lateinit var s: ServerLogin

    @Before
    fun start() {
        s = ServerLogin()
    }

    @After
    fun stop() = s.close()

    @Test
    fun thePeriodsComeNewestFirstAndOneOpensInDetail() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val history = ViewModelProvider(host, VallaTroViewModel.factory.invoke()).get(VallaTroViewModel::class.java)
        history.loadHistory()
        val periods = s.await { history.state.value as List<VallaTroDto>? }
        assertEquals(listOf("Ноябрь 2026", "Октябрь 2026", "Сентябрь 2026"), periods.map { it.periodName })
        assertEquals(3520.75, periods[0].amountCalc!!, 0.001)

        history.submitHistory(periods[0])
        val detail = (s.await { s.commands.lastOrNull() } as Forward).screen as VallaTroDetailScreen
        assertEquals(periods[0], (detail.fragment.arguments!!.getBinder("default_bundle_key") as app.sheet.ValueBinder).value)
    }
}
