/*
 * Screen model that loads data from the injected ConfigService and routes to a detail screen.
 * loadHistory starts the tracker's loading and awaits loadConfig. Both result branches stop
 * loading before publishing: success writes the data to state, and failure writes the error to
 * events. submitHistory hands one chosen item to VallaTroDetailScreen through the router.
 */
package app.vallatro

import app.api.ConfigService
import app.tracking.Tracker
import app.result.ApiResult
import app.screens.VallaTroDetailScreen
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.data.entities.remote.VallaTroDto

class VallaTroViewModel : ScopedComponent() {

    companion object {
        val factory = ViewModelFactories.noArgsFactory(
            creator = ::VallaTroViewModel
        )
    }

    /**
     * Fixes the getter's JVM name as getLoadingTracker instead of the default getTracker.
     */
    @get:JvmName("getLoadingTracker")
    val tracker: Tracker by inject()
    private val useCase: ConfigService by inject()

    /**
     * Receives only the error string from a failed loadHistory.
     */
    val events = SingleEventLiveData<String>()
    /**
     * Typed Any, so observers must cast whatever loadConfig returned as data.
     */
    private val mutableState = MutableLiveData<Any>()
    val state: LiveData<Any> = mutableState

    fun submitHistory(historyData: VallaTroDto) {
        router.navigateTo(VallaTroDetailScreen(historyData))
    }

    fun loadHistory(): Job = launch(launchContext) {
        tracker.startLoading()
        when (val result = useCase.loadConfig()) {
            is ApiResult.Success -> {
                tracker.stopLoading()
                mutableState.value = result.data
            }
            is ApiResult.Failure -> {
                tracker.stopLoading()
                events.value = result.error
            }
        }
    }
}
