/*
 * Drives a code entry screen: loadItem asks the SmsService for a code for itemId, and search
 * verifies the text the user typed in searchText against that same itemId. Outcomes leave through
 * LiveData, where messages carries a string id for input errors and errorEvent and resultText
 * carry one-shot texts. pausedState is set true after a code is requested and false after any
 * failure, while pause and resume set it directly. A successful verification navigates on with
 * VerificationDoneEvent.
 */
package app.search.ui

import app.api.SmsService
import app.tracking.Tracker
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.text.StringIds
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import checkout.VerificationDoneEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SearchViewModel : ScopedComponent() {

    private val messageData = MutableLiveData<Int?>()
    val messages: LiveData<Int?> = messageData
    val errorEvent = SingleEventLiveData<String>()
    val resultText = SingleEventLiveData<String>()
    val pausedState = MutableLiveData<Boolean?>()
    private var running = false
    var itemId = ""
    var searchText = ""
        set(value) {
            field = value
            // Clears any shown message when the input changes
            messageData.value = null
        }

    fun pause() {
        running = false
        pausedState.value = true
    }

    fun resume() {
        running = true
        pausedState.value = false
    }

    fun search() {
        loadingIndicator.start()
        // An empty entry never reaches the service, so the indicator is stopped again at once and
        // messages gets EMPTY_INPUT.
        if (searchText.isEmpty()) {
            loadingIndicator.stop()
            messageData.value = StringIds.EMPTY_INPUT
        } else {
            messageData.value = null
            launchSearch()
        }
    }

    fun loadItem() = launch(exceptionHandler) {
        loadingIndicator.start()
        when (val result = repository.requestCode(itemId)) {
            is ApiResult.Success -> {
                loadingIndicator.stop()
                pausedState.value = true
                // An empty text from the service leaves resultText untouched, so no event fires
                // for it.
                if (result.data.length > 0) {
                    resultText.value = result.data
                }
            }

            is ApiResult.Failure -> {
                loadingIndicator.stop()
                pausedState.value = false
                errorEvent.value = result.error
            }
        }
    }

    /**
     * Unlike loadItem, this coroutine does not start the indicator because search has already
     * started it, and a success also navigates away.
     */
    private fun launchSearch() = launch(exceptionHandler) {
        when (val result = repository.verifyCode(itemId, searchText)) {
            is ApiResult.Success -> {
                loadingIndicator.stop()
                if (result.data.length > 0) {
                    resultText.value = result.data
                }
                sendNavigationEvent()
            }

            is ApiResult.Failure -> {
                loadingIndicator.stop()
                pausedState.value = false
                errorEvent.value = result.error
            }
        }
    }

    private fun sendNavigationEvent() {
        tracker.navigateTo(VerificationDoneEvent())
    }

    companion object {
        val factory = ViewModelFactories.create(::SearchViewModel)
    }

    private val loadingIndicator: Tracker by inject()
    private val repository: SmsService by inject()

}
