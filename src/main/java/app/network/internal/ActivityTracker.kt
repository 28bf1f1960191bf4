/*
 * Turns the connection changes posted to NetworkStateBus into NetworkEvent.ConnectionChanged calls
 * on activities that are NetworkListeners. Each such activity is subscribed once, at creation.
 * LiveData then delivers only while it is started, hands it the latest change when it starts, and
 * drops the observer when it is destroyed.
 */
package app.network.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import app.network.NetworkEvent
import app.network.NetworkListener
import app.network.NetworkStateBus

/**
 * Connects each created activity that is a NetworkListener to NetworkStateBus for its lifetime;
 * it gets changes while started.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Both checks are needed: observe takes a LifecycleOwner, and onNetworkEvent exists only
        // on a NetworkListener.
        if (activity is NetworkListener && activity is LifecycleOwner) {
            NetworkStateBus.events.observe(activity) { change ->
                activity.onNetworkEvent(NetworkEvent.ConnectionChanged(change.isOnline))
            }
        }
    }

    /**
     * Empty, as are the callbacks below, because the observer follows the lifecycle itself.
     */
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
