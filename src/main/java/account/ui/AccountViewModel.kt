/*
 * Keeps the selected AccountInfo, publishes its fields to the UI through LiveData, and runs a
 * sign-in sequence in a coroutine. setAccount must be called with a non-null account before
 * signIn, because signIn reads the stored account's id directly. A successful sign-in only sets
 * signedIn and leaves the loading indicator up. onAccountLoaded then finishes the flow: it stores
 * the id, hides loading and sends NavigateHome. Every failure hides loading and emits the error
 * message once through errorEvent.
 */
package account.ui

import app.account.AccountData
import app.result.ApiResult
import app.api.PaymentService
import app.api.TicketService
import app.payment.AccountInfo
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import checkout.NavigateHome
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AccountViewModel : ScopedComponent() {

    /**
     * Public, so a screen can share the same injected Tracker that drives the loading indicator
     * here.
     */
    val session2 by inject<Tracker>()

    private val repository by inject<TicketService>()

    private val interactor by inject<PaymentService>()

    private var account: AccountInfo? = null

    private val errorEvent = SingleEventLiveData<String>()

    /**
     * Initialised when the view model is constructed, so the lazily injected interactor is
     * resolved at creation.
     */
    private val accountData = interactor.observeHistory() as LiveData<List<AccountData>>

    private val nameData = MutableLiveData<String>()

    private val infoData = MutableLiveData<Pair<String, String>>()

    private val countData = MutableLiveData<String>()

    private val pagesData = MutableLiveData<String>()

    private val flagData = MutableLiveData<List<*>>()

    /**
     * Set to true only when submit succeeds inside signIn, and never reset here; it gates
     * onAccountLoaded.
     */
    private var signedIn: Boolean = false

    fun getAccount() = account

    val errorEventLiveData get() = errorEvent

    val accountLiveData get() = accountData

    val nameLiveData get(): LiveData<String> = nameData

    val countLiveData get(): LiveData<String> = countData

    val pagesLiveData: LiveData<String> get() = pagesData

    val flagLiveData: LiveData<List<*>> get() = flagData

    val infoLiveData: LiveData<Pair<String, String>> get() = infoData

    fun onAccountLoaded(accountData: AccountData) {
        // Account data that arrives before a successful sign-in is ignored, so it never triggers
        // navigation.
        if (!signedIn) return
        session.setAccountId(accountData.accountId)
        session2.hideLoading()
        tracker.send(NavigateHome())
    }

    // Fetches the invoice, then the methods, then submits; success marks the user as signed in
    fun signIn() = launch(coroutineContext) {
        // Loading stays visible on the success path; it is hidden later in onAccountLoaded, or
        // immediately on either failure below.
        session2.showLoading()
        // Throws if setAccount has not been given a non-null account.
        val result = interactor.fetchInvoice(account!!.accountInfoData.accountId)
        if (result is ApiResult.Success) {
            interactor.fetchMethods()
            when (val pay = repository.submit()) {
                is ApiResult.Success -> signedIn = true
                is ApiResult.Failure -> {
                    session2.hideLoading()
                    errorEvent.value = pay.error
                }
            }
        } else if (result is ApiResult.Failure) {
            session2.hideLoading()
            errorEvent.value = result.error
        }
    }

    fun setAccount(accountInfo: AccountInfo?) {
        // Passing null clears the stored account but leaves the published values as they were.
        account = accountInfo
        if (accountInfo == null) return
        nameData.value = accountInfo.accountInfoData.name
        infoData.value = Pair(accountInfo.accountInfoData.firstName, accountInfo.accountInfoData.lastName)
        // Counts are published as text, e.g. pagesCount 3 becomes "3".
        pagesData.value = accountInfo.accountInfoData.pagesCount.toString()
        countData.value = accountInfo.accountInfoData.ordersCount.toString()
        flagData.value = accountInfo.persons
    }

    companion object {
        private val factory = noArgsFactory { AccountViewModel() }

        fun getFactory() = factory
    }
}
