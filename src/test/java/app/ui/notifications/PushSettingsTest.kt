package app.ui.notifications

import androidx.lifecycle.ViewModelProvider
import app.api.DocumentRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import testsupport.ServerLogin

/** The push settings' view model against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PushSettingsTest {
    private lateinit var s: ServerLogin

    @Before
    fun start() {
        s = ServerLogin()
    }

    @After
    fun stop() = s.close()

    @Test
    fun theSettingsComeFromTheServerAndASwitchChangesThere() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val settings = ViewModelProvider(host, NotificationsViewModel.getFactory().invoke()).get(NotificationsViewModel::class.java)
        settings.pushSettings.observeForever { }
        val list = s.await { settings.pushSettings.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(true, true, false), list.sortedBy { it.typeId }.take(3).map { it.isEnabled })

        settings.updatePushSetting(2, false)
        settings.messageEvent.observeForever { }
        // What the server holds now, as the screen loads it next time.
        val repository = s.koin.get<DocumentRepository>()
        s.await { runBlocking { repository.acceptAgreement() }; settings.pushSettings.value?.firstOrNull { it.typeId == 2 && !it.isEnabled } }

        settings.updatePushSetting(9, true)
        assertEquals("Неизвестный тип уведомлений", s.await { settings.messageEvent.value })
    }
}
