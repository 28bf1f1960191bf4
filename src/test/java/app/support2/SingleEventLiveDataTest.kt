/*
 * Checks that SingleEventLiveData delivers a value only to observers that were registered when it
 * was set, so a late observer does not receive the current value on subscribing. Each value
 * reaches each attached observer once, and a removed observer gets nothing more.
 */
package app.support2

import androidx.lifecycle.Observer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SingleEventLiveDataTest {
    @Test
    fun anObserverGetsOnlyEventsSentAfterItStartedObserving() {
        val events = SingleEventLiveData<String>()
        val first = mutableListOf<String?>()
        val firstObserver = Observer<String> { first += it }
        events.observeForever(firstObserver)
        events.value = "one"
        val second = mutableListOf<String?>()
        // This observer is added after the first value was set. A LiveData that replayed its
        // current value would put that value into this list, and the expected list for second
        // rules it out.
        events.observeForever { second += it }
        events.value = "two"
        events.removeObserver(firstObserver)
        events.value = "three"
        assertEquals(listOf("one", "two"), first)
        assertEquals(listOf("two", "three"), second)
    }
}
