package app.network.internal

import android.net.ConnectivityManager
import android.net.Network

/** Passes the system's reports for one transport to its subscriber. */
class SubscriberNetworkCallback(
    private val subscriber: TransportSubscriber,
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        subscriber.update(true)
    }

    override fun onLost(network: Network) {
        subscriber.update(false)
    }
}
