package app.network

import androidx.lifecycle.LiveData

/** Online while any of its transport subscribers has a network. */
interface NetworkStatusProvider {
    val callbacks: Iterable<NetworkSubscriber>

    val isOnline: Boolean
        get() = callbacks.any { it.onlineState }
}

/** Follows one transport (mobile or Wi-Fi): whether it has a network now. */
interface NetworkSubscriber {
    val onlineState: Boolean
}

/** A change of the device's connection: online or not. */
data class NetworkStateChange(val isOnline: Boolean)

/** Where NetworkMonitor posts connection changes; listeners get them on the main thread. */
object NetworkStateBus {
    val events = NetworkStateEvents()
}

class NetworkStateEvents : LiveData<NetworkStateChange>() {
    /** Callable from any thread; observers keep getting only the latest change. */
    fun post(change: NetworkStateChange) = postValue(change)
}
