/*
 * Runs the app as a user would, under Robolectric with native graphics, and saves a picture of
 * each screen it reaches. idle alternates between running the main looper and sleeping in real
 * time, so work on other threads, such as ServerStandIn's replies, can finish between looper
 * steps. png draws the window, plus any dialog showing, into a numbered file. start follows one
 * fixed path, waiting for each expected fragment before its picture, and its finally block tears
 * down the activity, Koin and the server.
 */
package ru.pelveza

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.payments.MainScreenFragment
import app.pin2.PinFragment
import app.pin3.PinSetupFragment
import checkout.ContinuePayment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import firebase.FirebaseStandIn
import keystore.KeyStoreStandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import ru.pelveza.ui.root.RootActivity
import stub.server.ServerStandIn
import java.io.File
import java.time.Duration

/**
 * The start command (README): the server stand-in, App and RootActivity under Robolectric with
 * native graphics, a seed user going through the login, the PIN set-up, home and every drawer
 * item; each screen reached is written to target/screens/NN-name.png. Not part of the test run
 * (its name is not a test's): `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    /**
     * The folder is emptied when the class is created, so a run leaves only its own pictures. shot
     * numbers the pictures in order.
     */
    private val out = File("target/screens").apply { deleteRecursively(); mkdirs() }
    private var shot = 0
    /**
     * Set in start before any helper that reads it is called.
     */
    private lateinit var activity: RootActivity

    /**
     * Each pass gives 50 ms of looper time and 20 ms of real sleep, until done is true or ms real
     * milliseconds have passed. With the default done it always waits out the full time. The final
     * 500 ms of looper time lets posted work settle before a picture is taken.
     */
    private fun idle(ms: Long = 1500, done: () -> Boolean = { false }) {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * The fragment in the root container, or null before any navigation has placed one.
     */
    private fun shown(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Draws the activity's window, and a dialog over it if one shows, into NN-name.png. */
    private fun png(name: String) {
        // The bitmap takes the decor view's laid-out size, which needs the window attached.
        // start's visible() call makes sure of that.
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView?.let {
            // The dialog is drawn only while it is showing, over a black dim at alpha 0x80, which
            // is about half opacity. It is centred on the window.
            canvas.drawARGB(0x80, 0, 0, 0)
            // save and restore confine the centring translation to the dialog.
            canvas.save()
            canvas.translate((decor.width - it.width) / 2f, (decor.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
        // shot is incremented before formatting, so names start at 01, as in 01-login.png followed
        // by 02-pin-setup.png.
        val file = File(out, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The printed line pairs each file with the class of the fragment shown.
        println("screen: $file (${shown()?.javaClass?.simpleName})")
    }

    /**
     * Looks the view up in the shown fragment, and throws if no fragment is there yet.
     */
    private fun <V : View> view(id: Int): V = shown()!!.requireView().findViewById(id)

    @Test
    fun start() {
        // Port 0 lets the system choose a free port.
        val server = ServerStandIn.start(0)
        // The app is pointed at this server through the property before the activity is built.
        System.setProperty("pelveza.server", server.baseUrl())
        KeyStoreStandIn.install()
        FirebaseStandIn.install(RuntimeEnvironment.getApplication())
        // visible() attaches the window, so the decor view is measured and can be drawn.
        val controller = Robolectric.buildActivity(RootActivity::class.java).setup().visible()
        activity = controller.get()
        try {
            // Waits until the first fragment is placed, for at most the default 1.5 s of real
            // time.
            idle { shown() != null }
            png("login")

            view<TextInputLayout>(R.id.input_email).editText!!.setText("ivanova@example.com")
            view<TextInputLayout>(R.id.input_password).editText!!.setText("Ivanova2024")
            view<View>(R.id.button_login).performClick()
            // Logging in goes through the server, so the wait is allowed up to 10 s.
            idle(10_000) { shown() is PinSetupFragment }
            png("pin-setup")

            // Two matching five-digit entries finish the PIN set-up, and a dialog then follows.
            view<EditText>(R.id.pin_input).setText("12345")
            view<EditText>(R.id.pin_retry_input).setText("12345")
            idle(10_000) { ShadowDialog.getLatestDialog()?.isShowing == true }
            png("biometric-offer")
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            // The negative button, clicked just above, declines biometrics, and the home screen
            // follows.
            idle(10_000) { shown() is MainScreenFragment }
            // An extra idle after the fragment appears lets its content load before the picture is
            // taken.
            idle()
            png("home")

            val drawer = activity.findViewById<DrawerLayout>(R.id.root_drawer_layout)
            // Opened without animation, so one short idle is enough before drawing.
            drawer.openDrawer(GravityCompat.START, false)
            idle(300)
            png("drawer")
            drawer.closeDrawer(GravityCompat.START, false)
            val menu = activity.findViewById<NavigationView>(R.id.navigation_view).menu
            // Goes through every visible item except home, which is already shown. Each item must
            // replace the shown fragment, compared by identity with !==.
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (!item.isVisible || item.itemId == R.id.menu_home) continue
                val before = shown()
                menu.performIdentifierAction(item.itemId, 0)
                idle(10_000) { shown() !== before }
                idle()
                // The picture is named after the item's resource entry name without its prefix, so
                // menu_settings gives settings.
                png(activity.resources.getResourceEntryName(item.itemId).removePrefix("menu_"))
            }

            // The next start of a logged-in app asks for the PIN.
            GlobalContext.get().get<app.events.EventBus>().postSticky(ContinuePayment())
            // After ContinuePayment is posted on the bus, the router leads to the PIN screen,
            // which is awaited here.
            idle(10_000) { shown() is PinFragment }
            png("pin")
        } finally {
            // Runs even when a step fails, so the activity, Koin and the server do not outlive the
            // run.
            controller.pause().stop().destroy()
            stopKoin()
            server.stop()
        }
    }
}
