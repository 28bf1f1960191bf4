package app.network

/**
 * An activity that shows the connection state. While it is started, ActivityTracker hands it each
 * change that NetworkMonitor finds (the last one again when it starts).
 */
interface NetworkListener {
    fun isConnected(): Boolean = NetworkMonitor.isOnline

    fun hasInternet(): Boolean = NetworkMonitor.isOnline

    fun onNetworkEvent(event: NetworkEvent)
}

sealed class NetworkEvent {
    /** The device went online (some transport has a network) or offline (none has). */
    class ConnectionChanged(val isConnected: Boolean) : NetworkEvent()
}
