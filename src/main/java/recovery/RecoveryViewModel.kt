package recovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.R
import app.api.PasswordService
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.support2.SingleEventLiveData
import app.text.InputValidator
import app.tracking.Tracker
import checkout.PasswordResetScreen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Password recovery: the e-mail gets a code (api/v2/ForgotPassword); with the code typed in, the
 * new-password screen takes the e-mail and the code on to api/v2/ResetPassword.
 */
class RecoveryViewModel : ScopedComponent() {
    private val loading: Tracker by inject()
    private val repository: PasswordService by inject()

    val emailError = SingleEventLiveData<Int?>()
    private val codeErrorData = MutableLiveData<Int?>()
    val codeError: LiveData<Int?> = codeErrorData
    val codeSentEvent = SingleEventLiveData<Unit>()
    val emailSentEvent = SingleEventLiveData<Unit>()
    val errorMessage = SingleEventLiveData<String>()
    val snackbarMessage = SingleEventLiveData<String>()

    var email = ""
        set(value) {
            emailError.value = null
            field = value
        }

    private var code = ""

    fun setCode(value: String) {
        codeErrorData.value = null
        code = value
    }

    /** The send button and the resend link: checks the e-mail, then asks the server for a code. */
    fun requestCode() {
        if (email.isEmpty() || !InputValidator.isValidEmail(email)) {
            emailError.value = if (email.isEmpty()) R.string.field_required else R.string.invalid_email
            return
        }
        launch(launchContext()) {
            loading.start()
            navigator.value = Unit
            when (val result = repository.resetPassword(email)) {
                is ApiResult.Success -> {
                    loading.stop()
                    emailSentEvent.value = Unit
                    codeSentEvent.value = Unit
                    if (result.data.isNotEmpty()) snackbarMessage.value = result.data
                }
                is ApiResult.Failure -> {
                    loading.stop()
                    errorMessage.value = result.message
                }
            }
        }
    }

    /** With a code typed in, the new password is set on the next screen. */
    fun confirmCode() {
        if (code.isEmpty()) {
            codeErrorData.value = R.string.field_required
            return
        }
        navigator.value = Unit
        tracker.navigateTo(PasswordResetScreen(Pair(email, code)))
    }

    companion object {
        val factory = noArgsFactory { RecoveryViewModel() }
    }
}
