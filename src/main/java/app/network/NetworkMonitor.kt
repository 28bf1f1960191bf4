package app.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import app.network.internal.ActivityTracker
import app.network.internal.NetworkEvent
import app.network.internal.SubscriberNetworkCallback
import app.network.internal.TransportSubscriber

/**
 * Each registration adds one subscriber per transport to the set that backs callbacks; this object
 * never removes them.
 */
object NetworkMonitor : NetworkStatusProvider {

    private val subscribers = mutableSetOf<NetworkSubscriber>()
    override val callbacks: Iterable<NetworkSubscriber>
        get() = subscribers

    private fun notifyIfChanged(subscriber: NetworkSubscriber, event: NetworkEvent) {
        // Only Changed events are handled; other event kinds are ignored.
        when (event) {
            is NetworkEvent.Changed -> {
                // Posts only when the subscriber's state differs from isOnline. The posted value
                // is the subscriber's onlineState, not event.isOnline.
                if (isOnline != event.isOnline) {
                    NetworkStateBus.events.post(NetworkStateChange(subscriber.onlineState))
                }
            }
        }
    }

    /**
     * Registers an [ActivityTracker] on the application and, for the mobile and Wi-Fi transports,
     * a network callback backed by its own subscriber. Each subscriber is kept in [callbacks] and
     * posts a change whenever the reported online state differs from [isOnline].
     */
    fun Application.register() {
        registerActivityLifecycleCallbacks(ActivityTracker())
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // One request per transport, each with its own subscriber and callback. Calling register
        // again adds another pair for each.
        listOf(
            NetworkRequest.Builder().addTransportType(ConnectivityManager.TYPE_MOBILE).build(),
            NetworkRequest.Builder().addTransportType(ConnectivityManager.TYPE_WIFI).build()
        ).forEach { networkRequest ->
            val subscriber = TransportSubscriber { source, event -> notifyIfChanged(source, event) }
            // Added to the set before the callback is registered, so it is already listed in
            // callbacks when the first event arrives.
            subscribers += subscriber
            connectivityManager.registerNetworkCallback(
                networkRequest,
                SubscriberNetworkCallback(subscriber)
            )
        }
    }
}
