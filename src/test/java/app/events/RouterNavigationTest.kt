/*
 * Checks the Cicerone router that the app builds over its EventBus. The test uses a bare host
 * activity and fragments that show only their label. Each bus command is judged by the label shown
 * in the container and by the depth of the back stack. Commands sent while no navigator is set
 * must be kept and applied once one is set again. The local shown() idles the main looper and runs
 * pending fragment transactions before reading the label, so every check sees the finished
 * navigation.
 */
package app.events

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RouterNavigationTest {
    /**
     * Host gives its only view the container id that the navigator places fragments into.
     */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    /**
     * requireArguments throws on a Page made without arguments; PageScreen always sets them.
     */
    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
            TextView(inflater.context).apply { text = requireArguments().getString("label") }
    }

    class PageScreen(private val label: String) : SupportAppScreen() {
        override fun getScreenKey() = label
        override fun getFragment() = Page().apply { arguments = Bundle().apply { putString("label", label) } }
    }

    @Test
    fun theRouterShowsEachScreensFragmentAndKeepsCommandsUntilANavigatorIsSet() {
        // The router is the EventBus handed to Cicerone.create, so every bus method below is a
        // navigation command.
        val cicerone = Cicerone.create(EventBus())
        val bus = cicerone.router
        // Sent before any activity or navigator exists, so it must be held until one is set.
        bus.postSticky(PageScreen("home"))
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val fm = activity.supportFragmentManager
        fun shown(): String {
            shadowOf(Looper.getMainLooper()).idle()
            fm.executePendingTransactions()
            // The !! fails if the container holds no fragment.
            return (fm.findFragmentById(CONTAINER)!!.requireView() as TextView).text.toString()
        }
        val navigator = SupportAppNavigator(activity, fm, CONTAINER)
        cicerone.navigatorHolder.setNavigator(navigator)
        assertEquals("home", shown())

        bus.post(PageScreen("a"))
        bus.navigate(PageScreen("b"))
        assertEquals("b", shown())
        // Two entries: both a and b were added over home.
        assertEquals(2, fm.backStackEntryCount)
        bus.postOnce(PageScreen("a"))
        assertEquals("a", shown())
        bus.postDeferred(PageScreen("c"))
        assertEquals("c", shown())
        // After postOnce and postDeferred the stack is down to one entry.
        assertEquals(1, fm.backStackEntryCount)
        bus.post(PageScreen("d"), PageScreen("e"))
        bus.postSticky(PageScreen("root"))
        assertEquals("root", shown())
        // postSticky has cleared the whole back stack and shown root.
        assertEquals(0, fm.backStackEntryCount)

        cicerone.navigatorHolder.removeNavigator()
        // Sent with no navigator, so the screen must not change yet.
        bus.send(PageScreen("later"))
        assertEquals("root", shown())
        cicerone.navigatorHolder.setNavigator(navigator)
        // Setting the navigator again applies the held command.
        assertEquals("later", shown())
        bus.exit()
        assertEquals("root", shown())
        bus.exit()
        // An exit at root with an empty back stack finishes the activity.
        assertTrue(activity.isFinishing)
    }

    private companion object {
        /**
         * Shared by Host's container and the SupportAppNavigator.
         */
        const val CONTAINER = 0x7f0f0001
    }
}
