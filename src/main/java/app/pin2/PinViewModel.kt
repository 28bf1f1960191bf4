/*
 * Drives a five-digit PIN keypad: digits collect in enteredPin, and five MediatorLiveData
 * indicators recompute their dot state whenever the PIN or the error flag changes. When the fifth
 * digit arrives, the PIN goes to pinApi.checkToken with the account id from session4. On success,
 * authRepository.cancel() follows, and success there posts CancelledScreen. A failed check flags
 * the error and emits either a message or, once attempts reaches five, a lock event. logout clears
 * the stored session values only after fetchAgreement succeeds, and errors reach the screen as
 * one-shot resultEvent values.
 */
package app.pin2

import app.result.ApiResult
import app.tracking.Tracker
import app.api.DocumentRepository
import app.api.SessionStore
import app.api.TicketService
import app.payment.PushItem
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import checkout.CancelledScreen
import checkout.LoggedOutScreen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.App
import ru.pelveza.ui.view.PinView

class PinViewModel: ScopedComponent() {
    private val progressIndicator by inject<Tracker>()
    private val authRepository by inject<TicketService>()
    private val pinApi by inject<SessionStore>()
    private val userRepository by inject<DocumentRepository>()

    var session4: PushItem? = null
    /**
     * Only the failure branch of verifyPin changes this here; from the fifth failure on, lockEvent
     * fires instead of resultEvent.
     */
    var attempts = 0

    /**
     * Set true after a failed check or a failed cancel; while true, every indicator reports ERROR
     * whatever the PIN length.
     */
    private val errorState = MutableLiveData<Boolean>()
    private val enteredPin = MutableLiveData<String>()
    private val biometricEnabled = MutableLiveData<Boolean>()
    val biometricEnabledData: LiveData<Boolean> = biometricEnabled

    val resultEvent = SingleEventLiveData<String>()
    val lockEvent = SingleEventLiveData<Int>()

    // Indicators
    val indicator1 = MediatorLiveData<PinView.PinState>()
    val indicator2 = MediatorLiveData<PinView.PinState>()
    val indicator3 = MediatorLiveData<PinView.PinState>()
    val indicator4 = MediatorLiveData<PinView.PinState>()
    val indicator5 = MediatorLiveData<PinView.PinState>()

    /**
     * Each indicator observes both sources, so any digit change or error toggle recomputes all
     * five. The overloads differ only in parameter type to match each source, ignore the passed
     * value and read current state instead.
     */
    init {
        indicator1.addSource(enteredPin) { value -> refreshIndicator1(value) }
        indicator1.addSource(errorState) { value -> refreshIndicator1(value) }
        indicator2.addSource(enteredPin) { value -> refreshIndicator2(value) }
        indicator2.addSource(errorState) { value -> refreshIndicator2(value) }
        indicator3.addSource(enteredPin) { value -> refreshIndicator3(value) }
        indicator3.addSource(errorState) { value -> refreshIndicator3(value) }
        indicator4.addSource(enteredPin) { value -> refreshIndicator4(value) }
        indicator4.addSource(errorState) { value -> refreshIndicator4(value) }
        indicator5.addSource(enteredPin) { value -> refreshIndicator5(value) }
        indicator5.addSource(errorState) { value -> refreshIndicator5(value) }
    }
    /**
     * Reads the session directly on each call, while publishBiometricState pushes the same value
     * into biometricEnabled for observers.
     */
    fun isBiometricEnabled(): Boolean = session.isBiometricEnabled()

    fun publishBiometricState() {
        biometricEnabled.value = session.isBiometricEnabled()
    }

    private fun refreshIndicator1(value: String?) {
        indicator1.setValue(computeIndicatorState(1))
    }

    private fun refreshIndicator1(value: Boolean?) {
        indicator1.setValue(computeIndicatorState(1))
    }

    private fun refreshIndicator2(value: String?) {
        indicator2.setValue(computeIndicatorState(2))
    }

    private fun refreshIndicator2(value: Boolean?) {
        indicator2.setValue(computeIndicatorState(2))
    }

    private fun refreshIndicator3(value: String?) {
        indicator3.setValue(computeIndicatorState(3))
    }

    private fun refreshIndicator3(value: Boolean?) {
        indicator3.setValue(computeIndicatorState(3))
    }

    private fun refreshIndicator4(value: String?) {
        indicator4.setValue(computeIndicatorState(4))
    }

    private fun refreshIndicator4(value: Boolean?) {
        indicator4.setValue(computeIndicatorState(4))
    }

    private fun refreshIndicator5(value: String?) {
        indicator5.setValue(computeIndicatorState(5))
    }

    private fun refreshIndicator5(value: Boolean?) {
        indicator5.setValue(computeIndicatorState(5))
    }

    /**
     * With "123" and no error, indicators 1 to 3 give FILLED and 4 to 5 give EMPTY; with the error
     * set, all five give ERROR. A null PIN counts as empty.
     */
    private fun computeIndicatorState(requiredLength: Int): PinView.PinState {
        if (errorState.value == true) {
            return PinView.PinState.ERROR
        }
        val currentPin = enteredPin.value.orEmpty()
        return if (currentPin.length >= requiredLength) {
            PinView.PinState.FILLED
        } else {
            PinView.PinState.EMPTY
        }
    }

    /**
     * Input is ignored once five characters are held, and any accepted digit clears the error. For
     * example, "1234" plus "5" gives "12345", which starts verification.
     */
    fun appendDigit(number: String) {
        val current = enteredPin.value.orEmpty()
        if (current.length < 5) {
            errorState.value = false
            val newPin = current + number
            enteredPin.value = newPin
            if (newPin.length == 5) {
                verifyPin(newPin)
            }
        }
    }

    /**
     * After an error, backspace empties the whole PIN so the next try starts fresh; otherwise it
     * drops the last character and does nothing on an empty PIN.
     */
    fun deleteDigit() {
        val current = enteredPin.value.orEmpty()
        if (errorState.value == true) {
            errorState.value = false
            enteredPin.value = ""
        } else {
            errorState.value = false
            if (current.isNotEmpty()) {
                enteredPin.value = current.substring(0, current.length - 1)
            }
        }
    }

    /**
     * Loading starts here, but on success it is stopped inside cancelTicket, not in this method. A
     * null session4 sends a null account id.
     */
    private fun verifyPin(pin: String) = launch(launchContext()) {
        progressIndicator.startLoading()
        val session = session4?.getAccountId()
        when (val response = pinApi.checkToken(pin, session)) {
            is ApiResult.Success -> {
                cancelTicket()
            }

            is ApiResult.Failure -> {
                progressIndicator.stopLoading()
                errorState.value = true
                attempts += 1
                // Failures one to four emit the error text; the fifth and later emit lockEvent
                // with the count, e.g. 5.
                if (attempts < 5) {
                    resultEvent.value = response.error
                } else {
                    lockEvent.value = attempts
                }
            }
        }
    }

    /**
     * Runs only after a successful PIN check; on failure the PIN stays in place until the next
     * keypad input resets it.
     */
    private fun cancelTicket() = launch(launchContext()) {
        progressIndicator.startLoading()
        when (val response = authRepository.cancel()) {
            is ApiResult.Success -> {
                progressIndicator.stopLoading()
                tracker.post(CancelledScreen())
            }

            is ApiResult.Failure -> {
                progressIndicator.stopLoading()
                // As after a wrong PIN, the error state makes the keypad's reset clear the PIN.
                errorState.value = true
                resultEvent.value = response.error
            }
        }
    }

    /**
     * Nothing local is cleared when fetchAgreement fails, so the user stays signed in and only
     * sees the error.
     */
    fun logout() = launch(launchContext()) {
        progressIndicator.startLoading()
        when (val response = userRepository.fetchAgreement()) {
            is ApiResult.Success -> {
                // The PIN, current session, biometric and notification flags are all reset before
                // LoggedOutScreen is posted.
                session.setPin("")
                App.setCurrentSession(null)
                session.setBiometricEnabled(false)
                session.setNotificationsEnabled(false)
                progressIndicator.stopLoading()
                tracker.post(LoggedOutScreen())
            }

            is ApiResult.Failure -> {
                progressIndicator.stopLoading()
                resultEvent.value = response.error
            }
        }
    }

    companion object {
        /**
         * Builds with no arguments; the four services are resolved lazily through Koin on first
         * use.
         */
        val factory = ViewModelFactories.noArgsFactory { PinViewModel() }
    }

    /**
     * Verifies the stored PIN without touching enteredPin or the dots.
     */
    fun submitCurrentPin() {
        // Uses the same verifyPin path as keypad entry, so the result arrives through the same
        // events and attempt count.
        verifyPin(session.getPin())
    }

}
