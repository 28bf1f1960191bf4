package ru.pelveza

import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.di2.AppModule
import app.di2.DataModule
import app.events.EventBus
import checkout.OpenWebView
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
import ru.terrakok.cicerone.NavigatorHolder
import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ui.payment.webview.PaymentWebViewArgs
import ui.payment.webview.PaymentWebViewFragment

/** Robolectric creates ru.pelveza.App from the manifest; it starts Koin with app/di2's modules. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** A bare host: one container that the router's navigator fills. */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
        }
    }

    @After
    fun stop() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionResolvesAndTheRouterShowsACheckoutScreen() {
        KeyStoreStandIn.install()
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val koin = GlobalContext.get()
        var resolved = 0
        for (module in listOf(DataModule.INSTANCE.createModule(), AppModule.INSTANCE.createModule())) {
            for (factory in module.mappings.values) {
                val type = factory.beanDefinition.primaryType
                assertNotNull(type.toString(), koin.get<Any>(type, null, null))
                resolved++
            }
        }
        assertEquals(32, resolved)

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        koin.get<NavigatorHolder>().setNavigator(SupportAppNavigator(host, host.supportFragmentManager, CONTAINER))
        koin.get<EventBus>().postSticky(OpenWebView(PaymentWebViewArgs("http://127.0.0.1:9/pay", "Home/Success", "Home/Fail")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.supportFragmentManager.findFragmentById(CONTAINER) is PaymentWebViewFragment)
    }

    companion object {
        const val CONTAINER = 0x7f7f0001
    }
}
