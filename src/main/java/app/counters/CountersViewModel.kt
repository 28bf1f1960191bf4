/*
 * Exposes a counters screen's data and actions: it observes repository counters, applies a
 * filter's entered value to them, submits changed values, and routes navigation and errors to the
 * screen. Construction launches loadCounters, and init() must then be called before countersUpdate
 * is read, because that property is lateinit. applyChanges uses inProgress to block overlapping
 * submits, and loadCounters clears that flag after a successful submit. Results reach the screen
 * through three single-event streams, and loader start and stop calls bracket each repository
 * call.
 */
package app.counters

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.account.Counter
import app.account.CounterData
import app.account.CounterValueData
import app.account.RequestData
import app.result.ApiResult
import app.api.NotificationRepository
import app.api.OrderRepository
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import checkout.NavigateBackEvent
import checkout.NavigateForwardEvent
import checkout.OpenCounterEditorEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.data.entities.remote.CounterValueDtoRequest

class CountersViewModel : ScopedComponent() {

    val loader by inject<Tracker>()
    private val repository by inject<NotificationRepository>()
    private val settings by inject<OrderRepository>()
    /**
     * Carries the non-empty value returned by markRead; it is typed Any, so observers must cast
     * it.
     */
    val events = SingleEventLiveData<Any>()
    /**
     * Receives the error from any failed markRead, clearAll or refresh call.
     */
    val errors = SingleEventLiveData<Any>()
    val itemClicks = SingleEventLiveData<Any>()

    /**
     * Stays set while a submit is in flight, so a second applyChanges call during that time
     * returns without calling markRead.
     */
    private var inProgress = false
    lateinit var countersUpdate: LiveData<List<Counter>>
    private lateinit var counters: LiveData<List<Counter>>
    var filter: CounterValueData? = null

    var selected = false
    /**
     * Finds the cart entry whose account id equals the session device id, using an empty string
     * when that id is null; yields false when no entry matches.
     */
    val selectedState = settings.observeCart()
        .map { it.find { it.accountInfoData.accountId == (session.deviceId ?: "") }?.accountInfoData?.isScanCounterEnabled ?: false }

    init {
        loadCounters()
    }

    fun init() {
        viewModelScope.launch {
            // Assigned asynchronously, so it may still be false right after init returns; a null
            // result also yields false.
            selected = repository.fetchPage() ?: false
        }
        counters = repository.observeItems()
        // Applies the filter's entered value to the matching counter and moves that counter to the end
        countersUpdate = counters.map { list ->
            var i = list
            // filter is read each time the source emits, so changing it takes effect only on the
            // next emission. Example: for counters [A, B, C] and a filter whose counterId matches
            // A, the output is [B, C, A] with A's matching zone values set.
            if (filter != null) {
                i = i.toMutableList()
                val c = i.find { it.counterData!!.counterId == filter!!.counterId }
                c?.counterValue?.forEach {
                    if (it.zoneCode == filter!!.zoneCode) {
                        it.setEnterValue(filter!!.enterValue)
                    }
                }
                if (c != null) {
                    i.remove(c)
                    i.add(c)
                }
            }
            return@map i
        }
    }

    fun navigateBack() {
        router.navigate(NavigateBackEvent())
    }

    fun navigateForward() {
        router.navigate(NavigateForwardEvent())
    }

    fun applyChanges(type: Int, list: List<CounterValueDtoRequest>): Job {
        return launch(coroutinesContext) {
            loader.start()
            if (inProgress) return@launch
            inProgress = true
            when (val result = repository.markRead(type, list)) {
                is ApiResult.Success -> {
                    loader.stop()
                    if (result.value.isNotEmpty())
                        events.value = result.value
                    // On success inProgress stays set. loadCounters clears it once clearAll
                    // returns.
                    loadCounters()
                    // Both jobs are launched separately and are not awaited, so clearAll and
                    // refresh may finish in either order.
                    refreshCounters()
                }
                is ApiResult.Failure -> {
                    loader.stop()
                    inProgress = false
                    errors.value = result.error
                }
            }
        }
    }

    private fun loadCounters(): Job {
        return launch(coroutinesContext) {
            loader.start()
            when (val result = repository.clearAll()) {
                is ApiResult.Success -> {
                    loader.stop()
                    inProgress = false
                }
                is ApiResult.Failure -> {
                    loader.stop()
                    inProgress = false
                    errors.value = result.error
                }
            }
        }
    }

    private fun refreshCounters(): Job {
        return launch(coroutinesContext) {
            loader.start()
            when (val result = repository.refresh()) {
                is ApiResult.Success -> {
                    loader.stop()
                    // The refreshed value is discarded, so only a failure reaches the screen.
                    result.value
                }
                is ApiResult.Failure -> {
                    loader.stop()
                    errors.value = result.error
                }
            }
        }
    }

    fun openCounterEditorFromCounter(counterData: CounterData) {
        // Throws NullPointerException if the session's device id or token is null.
        router.navigate(OpenCounterEditorEvent(
            // The request form opens with the title and the meter's message as its text; the type
            // is picked there (RequestData keeps no source fields).
            RequestData(session.deviceId!!, session.token!!, 0, 0, "", null, "", null, "", null, "", "", null,
                "\u041e\u0431\u0440\u0430\u0449\u0435\u043d\u0438\u0435",
                "", null, "",
                counterData.message,
                0
            )
        ))
    }

    fun selectCounter(item: CounterData) {
        // Forwards the tapped counter to the single-event stream that the screen observes.
        itemClicks.value = item
    }

    companion object {
        val factory = noArgsFactory(::CountersViewModel)
    }

}
