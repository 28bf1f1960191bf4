package testsupport

import android.os.Looper
import app.api.SessionStore
import app.network3.PreferencesStore
import app.result.ApiResult
import keystore.KeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.commands.Command
import stub.server.ServerStandIn
import java.time.Duration

/**
 * The server stand-in, App (created by Robolectric) pointed at it and a seed user logged in through
 * the app's own session store (none with a null [email]); the router's commands are recorded in
 * [commands]. [close] after each test.
 */
class ServerLogin(email: String? = "ivanova@example.com", password: String = "Ivanova2024") {
    val server: ServerStandIn = ServerStandIn.start(0)
    val commands = mutableListOf<Command>()
    val koin get() = GlobalContext.get()

    init {
        System.setProperty("pelveza.server", server.baseUrl())
        KeyStoreStandIn.install()
        if (email != null) {
            val login = runBlocking { koin.get<SessionStore>().saveToken(email, password, null) }
            assertTrue(login.toString(), login is ApiResult.Success)
        }
        koin.get<NavigatorHolder>().setNavigator { commands += it }
    }

    val accountId: String get() = koin.get<PreferencesStore>().deviceId!!

    /** Runs the main thread while the network and the database answer, until [value] gives one (10 s at most). */
    fun <T> await(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no answer in 10 s")
    }

    fun close() {
        stopKoin()
        server.stop()
    }
}
