/*
 * Holds a login and password, and reports after each edit whether both are filled in. submit then
 * runs payInvoice and, on success, cancelPayment in a second coroutine. validityEvent works as an
 * enable flag: it is false while a request runs and true again when a step finishes. loadingData
 * becomes true only after both calls succeed, and becomes false when payInvoice fails. Errors are
 * sent as a message paired with an optional title.
 */
package app.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.R
import app.result.ApiResult
import app.api.PaymentService
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.support2.SingleEventLiveData
import app.text.AppContextHolder
import app.tracking.Tracker
import checkout.NavigateHome
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LoginFormViewModel : ScopedComponent() {

    val session3 by inject<Tracker>()

    private val repository by inject<PaymentService>()

    private val infoEvent = SingleEventLiveData<String>()

    private var login = ""

    private var password = ""

    private val errorEvent = SingleEventLiveData<Pair<String, String?>>()

    private val validityEvent = SingleEventLiveData<Boolean>()

    private val loadingData = MutableLiveData<Boolean>()

    fun getLoadingData(): LiveData<Boolean> = loadingData

    fun getLogin() = login

    fun getPassword() = password

    fun getInfoEvent() = infoEvent

    fun getErrorEvent() = errorEvent

    fun getValidityEvent() = validityEvent

    fun setLogin(value: String) {
        login = value
        updateValidity()
    }

    fun setPassword(value: String) {
        password = value
        updateValidity()
    }

    private fun updateValidity() {
        // True only when both fields have at least one character, e.g. login "a" with an empty
        // password gives false.
        val isValid = login.isNotEmpty() && password.isNotEmpty() && login.length > 0 && password.length > 0
        validityEvent.value = isValid
    }

    fun navigateHome() {
        tracker.send(NavigateHome())
    }

    fun submit() = launch(coroutineContext) {
        // Blocks the form during submission; each exit path below sets it back to true.
        validityEvent.value = false
        // Resolved from the application context before the emptiness check, so it is fetched even
        // when not needed.
        val emptyError = AppContextHolder.INSTANCE.getString(R.string.r)
        if (login.isEmpty() || password.isEmpty()) {
            errorEvent.value = Pair(emptyError, null)
            validityEvent.value = true
            return@launch
        }
        session3.showLoading()
        navigator.value = Unit
        val result = repository.payInvoice(password, login)
        if (result is ApiResult.Success) {
            // An empty success value emits no info event.
            if (result.value.isNotEmpty()) {
                infoEvent.value = result.value
            }
            validityEvent.value = true
            // Runs as its own coroutine, so submit returns without waiting for it, and loading
            // stays visible until it completes.
            checkCredentials()
        } else if (result is ApiResult.Failure) {
            session3.hideLoading()
            loadingData.value = false
            validityEvent.value = true
            // Only this failure carries a fixed second element; the empty-field and cancelPayment
            // errors pass null.
            errorEvent.value = Pair(result.error, "Альфа Дом")
        }
    }

    private fun checkCredentials() = launch(coroutineContext) {
        // Only the password is sent in this step.
        val result = repository.cancelPayment(password)
        if (result is ApiResult.Success) {
            session3.hideLoading()
            loadingData.value = true
        } else if (result is ApiResult.Failure) {
            // Unlike a payInvoice failure, this failure does not change loadingData and does not
            // touch validityEvent, which is already true.
            session3.hideLoading()
            errorEvent.value = Pair(result.error, null)
        }
    }

    companion object {
        private val factory = noArgsFactory { LoginFormViewModel() }

        fun getFactory() = factory
    }
}
