/*
 * Holds a registration form's field values and per-field error events, checks them on demand, and
 * sends a registration request only when every check passes. Each field setter clears that field's
 * error, so editing a field removes its stale message. validate starts the loading tracker and
 * stops it on any failed check. When nothing fails it calls registerUser, which stops the tracker
 * once the response arrives and then either opens email confirmation or publishes the failure
 * message. loadTenants and ping only report failures.
 */
package app.registration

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
import app.text.InputValidator
import checkout.EmailConfirmationScreen
import checkout.TenantSelectionScreen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import ru.pelveza.data.entities.remote.RegistrationDtoRequest

internal class RegistrationViewModel : ScopedComponent() {
    /**
     * Resolved from Koin on first use. The synchronized lazy makes concurrent first accesses share
     * one resolution per view model.
     */
    private val loadingState: Tracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(Tracker::class, null, null)
    }
    private val repository: RegistrationService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(RegistrationService::class, null, null)
    }
    /**
     * errorEvent carries server message text. The field error events carry StringIds resource ids,
     * and null means the error is cleared.
     */
    val errorEvent = SingleEventLiveData<String?>()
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
            tenantError.setValue(null)
            field = value
        }
    var firstName: String = ""
        set(value) {
            firstNameError.setValue(null)
            field = value
        }
    var lastName: String = ""
        set(value) {
            lastNameError.setValue(null)
            field = value
        }
    var email: String = ""
        set(value) {
            emailError.setValue(null)
            field = value
        }
    var password: String = ""
        set(value) {
            passwordError.setValue(null)
            field = value
        }
    var passwordConfirmation: String = ""
        set(value) {
            passwordConfirmationError.setValue(null)
            field = value
        }
    /**
     * The error is cleared only when consent is checked, so unchecking keeps any shown error.
     * Every assignment is echoed through consentChecked.
     */
    var consentGiven: Boolean = false
        set(value) {
            if (value) {
                consentError.setValue(null)
            }
            consentChecked.setValue(value)
            field = value
        }

    /**
     * A Failure's message goes to errorEvent. A Success result is ignored here.
     */
    fun loadTenants() = launch(workContext()) {
        val result = repository.loadTenants()
        when  {
            result is ApiResult.Failure -> errorEvent.setValue(result.message)
        }
    }


    fun ping() = launch(workContext()) {
        val result = repository.ping()
        when  {
            result is ApiResult.Failure -> errorEvent.setValue(result.message)
        }
    }

    private fun openEmailConfirmation() {
        router.replaceScreen(
            EmailConfirmationScreen(
                email
            )
        )
    }

    /**
     * The tenant!! assertion depends on validate having just confirmed tenant is non-null; calling
     * this any other way can throw. Arguments are positional, so their order must match the
     * request constructor.
     */
    private fun registerUser() = launch(workContext()) {
        val result = repository.register(
            RegistrationDtoRequest(
                firstName, consentGiven, email, password, lastName, tenant!!.getTenantId()
            )
        )
        // Both branches stop the tracker that validate left running.
        when {
            result is ApiResult.Success -> {
                loadingState.stop()
                openEmailConfirmation()
            }

            result is ApiResult.Failure -> {
                loadingState.stop()
                errorEvent.setValue(result.message)
            }
        }
    }

    /**
     * The listener is passed to the selection screen as is; this method does not set tenant
     * itself.
     */
    fun addTenantListener(tenantListener: TenantSelectionListener) {
        router.navigateTo(
            TenantSelectionScreen(tenantListener, RegistrationMode.REGISTRATION)
        )
    }

    // Checks every field, publishes the errors found and registers only when none were found.
    fun validate() {
        var isError = false
        // With no failures the tracker keeps running until registerUser stops it. Several failures
        // stop it several times.
        loadingState.start()
        if (tenant == null) {
            isError = true
            loadingState.stop()
            tenantError.setValue(StringIds.errorTenantRequired)
        }
        if (firstName.isEmpty()) {
            isError = true
            loadingState.stop()
            firstNameError.setValue(StringIds.errorFieldRequired)
        }
        if (lastName.isEmpty()) {
            isError = true
            loadingState.stop()
            lastNameError.setValue(StringIds.errorFieldRequired)
        }
        // An empty email gets the required message, while a non-empty but malformed one gets the
        // invalid message.
        if (email.isEmpty() || InputValidator.isValidEmail(email).not()) {
            isError = true
            emailError.setValue(if (email.isNotEmpty()) StringIds.errorInvalidEmail else StringIds.errorFieldRequired)
            loadingState.stop()
        }
        if (password.isEmpty() || InputValidator.isValidPassword(password).not()) {
            isError = true
            passwordError.setValue(if (password.isNotEmpty()) StringIds.errorInvalidPassword else StringIds.errorFieldRequired)
            loadingState.stop()
        }
        if (passwordConfirmation.isEmpty() || InputValidator.isValidPassword(passwordConfirmation).not()) {
            isError = true
            if (passwordConfirmation.isNotEmpty()) {
                passwordConfirmationError.setValue(StringIds.errorInvalidPassword)
            } else passwordConfirmationError.setValue(StringIds.errorFieldRequired)
            loadingState.stop()
        }
        // This check runs after the format checks and overwrites both password errors. For
        // example, password "abc" with an empty confirmation ends with a mismatch error on both
        // fields instead of invalid or required.
        if (password != passwordConfirmation) {
            isError = true
            loadingState.stop()
            passwordError.setValue(StringIds.errorPasswordsMismatch)
            passwordConfirmationError.setValue(StringIds.errorPasswordsMismatch)
        }
        if (!consentGiven) {
            isError = true
            loadingState.stop()
            consentError.setValue(StringIds.errorFieldRequired)
            // Pushes false so the checkbox shows the unchecked state next to its error.
            consentChecked.setValue(false)
        }

        if (!isError) registerUser()
    }

    companion object {
        /**
         * Builds the view model with no constructor arguments.
         */
        val factory = ViewModelFactories.noArgsFactory { RegistrationViewModel() }
    }
}
