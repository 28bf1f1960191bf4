package app.request.rating

import app.api.ProfileService
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The rating of a closed request, sent with its comment through ProfileService.updateProfile
 * (api/v2/RequestRating). The server's message is shown, its error too; once it has taken the
 * rating the app goes back to the request.
 */
class RateRequestViewModel : ScopedComponent() {
    private val analytics: Tracker by inject()
    private val requests: ProfileService by inject()

    val message = SingleEventLiveData<String>()

    fun send(requestId: String, rating: Int, note: String) = launch(launchContext()) {
        analytics.start()
        val result = requests.updateProfile(rating, note, requestId)
        analytics.stop()
        when (result) {
            is ApiResult.Success -> {
                message.setValue(result.data)
                tracker.exit()
            }
            is ApiResult.Failure -> message.setValue(result.message)
        }
    }

    companion object {
        val factory = noArgsFactory { RateRequestViewModel() }
    }
}
