package app.ui.notifications

import androidx.lifecycle.LiveData
import app.account.PushSettingData
import app.api.DocumentRepository
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * The push settings: the list comes from the cache, which is loaded from the server when the
 * screen opens; a switch sends that type's setting to the server, and the server's answer (or
 * its error) is a message.
 */
class NotificationsViewModel : ScopedComponent() {
    private val repository: DocumentRepository by inject()
    private val loader: Tracker by inject()

    val pushSettings: LiveData<List<PushSettingData>> = repository.observeDocuments()
    val messageEvent = SingleEventLiveData<String>()

    init {
        load()
    }

    private fun load(): Job = launch(errorHandler) {
        loader.show()
        val result = repository.acceptAgreement()
        loader.hide()
        if (result is ApiResult.Failure) messageEvent.value = result.message
    }

    fun updatePushSetting(typeId: Int, enabled: Boolean): Job = launch(errorHandler) {
        loader.show()
        when (val result = repository.fetchPage(typeId, enabled)) {
            is ApiResult.Success -> {
                loader.hide()
                if (result.data.isNotEmpty()) messageEvent.value = result.data
            }
            is ApiResult.Failure -> {
                loader.hide()
                messageEvent.value = result.message
                // The switch goes back to what the server holds.
                load()
            }
        }
    }

    companion object {
        private val factory = ViewModelFactories.noArgsFactory { NotificationsViewModel() }

        fun getFactory() = factory
    }
}
