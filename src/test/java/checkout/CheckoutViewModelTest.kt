package checkout

import android.os.Looper
import app.api.ContactService
import app.api.SessionStore
import app.result.ApiResult
import keystore.KeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelveza.AppStartTest.Host
import stub.server.ServerStandIn
import java.time.Duration

/** The root view model's own job, through the repositories App's Koin gives it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModelTest {
    private lateinit var server: ServerStandIn

    @Before
    fun start() {
        server = ServerStandIn.start(0)
        System.setProperty("pelveza.server", server.baseUrl())
        KeyStoreStandIn.install()
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun loadItemsMarksEachUnreadNotificationReadOnTheServerThenReportsTheEnd() {
        val koin = GlobalContext.get()
        assertTrue(runBlocking { koin.get<SessionStore>().saveToken("ivanova@example.com", "Ivanova2024", null) } is ApiResult.Success)
        val contacts = koin.get<ContactService>()
        val items = (runBlocking { contacts.fetchFaq() } as ApiResult.Success).data
        assertEquals(2, items.count { it.isUnread })

        val host = Robolectric.buildActivity(Host::class.java).setup()
        val root = CheckoutViewModel.getInstance(host.get())
        val ends = mutableListOf<Boolean>()
        root.commands.observeForever { ends += it }
        root.loadItems(items)
        val deadline = System.currentTimeMillis() + 10_000
        while (ends.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertEquals(listOf(false), ends)
        assertTrue((runBlocking { contacts.fetchFaq() } as ApiResult.Success).data.none { it.isUnread })
        // The model goes with its activity, so the next one that asks gets a new one.
        host.destroy()
    }
}
