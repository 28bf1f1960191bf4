/*
 * Holds the payment screen state and the follow-up work after the payment page returns: sending a
 * receipt ticket, refreshing tariffs and deciding when to ask for a review. Calls arrive from the
 * fragment's WebView client and review flow. Results go out through stateLive for the screen and
 * through oneShot for a single review request. The review decision is kept in
 * session.reviewPromptCount.
 */
package ui.payment.webview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.result.ApiResult
import app.api.PaymentApi
import app.tracking.Tracker
import app.sheet.ScopedComponent
import app.sheet.viewModelFactory
import app.support2.SingleEventLiveData
import checkout.PaymentDoneRoute
import checkout.PaymentExitRoute
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.pelveza.data.entities.remote.TicketSendRequest

class PaymentWebViewModel : ScopedComponent()
{
    private val repository: PaymentApi by inject()

    val progress: Tracker by inject()

    val oneShot = SingleEventLiveData<Boolean>()
    /**
     * Starts at Loading, so a new screen shows the WebView until a return or cancel URL arrives.
     */
    private val state = MutableLiveData<UiState>(UiState.Loading)
    val stateLive: LiveData<UiState> = state

    /**
     * Both result branches are empty; only the fetch itself is triggered.
     */
    private fun launchLoading() = launch(launchContext) {
        when (repository.fetchTariffs()) {
            is ApiResult.Success -> Unit
            is ApiResult.Failure -> Unit
        }
    }

    fun checkPayment(data: PaymentCheckPayRequest) = launch(launchContext) {
        // The account e-mail is the only condition checked here. With no limits, no account info
        // or an empty address, the check still ends as a success, but without a receipt.
        val status = repository.fetchLimits()?.accountInfoData?.email
        if (status.isNullOrEmpty()) {
            finishCheck(false)
        } else {
            progress.start()
            // Hidden hides the WebView while the ticket is sent. sendResult then becomes
            // Result.emailSent.
            state.value = UiState.Hidden
            val sendResult = repository.sendTicket(TicketSendRequest(status, data))
            progress.stop()
            finishCheck(sendResult)
        }
    }

    fun onPromptResult(status: Boolean?)
    {
        // A value of 3 puts the counter above 2, so finishCheck never fires oneShot again.
        if ((status == true)) {
            session.reviewPromptCount = 3
        }
        launchLoading()
        tracker.navigateTo(PaymentDoneRoute())
    }

    fun showFailure()
    {
        state.value = UiState.Result(false, false)
    }

    fun finishCheck(sendResult: Boolean)
    {
        state.value = UiState.Result(true, sendResult)
        launchLoading()

        // Counter example: starting at 0, the first two successful checks raise it to 1 and then
        // 2, and the third fires oneShot. Values above 2 are left unchanged.
        when {
            (session.reviewPromptCount == 2) -> {
                oneShot.value = true
            }

            (session.reviewPromptCount < 2) -> {
                session.reviewPromptCount = (session.reviewPromptCount + 1)
            }
        }
    }

    fun navigateBack()
    {
        tracker.backTo(PaymentExitRoute())
    }

    companion object
    {
        val creator = viewModelFactory(::PaymentWebViewModel)
    }

    sealed class UiState
    {
        object Loading : UiState()

        object Hidden : UiState()

        class Result(val success: Boolean, val emailSent: Boolean) : UiState()
    }
}
