package testsupport

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.api.TicketService
import app.events.EventBus
import app.network.NetworkStateBus
import app.network.NetworkStateChange
import app.result.ApiResult
import firebase.FirebaseStandIn
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.pelveza.R
import ru.pelveza.ui.root.RootActivity
import ru.terrakok.cicerone.Screen
import java.time.Duration

/**
 * A logged-in user's app on screen: [ServerLogin], the account's tables loaded as the PIN screen
 * loads them, and RootActivity. [close] after each test.
 */
class AppSession(val login: ServerLogin = ServerLogin()) {
    val server get() = login.server
    val koin get() = login.koin
    val controller: ActivityController<RootActivity>
    val activity get() = controller.get()

    init {
        FirebaseStandIn.install(RuntimeEnvironment.getApplication())
        var synced = false
        MainScope().launch { synced = koin.get<TicketService>().cancel() is ApiResult.Success }
        assertTrue(idle { synced })
        // The connection bus is process-wide; an earlier test may have left it offline.
        NetworkStateBus.events.post(NetworkStateChange(true))
        idle()
        controller = Robolectric.buildActivity(RootActivity::class.java).setup().visible()
    }

    /** Opens a screen through the app's router, as its view models do. */
    fun open(screen: Screen) {
        koin.get<EventBus>().navigateTo(screen)
        idle()
    }

    /**
     * Runs the main thread while the network and the database answer: until [done] holds (at most
     * 10 s), or without a condition for a short while. Returns whether [done] held.
     */
    fun idle(done: (() -> Boolean)? = null): Boolean {
        val deadline = System.currentTimeMillis() + if (done == null) 400 else 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done?.invoke() == true) return true
            if (System.currentTimeMillis() > deadline) return done == null
            Thread.sleep(20)
        }
    }

    fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun <V : View> view(id: Int): V = activity.findViewById(id)

    fun text(id: Int): String = view<TextView>(id).text.toString()

    fun click(id: Int, root: View = activity.window.decorView) {
        root.findViewById<View>(id).performClick()
        idle()
    }

    /** Taps the row at [position] of a list once it has been laid out (or the row's view [child]). */
    fun clickRow(list: RecyclerView, position: Int, child: Int? = null) {
        assertTrue("row $position", idle { list.findViewHolderForAdapterPosition(position) != null })
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (child == null) row else row.findViewById(child)).performClick()
        idle()
    }

    /** The message of the last dialog shown. */
    fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun close() {
        // The root view model lives as long as its activity; the next test gets a new one.
        controller.pause().stop().destroy()
        login.close()
    }
}
