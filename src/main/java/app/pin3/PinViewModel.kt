/*
 * Runs a two-pass, five-digit PIN entry. The UI sends the typed text through setFirstPin and
 * setSecondPin. Ten MediatorLiveData cells turn each row's text length and the shared mismatch
 * flag into an EMPTY, FILLED or ERROR state for each dot. When both entries hold five characters
 * and match, verifyPin checks the PIN in a coroutine and, depending on the session's biometric
 * flag, either chains into finishSetup or emits successEvent. Failures from either call show up
 * through errorMessageLive.
 */
package app.pin3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.api.SessionStore
import app.api.TicketService
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import checkout.PinSetupCompleteEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import ru.pelveza.ui.view.PinView.PinState

class PinViewModel : ScopedComponent() {
    /**
     * Each service is resolved from Koin on first read and then cached, and the synchronized lazy
     * mode makes concurrent first reads see a single instance.
     */
    private val analyticsDelegate: Lazy<Tracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Tracker>(Tracker::class, null, null) }
    val analytics get() = this.analyticsDelegate.value
    private val repositoryDelegate: Lazy<TicketService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<TicketService>(TicketService::class, null, null) }
    private val repositoryLazy get() = this.repositoryDelegate.value
    private val sessionStoreDelegate: Lazy<SessionStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SessionStore>(SessionStore::class, null, null) }
    private val sessionStoreLazy get() = this.sessionStoreDelegate.value
    /**
     * True only when both entries have five characters and differ, and setFirstPin sets it back to
     * false. While it is true, every dot in both rows shows ERROR.
     */
    private val pinMismatch = MutableLiveData<Boolean>()
    val pinMismatchLive: LiveData<Boolean> = this.pinMismatch
    private val errorMessage = MutableLiveData<String>()
    val errorMessageLive: LiveData<String> = this.errorMessage
    /**
     * resetAfterDelay fires resetEvent after clearing both entries, and verifyPin sends true
     * through successEvent when the biometric flag is off.
     */
    val resetEvent = SingleEventLiveData<Unit>()
    val successEvent = SingleEventLiveData<Boolean>()
    
    // State
    private val firstPin = MutableLiveData<String?>()
    /**
     * Dots one to five of the first entry, in order, each holding the state firstPinState gives
     * for its index.
     */
    val firstDigitState = MediatorLiveData<PinState>()
    val secondDigitState = MediatorLiveData<PinState>()
    val thirdDigitState = MediatorLiveData<PinState>()
    val fourthDigitState = MediatorLiveData<PinState>()
    val fifthDigitState = MediatorLiveData<PinState>()
    private val secondPin = MutableLiveData<String?>()
    val confirmDigitState1 = MediatorLiveData<PinState>()
    val confirmDigitState2 = MediatorLiveData<PinState>()
    val confirmDigitState3 = MediatorLiveData<PinState>()
    val confirmDigitState4 = MediatorLiveData<PinState>()
    val confirmDigitState5 = MediatorLiveData<PinState>()

    companion object {
        val factory = ViewModelFactories.noArgsFactory(::PinViewModel)
    }

    /**
     * ERROR overrides fill state; otherwise dot i1 is FILLED once the text length reaches i1. With
     * firstPin "123", i1 = 3 gives FILLED and i1 = 4 gives EMPTY, and a null entry counts as
     * empty, so all five dots are EMPTY.
     */
    private fun firstPinState(i1: Int): PinState {
        val state: PinState
        if (pinMismatch.value == true) {
            state = PinState.ERROR
        } else {
            val s = this.firstPin.value ?: ""
            state = if (s.length >= i1) PinState.FILLED else PinState.EMPTY
        }
        return state
    }

    /**
     * Same rule for the confirmation row. The mismatch flag is shared, so both rows switch to
     * ERROR together.
     */
    private fun secondPinState(i1: Int): PinState {
        val state: PinState
        if (pinMismatch.value == true) {
            state = PinState.ERROR
        } else {
            val s = this.secondPin.value ?: ""
            state = if (s.length >= i1) PinState.FILLED else PinState.EMPTY
        }
        return state
    }

    /**
     * Each dot listens to its own row's text and to the mismatch flag, so a change in either one
     * recomputes it. The dots update only while the mediators have active observers, as is usual
     * for MediatorLiveData.
     */
    init {
        firstDigitState.addSource(this.firstPin) { t -> this.refreshFirstDigit(t) }
        firstDigitState.addSource(pinMismatchLive) { t -> this.refreshFirstDigitOnMismatch(t) }
        secondDigitState.addSource(this.firstPin) { t -> this.refreshSecondDigit(t) }
        secondDigitState.addSource(pinMismatchLive) { t -> this.refreshSecondDigitOnMismatch(t) }
        thirdDigitState.addSource(this.firstPin) { t -> this.refreshThirdDigit(t) }
        thirdDigitState.addSource(pinMismatchLive) { t -> this.refreshThirdDigitOnMismatch(t) }
        fourthDigitState.addSource(this.firstPin) { t -> this.refreshFourthDigit(t) }
        fourthDigitState.addSource(pinMismatchLive) { t -> this.refreshFourthDigitOnMismatch(t) }
        fifthDigitState.addSource(this.firstPin) { t -> this.refreshFifthDigit(t) }
        fifthDigitState.addSource(pinMismatchLive) { t -> this.refreshFifthDigitOnMismatch(t) }
        confirmDigitState1.addSource(this.secondPin) { t -> this.refreshConfirmDigit1(t) }
        confirmDigitState1.addSource(pinMismatchLive) { t -> this.refreshConfirmDigit1OnMismatch(t) }
        confirmDigitState2.addSource(this.secondPin) { t -> this.refreshConfirmDigit2(t) }
        confirmDigitState2.addSource(pinMismatchLive) { t -> this.refreshConfirmDigit2OnMismatch(t) }
        confirmDigitState3.addSource(this.secondPin) { t -> this.refreshConfirmDigit3(t) }
        confirmDigitState3.addSource(pinMismatchLive) { t -> this.refreshConfirmDigit3OnMismatch(t) }
        confirmDigitState4.addSource(this.secondPin) { t -> this.refreshConfirmDigit4(t) }
        confirmDigitState4.addSource(pinMismatchLive) { t -> this.refreshConfirmDigit4OnMismatch(t) }
        confirmDigitState5.addSource(this.secondPin) { t -> this.refreshConfirmDigit5(t) }
        confirmDigitState5.addSource(pinMismatchLive) { t -> this.refreshConfirmDigit5OnMismatch(t) }
    }

    /**
     * The callback argument is ignored and the state is read again from the fields, so the result
     * is the same whichever source fired.
     */
    private fun refreshFirstDigit(s: String?) {
        this.firstDigitState.value = this.firstPinState(1)
    }

    private fun refreshFirstDigitOnMismatch(b1: Boolean?) {
        this.firstDigitState.value = this.firstPinState(1)
    }

    private fun refreshSecondDigit(s: String?) {
        this.secondDigitState.value = this.firstPinState(2)
    }

    private fun refreshSecondDigitOnMismatch(b1: Boolean?) {
        this.secondDigitState.value = this.firstPinState(2)
    }

    private fun refreshThirdDigit(s: String?) {
        this.thirdDigitState.value = this.firstPinState(3)
    }

    private fun refreshThirdDigitOnMismatch(b1: Boolean?) {
        this.thirdDigitState.value = this.firstPinState(3)
    }

    private fun refreshFourthDigit(s: String?) {
        this.fourthDigitState.value = this.firstPinState(4)
    }

    private fun refreshFourthDigitOnMismatch(b1: Boolean?) {
        this.fourthDigitState.value = this.firstPinState(4)
    }

    private fun refreshFifthDigit(s: String?) {
        this.fifthDigitState.value = this.firstPinState(5)
    }

    private fun refreshFifthDigitOnMismatch(b1: Boolean?) {
        this.fifthDigitState.value = this.firstPinState(5)
    }

    /**
     * Confirmation-row callbacks follow the same pattern: they ignore the emitted value and
     * rebuild from secondPin and pinMismatch.
     */
    private fun refreshConfirmDigit1(s: String?) {
        this.confirmDigitState1.value = this.secondPinState(1)
    }

    private fun refreshConfirmDigit1OnMismatch(b1: Boolean?) {
        this.confirmDigitState1.value = this.secondPinState(1)
    }

    private fun refreshConfirmDigit2(s: String?) {
        this.confirmDigitState2.value = this.secondPinState(2)
    }

    private fun refreshConfirmDigit2OnMismatch(b1: Boolean?) {
        this.confirmDigitState2.value = this.secondPinState(2)
    }

    private fun refreshConfirmDigit3(s: String?) {
        this.confirmDigitState3.value = this.secondPinState(3)
    }

    private fun refreshConfirmDigit3OnMismatch(b1: Boolean?) {
        this.confirmDigitState3.value = this.secondPinState(3)
    }

    private fun refreshConfirmDigit4(s: String?) {
        this.confirmDigitState4.value = this.secondPinState(4)
    }

    private fun refreshConfirmDigit4OnMismatch(b1: Boolean?) {
        this.confirmDigitState4.value = this.secondPinState(4)
    }

    private fun refreshConfirmDigit5(s: String?) {
        this.confirmDigitState5.value = this.secondPinState(5)
    }

    private fun refreshConfirmDigit5OnMismatch(b1: Boolean?) {
        this.confirmDigitState5.value = this.secondPinState(5)
    }

    fun finishSession() {
        this.getSession().setBiometricEnabled(true)
    }

    /**
     * The text is set before the flag is cleared, so the dots may first recompute with a stale
     * ERROR. The second assignment then redraws them from the text length.
     */
    fun setFirstPin(pin: String) {
        this.firstPin.value = pin
        this.pinMismatch.value = false
    }

    fun setSecondPin(pin: String) {
        this.secondPin.value = pin
        // A mismatch needs both entries complete. "12345" against "1234" gives false, and "12345"
        // against "12346" gives true.
        this.pinMismatch.value = 
            ((this.firstPin.value.orEmpty().length == 5) && this.secondPin.value.orEmpty().length == 5)
            && (this.firstPin.value != this.secondPin.value) // negation of equality means mismatch

        // Verification starts only when two five-character entries are exactly equal. Each call
        // that sees a matching pair launches a new verifyPin.
        if ((this.firstPin.value.orEmpty().length == 5) && 
            this.secondPin.value.orEmpty().length == 5 && 
            this.firstPin.value == this.secondPin.value) {
            
            this.verifyPin(this.firstPin.value ?: "")
        }
    }

    /**
     * Calls beginRequest before the session-store call and endRequest on both result branches,
     * then returns the Job so a caller can cancel or join it.
     */
    private fun verifyPin(pin: String): Job {
        return this.launch(getLaunchContext()) {
            this@PinViewModel.analytics.beginRequest()
            when (val result = this@PinViewModel.sessionStoreLazy.clearToken(pin)) {
                is ApiResult.Success -> {
                    this@PinViewModel.analytics.endRequest()
                    
                    // When the flag is set, finishSetup starts its own tracked request after this
                    // one has ended; otherwise the screen is only told the PIN succeeded.
                    if (this@PinViewModel.getSession().isBiometricEnabled()) {
                        this@PinViewModel.finishSetup()
                    } else {
                        this@PinViewModel.successEvent.value = true
                    }
                }
                is ApiResult.Failure -> {
                    this@PinViewModel.analytics.endRequest()
                    // The failure message replaces any earlier errorMessage value.
                    this@PinViewModel.errorMessage.value = result.message
                }
            }
        }
    }

    /**
     * Same as finishSetup, except the launched Job is not returned.
     */
    fun continueSetup() {
        this.finishSetup()
    }

    /**
     * Verifies the PIN stored in the session, not the typed entries, and goes through the same
     * success and failure handling as verifyPin.
     */
    fun verifyCurrentPin() {
        this.verifyPin(this.getSession().getPin())
    }

    fun resetAfterDelay(): Job {
        return this.launch(getLaunchContext()) {
            // Waits one second before clearing, so the current dot states, for example ERROR after
            // a mismatch, stay visible for that long.
            delay(1000)
            
            // Nulling both entries sets every dot to EMPTY, unless pinMismatch is still true, in
            // which case they stay ERROR until setFirstPin clears the flag.
            this@PinViewModel.firstPin.value = null
            this@PinViewModel.secondPin.value = null
            // Emitted after both entries are cleared, so an observer reacting to the reset sees
            // empty rows.
            this@PinViewModel.resetEvent.value = Unit
        }
    }

    /**
     * Both outcomes end the tracked request. A Success posts PinSetupCompleteEvent; a Failure
     * shows its message.
     */
    fun finishSetup(): Job {
        // Runs in a launched coroutine, and the returned Job lets a caller wait for the submit or
        // cancel it.
        return this.launch(getLaunchContext()) {
            this@PinViewModel.analytics.beginRequest()
            
            val result = this@PinViewModel.repositoryLazy.submit()
            if (result is ApiResult.Success) {
                this@PinViewModel.analytics.endRequest()
                // On success the completion is announced only through this event posted on
                // getTracker(). No LiveData on this view model changes here.
                this@PinViewModel.getTracker().post(PinSetupCompleteEvent())
            } else if (result is ApiResult.Failure) {
                this@PinViewModel.analytics.endRequest()
                this@PinViewModel.errorMessage.value = result.message
            }
        }
    }
}
