/*
 * Holds checkout and notification state for the screens that reach it through getInstance, which
 * keeps one model per process while that model stays active. Most user actions become event
 * objects posted on tracker, some sticky, deferred or once-only. The login flag in session2 drives
 * resultLiveData and decides which event startPaymentFlow posts, and onCleared sets it back to
 * false. loadItems hands notification items to selectNextItem, which marks them read one at a time
 * through repository and sets commands to false when none is left or a call fails.
 */
package checkout

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.account.CounterValueData
import app.account.NotifyItemData
import app.account.RequestData
import app.result.ApiResult
import app.api.ContactService
import app.api.SessionStore
import app.network3.RemoteApi
import app.payment.AccountInfo
import app.payment.PushItem
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get

class CheckoutViewModel : ScopedComponent() {
    private val paymentService: RemoteApi by lazy { get<RemoteApi>() }
    private val repository: ContactService by lazy { get<ContactService>() }
    private val session2: SessionStore by lazy { get<SessionStore>() }
    /**
     * Set by the first startPaymentFlow call so that later calls without force post nothing, and
     * nothing here resets it.
     */
    private var requested = false
    var config: AccountInfo? = null
    // Once logged in, emits true after a one minute delay.
    val resultLiveData: MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Each true emission starts its own delayed job, so logging in twice within the minute
        // posts true twice, and false or null emissions start nothing.
        addSource(session2.session) { loggedIn ->
            if (loggedIn == true) {
                launch {
                    withContext(Dispatchers.Main) {
                        delay(60_000)
                        resultLiveData.postValue(true)
                    }
                }
            }
        }
    }

    var ready = false
    var count = 0
    var label = ""
    // The header text that the home screen sets and the meters screen shows, under the callers' name.
    var query: String?
        get() = label
        set(value) { label = value ?: "" }

    fun refresh() { tracker.post(RefreshCommand()) }

    val commands = SingleEventLiveData<Boolean>()
    fun requestHelp() { tracker.post(HelpRequest()) }
    fun submitRequest(requestData: RequestData) { tracker.post(SubmitRequest(requestData)) }
    fun requestCancel() { tracker.post(RefreshEvent()) }
    fun dismiss() { tracker.postSticky(Dismiss()) }
    fun requestConfirm() { tracker.post(ConfirmRequest()) }
    fun requestBack() { tracker.post(BackRequest()) }
    fun requestRetry() { tracker.post(RetryRequest()) }
    fun requestClose() { tracker.post(CloseRequest()) }
    fun requestReset() { tracker.post(ResetRequest()) }


    /**
     * The two service calls run in order, and ConfirmRequest is posted only after both return, so
     * if either throws, no event is posted.
     */
    fun confirmPayment(paymentId: String, status: String): Job =
        launch(context = ioContext()) {
            paymentService.ticketHistory(paymentId, status)
            paymentService.paymentList()
            tracker.postDeferred(ConfirmRequest())
        }

    fun loadProfile(token: String): Job = launch(context = ioContext()) {
        paymentService.registerPush(token)
    }

    fun activateSession() { session2.setLoggedIn(true) }

    fun startPaymentFlow(force: Boolean) {
        // For example, the first call with force false posts ContinuePayment or LoginRequired by
        // the login state at that moment, a second such call returns at once, and force true posts
        // again.
        if (requested && !force) return
        requested = true
        tracker.postSticky(
            if (session2.isLoggedIn()) ContinuePayment() else LoginRequired()
        )
    }

    var filter: CounterValueData? = null

    var discount: PushItem? = null
        set(value) {
            field = value
            // Only a non-null discount signals alerts, and setting null clears the field without a
            // signal.
            if (value != null) alerts.setValue(true)
        }
    val alerts = SingleEventLiveData<Boolean>()

    var items: List<NotifyItemData>? = null
    private var selectedItem: NotifyItemData? = null
    // Marks the current item as read and continues with the next unread one until none is left.
    suspend fun selectNextItem(notifyId: String) {
        val response = repository.sendMessage(notifyId)
        // A Failure ends the chain and leaves items and selectedItem as they were, with the
        // current item still unread.
        when (response) {
            is ApiResult.Success -> {
                // With three unread items, the chain makes three sendMessage calls, one per item
                // in list order, before commands gets false.
                selectedItem?.let { shown -> items?.forEach { item ->
                    if (item.notifyId == shown.notifyId) item.isUnread = false
                } }
                selectedItem = items?.firstOrNull { it.isUnread }
                // When no unread item remains, the selection and the list are both cleared, so a
                // later loadItems starts fresh.
                selectedItem?.let { next -> selectNextItem(next.notifyId) } ?: run { selectedItem = null; items = null; commands.setValue(false) }
            }
            is ApiResult.Failure -> commands.setValue(false)
        }
    }
    override fun onCleared() {
        super.onCleared()
        // Clearing the model sets the session flag back to false, the state that activateSession
        // sets to true.
        session2.setLoggedIn(false)
    }

    fun loadItems(items: List<NotifyItemData>): Job =
        launch(context = ioContext()) {
            this@CheckoutViewModel.items = items
            // An empty list, or one with no unread item, is stored but starts no chain, so
            // commands gets no value.
            items.takeIf { it.isNotEmpty() }?.run {
                this@CheckoutViewModel.items?.let {
                    selectedItem = it.firstOrNull { it.isUnread }
                    selectedItem?.let { item -> selectNextItem(item.notifyId) }
                }
            }
        }

    /**
     * Posts the same Dismiss event as dismiss, but through postOnce instead of postSticky.
     */
    fun clearState() { tracker.postOnce(Dismiss()) }
    var enabled = true

    companion object {
        private lateinit var instance: CheckoutViewModel
        val factory = ViewModelFactories.noArgsFactory { CheckoutViewModel() }
        fun getInstance(viewModelStoreOwner: ViewModelStoreOwner): CheckoutViewModel {
            // The first owner's ViewModel is cached for the process; later owners get that same
            // instance, not one scoped to them.
            // A model cleared with its owner (its jobs cancelled) is replaced by a new one.
            if (!this::instance.isInitialized || !instance.isActive) {
                // ViewModelProvider returns the CheckoutViewModel already held in the owner's
                // store, or else builds one through factory.
                instance = ViewModelProvider(viewModelStoreOwner, factory()).get(CheckoutViewModel::class.java)
            }
            return instance
        }

        // The same model under the names its callers use (Kotlin and Java, static and companion).
        @JvmField
        val companion = this

        @JvmStatic
        fun get(owner: ViewModelStoreOwner) = getInstance(owner)

        @JvmStatic
        fun of(owner: ViewModelStoreOwner) = getInstance(owner)

        @JvmStatic
        fun from(owner: ViewModelStoreOwner) = getInstance(owner)

        @JvmStatic
        fun resolveFrom(owner: ViewModelStoreOwner) = getInstance(owner)
    }
}
