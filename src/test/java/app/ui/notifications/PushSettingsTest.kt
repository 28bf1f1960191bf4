/*
 * Opens the push settings with a router command and checks that the row switches match the
 * server's list. It then flips one switch and reads the list back through RemoteApi. The server
 * lambda calls getPushSettingList again on every use, so idle can poll until the change reaches
 * the server. The map keys are type ids.
 */
package app.ui.notifications

import android.widget.CompoundButton
import app.network3.RemoteApi
import app.result.ApiResult
import checkout.OpenPushSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.*

/** The push settings (their screen has no opener in the code: the router opens it), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun theSettingsComeFromTheServerAndASwitchChangesThere() {
        app.open(OpenPushSettings())
        // Rows 0 to 3 are the four settings expected below, in the order the list shows them.
        val rows = (0..3).map { app.row(R.id.recycler_view, it) }
        assertEquals(listOf("Новости управляющей компании" to true, "Заявки" to true, "Начисления и квитанции" to false, "Напоминания о показаниях" to true),
            rows.map { it.text(R.id.push_title) to it.findViewById<CompoundButton>(R.id.push_switch).isChecked })

        // Row 1 is on, so this click turns off type 2.
        rows[1].findViewById<CompoundButton>(R.id.push_switch).performClick()
        val server = { (runBlocking { app.koin.get<RemoteApi>().getPushSettingList() } as ApiResult.Success).data.list!!.associate { it.typeId to it.enabled } }
        assertTrue(app.idle { server()[2] == false })
        // Only type 2 has changed. The other types keep the states their rows showed.
        assertEquals(mapOf(1 to true, 2 to false, 3 to false, 4 to true), server())
    }
}
