/*
 * Holds the state of a support request form. Each field setter stores its input and clears that
 * field's error. validate checks every field and posts error string ids, and only when all checks
 * pass does submitRequest send the request through SupportRepository. Dependencies come lazily
 * from Koin. Results reach the screen through single-event LiveData for toasts, submit success and
 * errors. loadingState follows the cached support chats and picks the entry whose account id
 * matches the device id.
 */
package app.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.account.TenantData
import app.tracking.Tracker
import app.api.SupportRepository
import app.network3.AppApi
import app.payment.AccountInfo
import app.resources.StringIds
import app.sheet.RegistrationMode
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.text.InputValidator
import app.support2.SingleEventLiveData
import checkout.TenantSelectionScreen as TenantSelection
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import ru.pelveza.data.entities.remote.SupportDtoRequest
import app.result.ApiResult
import app.account.PersonDetailData
import app.tenant.TenantSelectionListener

class SupportViewModel : ScopedComponent() {

    companion object {

        private val factory = ViewModelFactories.noArgsFactory { SupportViewModel() }

        fun getFactory() = factory
    }

    private var tenant: TenantData? = null
    /**
     * valid is the consent flag that is sent as agree and that validate requires. agreed only
     * takes part in the message check.
     */
    private var agreed = false
    private var valid = true
    private var name: String = ""
    private var email: String = ""
    private var phone: String = ""
    private var tenantCode: String = ""
    private var message: String = ""
    private var subject: String = ""

    /**
     * Each dependency is fetched from Koin on first use. SYNCHRONIZED makes the initializer run
     * once, even when several threads read the value at the same time.
     */
    private val analyticsLazy: Lazy<Tracker> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<Tracker>() }

    private val supportRepositoryLazy: Lazy<SupportRepository> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<SupportRepository>() }

    private val cacheRepositoryLazy: Lazy<AppApi> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<AppApi>() }

    private val toastEvents = SingleEventLiveData<String>()
    private val submitEvents = SingleEventLiveData<Unit>()
    /**
     * These initializers run at construction and go through the lazy getters below. The Lazy
     * fields above must therefore stay declared before them, or they would still be null when read
     * here.
     */
    private val supportChats = supportRepository.observeSupportChats()
    private val validityEvents = SingleEventLiveData<Boolean>()
    private val submitErrorEvents = SingleEventLiveData<String?>()
    val validityState = cacheRepository.getCount()

    /**
     * Emits the first cached entry whose accountId equals session.getDeviceId(). It emits null
     * when the list is empty or nothing matches, and it recomputes on every change of the list.
     */
    val loadingState: LiveData<AccountInfo?> = supportChats.map {
        it.firstOrNull { item -> item.accountInfoData.accountId == session.getDeviceId() }
    }

    val emailState = MutableLiveData<String?>()
    val tenantNameState = MutableLiveData<String?>()
    val nameState = MutableLiveData<String?>()
    val cityState = MutableLiveData<String?>()
    /**
     * Each error stream holds a StringIds resource id, or null once the matching setter runs.
     */
    val subjectErrorEvents = MutableLiveData<Int?>()
    val agreedErrorEvents = MutableLiveData<Int?>()
    val nameErrorEvents = MutableLiveData<Int?>()
    val cityErrorEvents = MutableLiveData<Int?>()
    val phoneErrorEvents = MutableLiveData<Int?>()
    val tenantErrorEvents = MutableLiveData<Int?>()
    val messageErrorEvents = MutableLiveData<Int?>()
    val emailErrorEvents = MutableLiveData<Int?>()

    private val supportRepository
        get() = supportRepositoryLazy.value

    private val cacheRepository
        get() = cacheRepositoryLazy.value
    val analytics
        get() = analyticsLazy.value

    fun getPhone() = phone

    fun getTenant() = tenant

    fun getMessage() = message

    fun getName() = name

    fun getSubject() = subject

    fun getEmail() = email

    fun getToastEvents() = toastEvents

    fun getValidity() = validityEvents

    fun getSubmitError() = submitErrorEvents

    fun getSubmitRequestEvents() = submitEvents

    // The streams under the names the form reads them by: the send error, the submit button's
    // state and the server's answer.
    fun getSubmitEvents() = submitErrorEvents

    fun getValidityEvents() = validityEvents

    fun getMessageEvents() = toastEvents

    fun getTenantCodeState() = tenantCode

    fun isValid() = valid

    /**
     * Each setter clears its field's error, so an error shown by validate disappears as soon as
     * the user edits that field.
     */
    fun setEmail(value: String) {
        emailErrorEvents.value = null
        this.email = value
    }

    /** The address field: the form's address is held in [email] (sent as the request's address). */
    fun setAddress(value: String) = setEmail(value)

    /**
     * The agreement error is cleared only on true, so it stays visible after unchecking.
     * validityEvents always receives the new value.
     */
    fun setValid(value: Boolean) {
        if (value) agreedErrorEvents.value = null
        validityEvents.value = value
        valid = value
    }

    fun setTenantCode(value: String) {
        cityErrorEvents.value = null
        this.tenantCode = value
    }

    fun setPhone(value: String) {
        phoneErrorEvents.value = null
        this.phone = value
    }

    fun setMessage(value: String) {
        this.message = value
        this.messageErrorEvents.value = null
    }

    fun setTenant(value: TenantData?) {
        tenantErrorEvents.value = null
        this.tenant = value
    }

    fun setName(value: String) {
        this.nameErrorEvents.value = null
        this.name = value
    }

    fun setSubject(value: String) {
        subjectErrorEvents.value = null
        this.subject = value
    }

    /**
     * agreed has no error stream of its own; in validate, its failure shows through
     * messageErrorEvents.
     */
    fun setAgreed(value: Boolean) {
        this.agreed = value
    }

    /**
     * Fills the display fields from an account. emailState takes the first person's name,
     * nameState the pay code and cityState the email. tenantNameState joins region and street with
     * one space, so "North" and "Main 5" give "North Main 5". A null or empty persons list leaves
     * emailState unchanged, and a first person that is not a PersonDetailData makes the cast
     * throw.
     */
    fun applyTenantDetails(item: AccountInfo) {
        item.persons?.let {
            if (it.isNotEmpty()) {
                emailState.value = (it[0] as PersonDetailData).name
            }
        }

        nameState.value = item.accountInfoData.payCode
        cityState.value = item.accountInfoData.email
        tenantNameState.value = item.accountInfoData.regionAddress + " " + item.accountInfoData.streetAddress
    }

    fun openTenantListener(tenantListener: TenantSelectionListener) {
        tracker.navigateTo(
            TenantSelection(
                tenantListener,
                RegistrationMode.SUPPORT
            )
        )
    }

    /**
     * Every check runs, so all empty fields get their errors at once rather than only the first.
     * The loading indicator is shown first and hidden by any failing check. When no check fails,
     * it stays on until submitRequest hides it on the response.
     */
    fun validate() {
        analytics.showLoading()
        var hasErrors = false

        if (tenant == null) {
            analytics.hideLoading()
            tenantErrorEvents.value = StringIds.fieldRequired
            hasErrors = true
        }

        if (name.isEmpty()) {
            analytics.hideLoading()
            nameErrorEvents.value = StringIds.fieldRequired
            hasErrors = true
        }

        if (email.isEmpty()) {
            analytics.hideLoading()
            emailErrorEvents.value = StringIds.fieldRequired
            hasErrors = true
        }

        if (phone.isEmpty()) {
            analytics.hideLoading()
            phoneErrorEvents.value = StringIds.fieldRequired
            hasErrors = true
        }

        // An empty code gives fieldRequired. A non-empty code that InputValidator rejects
        // gives fieldInvalid. Both go to cityErrorEvents.
        if (tenantCode.isEmpty() || !InputValidator.isValid(tenantCode)) {
            analytics.hideLoading()
            cityErrorEvents.value = if (tenantCode.isNotEmpty()) StringIds.fieldInvalid
            else StringIds.fieldRequired
            hasErrors = true
        }

        // A filled message still fails when agreed is false, but as fieldInvalid. So "Hi" with
        // agreed false gives fieldInvalid, and an empty message gives fieldRequired whatever
        // agreed is.
        if (message.isEmpty() || !agreed) {
            analytics.hideLoading()
            messageErrorEvents.value = if (message.isNotEmpty()) StringIds.fieldInvalid
            else StringIds.fieldRequired
            hasErrors = true
        }

        if (subject.isEmpty()) {
            analytics.hideLoading()
            subjectErrorEvents.value = StringIds.fieldRequired
            hasErrors = true
        }

        // A false valid flag also re-posts false on validityEvents, alongside the required error.
        if (!valid) {
            analytics.hideLoading()
            agreedErrorEvents.value = StringIds.fieldRequired
            validityEvents.value = false
            hasErrors = true
        }

        if (!hasErrors) submitRequest()
    }

    /**
     * Called only from validate once tenant has passed its null check, which the !! below relies
     * on. The account id falls back to "" when no device id is available.
     */
    private fun submitRequest() = launch(errorHandler) {
        val chatData = SupportDtoRequest(
            accountId = session.getDeviceId() ?: "",
            address = email,
            agree = valid,
            phoneNumber = message,
            textMessage = subject,
            surname = name,
            tenantId = tenant!!.tenantId,
            payCode = tenantCode,
            email = phone
        )

        // On success, a non-empty server message is posted as a toast before submitEvents fires;
        // an empty one skips the toast. A failure posts its message to submitErrorEvents.
        when (val result = supportRepository.sendSupportRequest(chatData)) {
            is ApiResult.Success -> {
                analytics.hideLoading()
                if (result.data.isNotEmpty())
                    toastEvents.value = result.data
                submitEvents.value = Unit
            }

            is ApiResult.Failure -> {
                analytics.hideLoading()
                submitErrorEvents.value = result.message
            }
        }
    }

    /**
     * Refreshes the cached support chats that supportChats and loadingState follow. The Boolean
     * result is ignored, and only a failure posts a message, on the same stream as send errors.
     */
    fun loadCurrentState() = launch(errorHandler) {
        analytics.showLoading()
        val result = supportRepository.fetchSupportChats()
        when (result) {
            is ApiResult.Success -> {
                analytics.hideLoading()
            }

            is ApiResult.Failure -> {
                analytics.hideLoading()
                submitErrorEvents.value = result.message
            }
        }
    }
}
