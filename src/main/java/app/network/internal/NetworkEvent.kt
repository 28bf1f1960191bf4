package app.network.internal

sealed class NetworkEvent {
    /**
     * A transport's network came or went. isOnline is the state the transport had before; its
     * subscriber already holds the new one, so a change of the device's state shows as a
     * difference between isOnline and NetworkMonitor.isOnline.
     */
    class Changed(val isOnline: Boolean) : NetworkEvent()
}
