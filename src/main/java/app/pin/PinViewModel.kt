/*
 * Runs a two-step entry of a five-digit PIN: the first and confirmation strings are kept in
 * LiveData, and ten per-digit MediatorLiveData cells recompute their EMPTY, FILLED or ERROR state
 * whenever their PIN string or the shared error flag changes. setFirstPin stores the first entry
 * and clears the error. onConfirmPinEntered stores the second entry, raises the error when both
 * are complete but differ, and submits when they match. submitPin reports the repository result
 * through successEvent, or through the error flag and the completed message.
 */
package app.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api.SessionStore
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import checkout.PinCreatedEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.ui.view.PinView

class PinViewModel : ScopedComponent() {

    private val repository: SessionStore by inject()

    val tracker2: Tracker by inject()

    /**
     * Every one of the ten digit cells reads this flag, so setting it to true turns all of them
     * ERROR at once, however many digits were typed.
     */
    private val errorFlag = MutableLiveData<Boolean>()

    val errorState: LiveData<Boolean> = errorFlag
    /**
     * Holds the message of a failed submission; as a plain MutableLiveData it keeps the last value
     * for any later observer.
     */
    private val completedEvent = MutableLiveData<String?>()
    val completed: LiveData<String?> = completedEvent

    val navigateEvent = SingleEventLiveData<Unit>()
    val successEvent = SingleEventLiveData<Unit>()

    private val firstPin = MutableLiveData<String?>()
    /**
     * Cell N of the first row is FILLED once the first PIN has at least N characters.
     */
    private val firstDigit1 = MediatorLiveData<PinView.PinState>()
    private val firstDigit2 = MediatorLiveData<PinView.PinState>()
    private val firstDigit3 = MediatorLiveData<PinView.PinState>()
    private val firstDigit4 = MediatorLiveData<PinView.PinState>()
    private val firstDigit5 = MediatorLiveData<PinView.PinState>()

    private val confirmPin = MutableLiveData<String?>()
    private val confirmDigit1 = MediatorLiveData<PinView.PinState>()
    private val confirmDigit2 = MediatorLiveData<PinView.PinState>()
    private val confirmDigit3 = MediatorLiveData<PinView.PinState>()
    private val confirmDigit4 = MediatorLiveData<PinView.PinState>()
    private val confirmDigit5 = MediatorLiveData<PinView.PinState>()

    /**
     * These getters expose the MediatorLiveData type rather than LiveData, so callers can also add
     * sources to the cells or set their values.
     */
    val confirmDigit1State: MediatorLiveData<PinView.PinState>
        get() = confirmDigit1

    val confirmDigit2State: MediatorLiveData<PinView.PinState>
        get() = confirmDigit2

    val confirmDigit3State: MediatorLiveData<PinView.PinState>
        get() = confirmDigit3

    val confirmDigit4State: MediatorLiveData<PinView.PinState>
        get() = confirmDigit4

    val confirmDigit5State: MediatorLiveData<PinView.PinState>
        get() = confirmDigit5

    val firstDigit1State: MediatorLiveData<PinView.PinState>
        get() = firstDigit1

    val firstDigit2State: MediatorLiveData<PinView.PinState>
        get() = firstDigit2

    val firstDigit3State: MediatorLiveData<PinView.PinState>
        get() = firstDigit3

    val firstDigit4State: MediatorLiveData<PinView.PinState>
        get() = firstDigit4

    val firstDigit5State: MediatorLiveData<PinView.PinState>
        get() = firstDigit5


    /**
     * Each cell listens to both its PIN string and errorState, so a change to either one
     * recomputes it. MediatorLiveData only forwards source changes while it has an active
     * observer.
     */
    init {
        firstDigit1.addSource(firstPin) { refreshFirstDigit1(it) }
        firstDigit1.addSource(errorState) { refreshFirstDigit1(it) }
        firstDigit2.addSource(firstPin) { refreshFirstDigit2(it) }
        firstDigit2.addSource(errorState) { refreshFirstDigit2(it) }
        firstDigit3.addSource(firstPin) { refreshFirstDigit3(it) }
        firstDigit3.addSource(errorState) { refreshFirstDigit3(it) }
        firstDigit4.addSource(firstPin) { refreshFirstDigit4(it) }
        firstDigit4.addSource(errorState) { refreshFirstDigit4(it) }
        firstDigit5.addSource(firstPin) { refreshFirstDigit5(it) }
        firstDigit5.addSource(errorState) { refreshFirstDigit5(it) }
        confirmDigit1.addSource(confirmPin) { refreshConfirmDigit1(it) }
        confirmDigit1.addSource(errorState) { refreshConfirmDigit1(it) }
        confirmDigit2.addSource(confirmPin) { refreshConfirmDigit2(it) }
        confirmDigit2.addSource(errorState) { refreshConfirmDigit2(it) }
        confirmDigit3.addSource(confirmPin) { refreshConfirmDigit3(it) }
        confirmDigit3.addSource(errorState) { refreshConfirmDigit3(it) }
        confirmDigit4.addSource(confirmPin) { refreshConfirmDigit4(it) }
        confirmDigit4.addSource(errorState) { refreshConfirmDigit4(it) }
        confirmDigit5.addSource(confirmPin) { refreshConfirmDigit5(it) }
        confirmDigit5.addSource(errorState) { refreshConfirmDigit5(it) }
    }

    /**
     * The argument is never read; the state is derived from the current firstPin and errorFlag, so
     * the pin source and the error source give the same result. Kotlin picks the overload from the
     * lambda's type: String? for the PIN source and Boolean? for errorState.
     */
    private fun refreshFirstDigit1(pin: String?) {
        firstDigit1.value = firstDigitState(1)
    }

    private fun refreshFirstDigit1(hasError: Boolean?) {
        firstDigit1.value = firstDigitState(1)
    }

    private fun refreshFirstDigit2(pin: String?) {
        firstDigit2.value = firstDigitState(2)
    }

    private fun refreshFirstDigit2(hasError: Boolean?) {
        firstDigit2.value = firstDigitState(2)
    }

    private fun refreshFirstDigit3(pin: String?) {
        firstDigit3.value = firstDigitState(3)
    }

    private fun refreshFirstDigit3(hasError: Boolean?) {
        firstDigit3.value = firstDigitState(3)
    }

    private fun refreshFirstDigit4(pin: String?) {
        firstDigit4.value = firstDigitState(4)
    }

    private fun refreshFirstDigit4(hasError: Boolean?) {
        firstDigit4.value = firstDigitState(4)
    }

    private fun refreshFirstDigit5(pin: String?) {
        firstDigit5.value = firstDigitState(5)
    }

    private fun refreshFirstDigit5(hasError: Boolean?) {
        firstDigit5.value = firstDigitState(5)
    }

    private fun refreshConfirmDigit1(pin: String?) {
        confirmDigit1.value = confirmDigitState(1)
    }

    private fun refreshConfirmDigit1(hasError: Boolean?) {
        confirmDigit1.value = confirmDigitState(1)
    }

    private fun refreshConfirmDigit2(pin: String?) {
        confirmDigit2.value = confirmDigitState(2)
    }

    private fun refreshConfirmDigit2(hasError: Boolean?) {
        confirmDigit2.value = confirmDigitState(2)
    }

    private fun refreshConfirmDigit3(pin: String?) {
        confirmDigit3.value = confirmDigitState(3)
    }

    private fun refreshConfirmDigit3(hasError: Boolean?) {
        confirmDigit3.value = confirmDigitState(3)
    }

    private fun refreshConfirmDigit4(pin: String?) {
        confirmDigit4.value = confirmDigitState(4)
    }

    private fun refreshConfirmDigit4(hasError: Boolean?) {
        confirmDigit4.value = confirmDigitState(4)
    }

    private fun refreshConfirmDigit5(pin: String?) {
        confirmDigit5.value = confirmDigitState(5)
    }

    private fun refreshConfirmDigit5(hasError: Boolean?) {
        confirmDigit5.value = confirmDigitState(5)
    }
    /**
     * ERROR takes priority over length, and null counts as empty. For example, with firstPin "123"
     * and no error, positions 1 to 3 are FILLED and positions 4 and 5 are EMPTY.
     */
    private fun firstDigitState(length: Int): PinView.PinState =
        if (errorFlag.value == true) {
            PinView.PinState.ERROR
        } else {
            val current = firstPin.value ?: ""
            if (current.length >= length) {
                PinView.PinState.FILLED
            } else {
                PinView.PinState.EMPTY
            }
        }

    /**
     * Uses the same rule for confirmPin. Because both rows share errorFlag, a mismatch marks both
     * rows ERROR.
     */
    private fun confirmDigitState(length: Int): PinView.PinState =
        if (errorFlag.value == true) {
            PinView.PinState.ERROR
        } else {
            val current = confirmPin.value ?: ""
            if (current.length >= length) {
                PinView.PinState.FILLED
            } else {
                PinView.PinState.EMPTY
            }
        }

    /**
     * Clears both strings after one second and then fires navigateEvent. errorFlag is not reset
     * here, so cells that show ERROR stay ERROR and do not return to EMPTY. The returned Job lets
     * the caller cancel this before it runs.
     */
    fun resetPinsAfterDelay(): Job = launch(launchContext) {
        delay(1_000L)
        firstPin.value = null
        confirmPin.value = null
        navigateEvent.value = Unit
    }

    /**
     * Setting the flag to false clears any ERROR left from an earlier mismatch or failed
     * submission, so the first row shows the new length.
     */
    fun setFirstPin(pin: String) {
        firstPin.value = pin
        errorFlag.value = false
    }

    fun onConfirmPinEntered(pin: String) {
        confirmPin.value = pin

        // Both PINs complete but different: show the error state
        errorFlag.value = if ((firstPin.value ?: "").length == 5) {
            (confirmPin.value ?: "").length == 5 && firstPin.value != confirmPin.value
        } else {
            false
        }

        // Submits only when both PINs are five characters long and equal, such as "12345" and
        // "12345". Each call that meets this test launches another submission, including a repeat
        // of the same value.
        if ((firstPin.value ?: "").length == 5 && (confirmPin.value ?: "").length == 5 && firstPin.value == confirmPin.value) {
            submitPin(firstPin.value ?: "")
        }
    }

    /**
     * tracker2.start runs before the repository call, and tracker2.stop runs in both the Success
     * and Failure branches, before the outcome is published.
     */
    private fun submitPin(pin: String) : Job = launch(launchContext) {
        tracker2.start()
        val result = repository.clearToken(pin)
        if (result is ApiResult.Success) {
            tracker2.stop()
            successEvent.value = Unit
            tracker.track(PinCreatedEvent())
        } else if (result is ApiResult.Failure) {
            tracker2.stop()
            // Turns every digit cell ERROR through the mediators, and passes the failure message
            // on through completed.
            errorFlag.value = true
            completedEvent.value = result.message
        }
    }

    companion object {
        /**
         * Builds the model with no arguments, because its repository and tracker are supplied by
         * Koin injection.
         */
        val factory = ViewModelFactories.noArgsFactory { PinViewModel() }
    }
}
