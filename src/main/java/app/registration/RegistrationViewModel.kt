package app.registration

import S3.a_2
import app.account.TenantData
import app.api.RegistrationService
import app.tracking.Tracker
import app.res.StringIds
import app.result.ApiResult
import app.sheet.RegistrationMode
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.tenant.TenantSelectionListener
import app.text.DateStringValidator
import checkout.EmailConfirmationScreen
import checkout.TenantSelectionScreen
import kotlinx.coroutines.launch
import ru.pelveza.data.entities.remote.RegistrationDtoRequest

internal class RegistrationViewModel : ScopedComponent() {
    private val loadingState: Tracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a_2.a(this).e(Tracker::class, null, null)
    }
    private val repository: RegistrationService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        a_2.a(this).e(RegistrationService::class, null, null)
    }
    val errorEvent = SingleEventLiveData<Int?>()
    val consentChecked = SingleEventLiveData<Boolean?>()
    val tenantError = SingleEventLiveData<Int?>()
    val firstNameError = SingleEventLiveData<Int?>()
    val lastNameError = SingleEventLiveData<Int?>()
    val emailError = SingleEventLiveData<Int?>()
    val passwordError = SingleEventLiveData<Int?>()
    val passwordConfirmationError = SingleEventLiveData<Int?>()
    val consentError = SingleEventLiveData<Int?>()
    var tenant: TenantData? = null
        set(value) {
            // Each field's setter sends null to its matching error before storing the new value.
            tenantError.n(null)
            field = value
        }
    var firstName: String = ""
        set(value) {
            firstNameError.n(null)
            field = value
        }
    var lastName: String = ""
        set(value) {
            lastNameError.n(null)
            field = value
        }
    var email: String = ""
        set(value) {
            emailError.n(null)
            field = value
        }
    var password: String = ""
        set(value) {
            passwordError.n(null)
            field = value
        }
    var passwordConfirmation: String = ""
        set(value) {
            passwordConfirmationError.n(null)
            field = value
        }
    var consentGiven: Boolean = false
        set(value) {
            // The consent error is only reset when consent is given, so unchecking leaves any
            // error as it is. consentChecked receives every new value either way.
            if (value) {
                consentError.n(null)
            }
            consentChecked.n(value)
            field = value
        }

    fun resendCode() = launch(workContext()) {
        val result = repository.confirmRegistration()
        when  {
            // Only failures are reported here, and a success result is ignored.
            result is ApiResult.Failure -> errorEvent.n(result.value)
        }
    }


    fun submitCode() = launch(workContext()) {
        val result = repository.fetchRegistrationForm()
        when  {
            result is ApiResult.Failure -> errorEvent.n(result.value)
        }
    }

    private fun openEmailConfirmation() {
        router().f(
            EmailConfirmationScreen(
                email
            )
        )
    }

    private fun registerUser() = launch(workContext()) {
        val result = repository.register(
            RegistrationDtoRequest(
                firstName, consentGiven, email, password, lastName, tenant!!.getTenantId()
            )
        )
        when {
            result is ApiResult.Success -> {
                loadingState.stop()
                openEmailConfirmation()
            }

            result is ApiResult.Failure -> {
                loadingState.stop()
                errorEvent.n(result.value)
            }
        }
    }

    fun addTenantListener(tenantListener: TenantSelectionListener) {
        router().d(
            TenantSelectionScreen(tenantListener, RegistrationMode.REGISTRATION)
        )
    }

    // Checks every field, publishes the errors found and registers only when none were found.
    fun validate() {
        var isError = false
        // Loading starts before the checks. Each failing check stops it, and when all pass,
        // registerUser stops it once the request returns.
        loadingState.start()
        if (tenant == null) {
            isError = true
            loadingState.stop()
            tenantError.n(StringIds.errorTenantRequired)
        }
        if (firstName.isEmpty()) {
            isError = true
            loadingState.stop()
            firstNameError.n(StringIds.errorFieldRequired)
        }
        if (lastName.isEmpty()) {
            isError = true
            loadingState.stop()
            lastNameError.n(StringIds.errorFieldRequired)
        }
        if (email.isEmpty() || DateStringValidator.isValidEmail(email).not()) {
            isError = true
            // An empty email gets the required message. A non-empty one that fails the format
            // check gets the invalid message.
            emailError.n(if (email.isNotEmpty()) StringIds.errorInvalidEmail else StringIds.errorFieldRequired)
            loadingState.stop()
        }
        if (password.isEmpty() || DateStringValidator.isValidPassword(password).not()) {
            isError = true
            passwordError.n(if (password.isNotEmpty()) StringIds.errorInvalidPassword else StringIds.errorFieldRequired)
            loadingState.stop()
        }
        if (passwordConfirmation.isEmpty() || DateStringValidator.isValidPassword(password).not()) {
            isError = true
            if (passwordConfirmation.isNotEmpty()) {
                passwordConfirmationError.n(StringIds.errorInvalidPassword)
            } else passwordConfirmationError.n(StringIds.errorFieldRequired)
            loadingState.stop()
        }
        // This runs after the single-field password checks, so on a mismatch both password fields
        // end up with the mismatch message instead of any earlier one.
        if (password != passwordConfirmation) {
            isError = true
            loadingState.stop()
            passwordError.n(StringIds.errorPasswordsMismatch)
            passwordConfirmationError.n(StringIds.errorPasswordsMismatch)
        }
        if (!consentGiven) {
            isError = true
            loadingState.stop()
            consentError.n(StringIds.errorFieldRequired)
            // This sends false back to consentChecked along with the error.
            consentChecked.n(false)
        }

        // Registration runs only when none of the checks above failed. Every failed field has
        // already received its error in this single pass.
        if (!isError) registerUser()
    }

    companion object {
        val factory = ViewModelFactories.noArgsFactory { RegistrationViewModel() }
    }
}
