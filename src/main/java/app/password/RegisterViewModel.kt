/*
 * Keeps a registration form's email and two password fields, checks them locally and sends them to
 * the account service only when every check passes. Each setter clears its own field's error,
 * validateForm sets string resource ids as errors or calls submitForm, and submitForm either posts
 * the service error to submitResult or fires successEvent and later navigates home. The tracker is
 * shown when validation starts and hidden on every error or response.
 */
package app.password

import app.R
import app.api.AccountService
import app.tracking.Tracker
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.text.InputValidator
import checkout.NavigateHome
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class RegisterViewModel : ScopedComponent() {

    companion object {
        val factory = ViewModelFactories.noArgsFactory(::RegisterViewModel)
    }

    private val loadingIndicator by inject<Tracker>()
    private val repository by inject<AccountService>()

    val submitResult = SingleEventLiveData<Any?>()
    val successEvent = SingleEventLiveData<Unit>()
    val emailError = SingleEventLiveData<Int?>()
    val passwordError = SingleEventLiveData<Int?>()
    val confirmPasswordError = SingleEventLiveData<Int?>()

    /**
     * Writing any field clears that field's error, so a stale message goes away as soon as the
     * user edits it.
     */
    var email: String = ""
        set(value) {
            field = value
            emailError.value = null
        }

    var password: String = ""
        set(value) {
            field = value
            passwordError.value = null
        }

    var confirmPassword: String = ""
        set(value) {
            field = value
            confirmPasswordError.value = null
        }

    fun validateForm() {
        loadingIndicator.show()
        var hasError = false
        if (email.isEmpty()) {
            loadingIndicator.hide()
            emailError.value = R.string.input_required
            hasError = true
        }
        // An empty password gets input_required, while a non-empty one that fails InputValidator
        // gets input_invalid_password.
        if (password.isEmpty() || !InputValidator.isValid(password)) {
            loadingIndicator.hide()
            passwordError.value = if (password.isEmpty()) R.string.input_required else R.string.input_invalid_password
            hasError = true
        }
        if (confirmPassword.isEmpty() || !InputValidator.isValid(confirmPassword)) {
            loadingIndicator.hide()
            confirmPasswordError.value = if (confirmPassword.isEmpty()) R.string.input_required else R.string.input_invalid_password
            hasError = true
        }
        // A mismatch replaces any earlier message on both password fields and blocks submission
        // even though hasError stays false; for example, two valid but different passwords show
        // the mismatch on both.
        if (password != confirmPassword) {
            loadingIndicator.hide()
            passwordError.value = R.string.input_password_mismatch
            confirmPasswordError.value = R.string.input_password_mismatch
        } else if (!hasError) {
            submitForm()
        }
    }

    /**
     * Both result branches hide the tracker that validateForm showed.
     */
    private fun submitForm(): Job = launch(coroutineContext) {
        when (val result = repository.registerAccount(email, password, confirmPassword)) {
            is ApiResult.Success -> {
                loadingIndicator.hide()
                // The success event is posted first, and navigation waits 3000 ms after it.
                launch(coroutineContext) {
                    successEvent.value = Unit
                    delay(3000)
                    navigateHome()
                }
            }
            is ApiResult.Failure -> {
                loadingIndicator.hide()
                submitResult.value = result.error
            }
        }
    }

    fun navigateHome() {
        router.navigate(NavigateHome())
    }
}
