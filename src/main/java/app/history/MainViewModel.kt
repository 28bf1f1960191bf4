/*
 * Refreshes notifications on a coroutine: the Tracker is started before
 * NotificationRepository.refresh() and stopped on Success or Failure, and a failure's error text
 * goes into stateHolder, read through getStateHolder().
 */
package app.history

import app.api.NotificationRepository
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class MainViewModel : ScopedComponent() {

    private val managerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Tracker>() }
    private val repositoryLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<NotificationRepository>() }

    private val stateHolder = SingleEventLiveData<String>()
    /**
     * Initialised during construction, so the repository is fetched from Koin then; repositoryLazy
     * must stay declared above this line or its getter would find it still null.
     */
    val liveData = repository.observeCount()

    private val repository: NotificationRepository
        get() = repositoryLazy.value

    val manager: Tracker
        get() = managerLazy.value

    fun getStateHolder() = stateHolder

    fun fetchData(): Job = launch(workContext) {
        manager.start()

        when (val result = repository.refresh()) {
            is ApiResult.Success -> manager.stop()
            is ApiResult.Failure -> {
                manager.stop()
                stateHolder.setValue(result.error)
            }
        }
    }

    companion object {
        val factory = ViewModelFactories.noArgsFactory { MainViewModel() }
    }
}
