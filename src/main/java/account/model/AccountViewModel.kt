/*
 * Backs a sign-in screen: the view writes email and password into the properties, and
 * validateInput checks them. Only if both pass does login send them, with the optional account id,
 * to the session store. Results come back through LiveData: an error string resource for each
 * field, a failure message in accountData, and a terms flag that later decides whether the login
 * is remembered. A successful login hides loading, sets the app-wide authorization and replaces
 * the navigation root with LoginSuccess.
 */
package account.model

import app.result.ApiResult
import app.api.SessionStore
import app.support2.SingleEventLiveData
import app.payment.PushItem
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.tracking.Tracker
import app.text.InputValidator
import checkout.LoginSuccess
import checkout.NavToMain
import checkout.NavToRegistration
import checkout.NavToSupport
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.App
import ru.pelveza.R

internal class AccountViewModel : ScopedComponent() {

    private val authUseCase: Tracker by inject()
    private val accountRepo: SessionStore by inject()

    var accountData = SingleEventLiveData<String>()
        private set
    private val emailError = SingleEventLiveData<Int>()
    val emailErrorLive: LiveData<Int> = emailError
    private val passwordError = SingleEventLiveData<Int>()
    val passwordErrorLive: LiveData<Int> = passwordError
    private val termsAccepted = MutableLiveData<Boolean>()
    val termsAcceptedLive: LiveData<Boolean> = termsAccepted
    /**
     * Every edit clears the pending email error and recomputes isDemo, which is true only while
     * the text equals the demo address exactly.
     */
    var email = ""
        set(value) {
            isDemo = value == "demo@account.example"
            this.emailError.postValue(null)
            field = value
        }
    var password = ""
        set(value) {
            this.passwordError.postValue(null)
            field = value
        }
    /**
     * When null, login passes a null account id to saveToken.
     */
    var accountInfo: PushItem? = null
    private val demoModeData = MutableLiveData<Boolean>()
    val demoMode: LiveData<Boolean> = demoModeData
    private var isDemo = false
    private fun isEmailValid()=InputValidator.isValidEmail(email)
    private fun isPasswordValid()=InputValidator.isValidPassword(password)

    /**
     * Both ApiResult branches hide the loading indicator. A failure only posts its message to
     * accountData. A success applies the remember state before the root screen is replaced.
     */
    private fun login() = launch(dispatcher()) {
        authUseCase.showLoading()
        navigator.postValue(Unit)
        val id = accountInfo?.accountId
        when (val value = accountRepo.saveToken(email, password, id)) {
            is ApiResult.Failure -> {
                authUseCase.hideLoading()
                accountData.postValue(value.message)
            }

            is ApiResult.Success -> {
                authUseCase.hideLoading()
                applyRememberState(termsAccepted.value == true)
                tracker.newRootScreen(LoginSuccess())
            }
        }
    }

    /**
     * Only a failure is visible to the screen, as a message in accountData.
     */
    fun fetchAccountInfo() = launch(dispatcher()) {
        when (val value = accountRepo.refreshSession()) {
            is ApiResult.Failure -> {
                accountData.postValue(value.message)
            }

            is ApiResult.Success -> {
                value.data
            }
        }
    }

    fun navigateToSupport() {
        tracker.navigate(NavToSupport())
    }

    fun navigateToRegistration() {
        navigator.postValue(Unit)
        tracker.navigate(NavToRegistration())
    }

    fun navigateToMain() {
        navigator.postValue(Unit)
        tracker.navigate(NavToMain())
    }

    /** The demo switch: requests go to the test server from now on, and the screen says so. */
    fun activateDemo() {
        App.setEnabled(true)
        demoModeData.value = true
    }

    /**
     * Login runs only when both fields are non-empty and pass InputValidator. The first block
     * handles empty fields. The second block re-checks both fields regardless and posts last, so
     * each field's final post is the invalid message or null, depending only on the validator.
     * Example: empty email, valid password → isValid is false from the first block and no login
     * starts.
     */
    fun validateInput() {
        var isValid = if (email.isEmpty() || password.isEmpty()) {
            if (email.isEmpty()) {
                emailError.postValue(R.string.field_required)
            }
            if (password.isEmpty()) {
                passwordError.postValue(R.string.field_required)
            }
            if (!isEmailValid()) {
                emailError.postValue(R.string.invalid_email)
            }
            if (!isPasswordValid()) {
                passwordError.postValue(R.string.invalid_password)
            }
            false
        } else {
            if (isEmailValid()) {
                emailError.postValue(null)
            }
            if (isPasswordValid()) {
                passwordError.postValue(null)
            }
            true
        }

        if (!isEmailValid()) {
            emailError.postValue(R.string.invalid_email)
            isValid = false
        } else {
            emailError.postValue(null)
        }
        if (!isPasswordValid()) {
            passwordError.postValue(R.string.invalid_password)
            isValid = false
        } else {
            passwordError.postValue(null)
        }

        if (isValid) {
            login()
        }
    }

    /**
     * Does nothing unless both fields currently pass validation. A null flag counts as false, so
     * the first toggle sets true.
     */
    fun toggleTerms() = launch {
        if (isEmailValid() && isPasswordValid()) {
            val isAccepted = termsAccepted.value == true
            termsAccepted.value = !isAccepted
        }
    }

    /**
     * Demo email with the terms flag off still gives true; a normal email with the flag off gives
     * false. The session receives the value just stored in App.isAuthorized.
     */
    private fun applyRememberState(rememberLogin: Boolean) {
        val isAuthorized = isDemo || rememberLogin
        App.isAuthorized = isAuthorized
        getSession().setLoggedIn(App.isAuthorized)
    }

    companion object {
        val factory = noArgsFactory(::AccountViewModel)
    }
}
