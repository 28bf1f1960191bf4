package app.network.internal

import app.network.NetworkSubscriber

/** Holds one transport's state and reports each change of it to onChange. */
class TransportSubscriber(
    private val onChange: (NetworkSubscriber, NetworkEvent) -> Unit,
) : NetworkSubscriber {
    @Volatile
    override var onlineState: Boolean = false
        private set

    fun update(online: Boolean) {
        val before = onlineState
        if (before == online) return
        onlineState = online
        onChange(this, NetworkEvent.Changed(before))
    }
}
