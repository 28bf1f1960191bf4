/*
 * Starts the real App under Robolectric and checks two things. First, every definition in
 * DataModule and AppModule resolves from the global Koin. Second, RootActivity first shows the
 * login screen and then switches to a screen posted as a sticky event. ServerStandIn is started
 * for each test, and Koin and the server are stopped afterwards, so the next test builds a fresh
 * container.
 */
package ru.pelveza

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.di2.AppModule
import app.di2.DataModule
import app.events.EventBus
import checkout.OpenWebView
import account.model.LoginFragment
import firebase.FirebaseStandIn
import keystore.KeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelveza.ui.root.RootActivity
import stub.server.ServerStandIn
import ui.payment.webview.PaymentWebViewArgs
import ui.payment.webview.PaymentWebViewFragment

/** Robolectric creates ru.pelveza.App from the manifest; it starts Koin with app/di2's modules. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** A bare host for other tests' view models: one container that a navigator fills. */
    class Host : FragmentActivity() {
        /**
         * The theme is set before super.onCreate so that views inflate with the app's styles. The
         * FrameLayout gets the fixed CONTAINER id so a navigator can target it.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    /**
     * Port 0 lets the system pick a free port, and baseUrl reports the address to use.
     */
    private val server = ServerStandIn.start(0)

    @After
    fun stop() {
        // Koin is stopped after each test so that the next App can start it again.
        stopKoin()
        server.stop()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolvesAndTheRouterShowsACheckoutScreen() {
        // Installed before the loop below, which creates every definition.
        KeyStoreStandIn.install()
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val koin = GlobalContext.get()
        var resolved = 0
        // createModule builds the module objects again, and their mappings list the definitions.
        // Each definition is resolved by its primary type from the running container, so a
        // definition that fails to build, or that App did not load, fails here.
        for (module in listOf(DataModule.INSTANCE.createModule(), AppModule.INSTANCE.createModule())) {
            for (factory in module.mappings.values) {
                val type = factory.beanDefinition.primaryType
                assertNotNull(type.toString(), koin.get<Any>(type, null, null))
                resolved++
            }
        }
        // The count fixes the number of definitions, so adding or removing one requires changing
        // this number.
        assertEquals(32, resolved)

        // RootActivity shows the start screen (logged out: checkout.LoginRequired), then a screen given to the router.
        System.setProperty("pelveza.server", server.baseUrl())
        // Set up before the activity is built, together with the server address in the system
        // property above.
        FirebaseStandIn.install(RuntimeEnvironment.getApplication())
        val root = Robolectric.buildActivity(RootActivity::class.java).setup()
        fun shown() = root.get().supportFragmentManager.findFragmentById(R.id.fragment_container)
        // Idling the main looper runs the pending navigation, so the first fragment is in the
        // container before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is LoginFragment)
        // Posting OpenWebView on the EventBus asks the router for the payment web view. The looper
        // is idled again before the check.
        koin.get<EventBus>().postSticky(OpenWebView(PaymentWebViewArgs("http://127.0.0.1:9/pay", "Home/Success", "Home/Fail")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown() is PaymentWebViewFragment)
        // The activity is taken down here, before @After stops Koin and the server.
        root.pause().stop().destroy()
    }

    companion object {
        const val CONTAINER = 0x7f7f0001
    }
}
