/*
 * Registers NetworkMonitor on the application and then drives the two network callbacks it leaves
 * on the ConnectivityManager. The test checks what an activity implementing NetworkListener hears.
 * It hears connected while any network is up, and disconnected only once the last one is lost.
 * Each step idles the main looper so that events posted there arrive before the checks.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkMonitorTest {
    class Host : FragmentActivity(), NetworkListener {
        /**
         * Each connection event's state, in the order received.
         */
        val seen = mutableListOf<Boolean>()
        override fun onNetworkEvent(event: NetworkEvent) {
            seen += (event as NetworkEvent.ConnectionChanged).isConnected
        }
    }

    @Test
    fun theActivityHearsWhenTheDeviceGoesOnlineAndWhenTheLastNetworkGoes() {
        val app = RuntimeEnvironment.getApplication()
        // register is a member extension of NetworkMonitor, so with() brings it into scope. It
        // must run before the callbacks are read.
        with(NetworkMonitor) { app.register() }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Destructuring expects exactly two registered callbacks.
        val (mobile, wifi) = shadowOf(cm).networkCallbacks.toList()
        val network = ShadowNetwork.newInstance(1)
        fun step(callback: ConnectivityManager.NetworkCallback, up: Boolean) {
            if (up) callback.onAvailable(network) else callback.onLost(network)
            shadowOf(Looper.getMainLooper()).idle()
        }
        step(wifi, true)
        step(mobile, true)
        step(wifi, false)
        // Losing wifi while mobile is up reports no disconnection; every value seen so far is
        // true.
        assertEquals(listOf(true), host.seen.distinct())
        step(mobile, false)
        assertEquals(false, host.seen.last())
        // The host's own query agrees with the last event.
        assertEquals(false, host.isConnected())
    }
}
