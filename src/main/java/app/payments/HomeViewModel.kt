/*
 * Backs the home screen: it turns account, invoice and payment data from the repositories into
 * LiveData fields, starts payments, and posts navigation events through the tracker.
 * findCurrentInvoice picks an AccountInfo from loadedAccounts, and setCurrentInvoice spreads it
 * over the per-field LiveData and the payment flags. currentInvoice, pendingPayment, items and
 * selectedItem are shared between the methods. currentInvoice must be set before payWithMethod or
 * openPaymentScreen runs, because both force-unwrap it. A push is stored by
 * applyPendingPayment(push), which may switch accounts first, and the no-argument
 * applyPendingPayment acts on it once the matching invoice is current.
 */
package app.payments

import app.result.ApiResult
import app.tracking.Tracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.account.AccountData
import app.account.RequestData
import app.api.OrderRepository
import app.api.TicketService
import app.payment.AccountBottomSheetItem
import app.payment.AccountInfo
import app.payment.PaymentListItem
import app.payment.PushItem
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import checkout.OpenAccountSelector
import checkout.OpenAutoPaySettings
import checkout.OpenHome
import checkout.OpenInvoice
import checkout.OpenPaymentHistory
import checkout.OpenPaymentMethods
import checkout.OpenPaymentScreen
import checkout.OpenPaymentService
import checkout.OpenProfile
import checkout.OpenRequest
import checkout.OpenWebView
import checkout.RefreshEvent
import checkout.ScanRequestEvent
import checkout.SendInvoiceEvent
import checkout.ShowMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.data.entities.remote.InvoiceDto
import ui.payment.webview.WebViewParams

/**
 * Built only through the companion's no-argument factory; the three dependencies are injected
 * lazily by Koin on first use.
 */
class HomeViewModel : ScopedComponent() {

    /**
     * Each request calls show before it starts and calls hide on its result; setCurrentInvoice
     * also calls hide at the end.
     */
    val loadingState by inject<Tracker>()
    private val requireInvoiceRepository by inject<TicketService>()
    private val requireHomeRepository by inject<OrderRepository>()

    /**
     * Rows for the account bottom sheet, rebuilt by syncAccounts; their select flags are changed
     * in place, and selectedItem points at one of these instances.
     */
    val items = ArrayList<AccountBottomSheetItem>()
    private val accountsData = MutableLiveData<Boolean>()
    val accounts : LiveData<Boolean> = accountsData

    private val balanceLabelData = MutableLiveData<String?>()
    val balanceLabel : LiveData<String?> = balanceLabelData

    val paymentEvent = SingleEventLiveData<Any>()

    private val nameData = MutableLiveData<String>()
    val name : LiveData<String> = nameData

    private val amountData = MutableLiveData<String>()
    val amount : LiveData<String> = amountData

    private val statusData = MutableLiveData<String?>()
    val status : LiveData<String?> = statusData

    private val invoiceData = MutableLiveData<AccountInfo>()
    val invoice = invoiceData

    private val periodData = MutableLiveData<Pair<Boolean, Boolean>>()
    val period : LiveData<Pair<Boolean, Boolean>> = periodData

    private val datesData = MutableLiveData<Pair<String, String>>()
    val dates : LiveData<Pair<String, String>> = datesData

    private val descriptionData = MutableLiveData<String?>()
    val description : LiveData<String?> = descriptionData

    private val currencyData = MutableLiveData<Boolean>()
    val currency : LiveData<Boolean> = currencyData

    val successEvent = SingleEventLiveData<Any>()

    /**
     * Starts false and becomes true on the first setCurrentInvoice call, even when that call
     * passes null.
     */
    private val enabledData = MutableLiveData(false)
    val enabled : LiveData<Boolean> = enabledData

    private val autoPayData = MutableLiveData<Boolean?>(false)
    val autoPay : LiveData<Boolean?> = autoPayData

    val paymentStatus = requireHomeRepository.observeDrafts()

    private val invoiceListData = MutableLiveData<List<RequestData>>()
    /**
     * Keeps only the session account's requests with status 1, recomputed whenever setInvoiceList
     * or selectAccount posts a new list.
     */
    val filteredInvoices = invoiceListData.map { list -> list.filter { it.accountId == session.deviceId && it.status == 1} }

    /**
     * Set only through applyPendingPayment(push); while non-null, findCurrentInvoice looks up this
     * push's account instead of the session's.
     */
    var pendingPayment: PushItem? = null
        private set
    /**
     * Copied from the invoice's isEmailOn and isNoPrint in setCurrentInvoice and sent by
     * loadPaymentOptions; they are public vars, so callers may change them in between.
     */
    var autoPayEnabled = false
    var isRecurringEnabled = false
    var currentInvoice: AccountInfo? = null
        private set
    var selectedItem: AccountBottomSheetItem? = null

    val messageEvent = SingleEventLiveData<String>()
    val loadedAccounts = requireHomeRepository.observeCart()
    val historyList = requireHomeRepository.observeOrders()

    companion object Factory {
        val factory = ViewModelFactories.noArgsFactory {
            HomeViewModel()
        }
    }

    fun setInvoiceList(list: List<RequestData>) {
        invoiceListData.value = list
    }

    /**
     * Posts an empty list first so the previous account's requests disappear at once, switches the
     * session token to this account, then starts the reloads. Rows match only when both payCode
     * and accountId are equal; if none matches, selectedItem keeps its earlier value.
     */
    fun selectAccount(item: AccountBottomSheetItem) {
        invoiceListData.value = emptyList()
        session.setAuthToken(item.accountId)
        refreshInvoices()
        loadAccountSummary()
        items.forEach {
            it.select = item.payCode == it.payCode && item.accountId == it.accountId
            if (it.select)
                selectedItem = it
        }
        refreshAccounts()
    }

    fun payWithMethod(
        paymentMethod: PaymentListItem,
        withInsurance: Boolean
    ) {
        when (paymentMethod) {
            is PaymentListItem.SberbankOnlineItem -> payByBank(withInsurance)
            is PaymentListItem.BankCardItem -> payByCard(withInsurance)
        }
    }

    private fun payByCard(
        withInsurance: Boolean
    ) = launch(coroutineContext) {
        loadingState.show()
        // Insurance is added only when it is requested and insuarenceCalc is positive: a balance
        // of 100 with insuarenceCalc 12.5 gives 112.5, while insuarenceCalc 0 leaves 100. The
        // amount is sent as its string form.
        val amount = withInsurance.takeIf { it && currentInvoice!!.accountInfoData.insuarenceCalc > 0 }?.let { currentInvoice!!.accountInfoData.balance + currentInvoice!!.accountInfoData.insuarenceCalc } ?: currentInvoice!!.accountInfoData.balance

        when (val result = requireHomeRepository.fetchOrders(amount.toString(), withInsurance)) {
            is ApiResult.Success -> {
                loadingState.hide()
                // The success data is cast to String and opened in the web view, together with the
                // two fixed route strings.
                tracker.post(OpenWebView(WebViewParams(result.data as String, "Home/Success", "Home/Fail")))
            }
            is ApiResult.Failure -> {
                loadingState.hide()
                messageEvent.value = result.error
            }
        }
    }

    private fun payByBank(
        withInsurance: Boolean
    ) = launch(coroutineContext) {
        loadingState.show()
        // Uses the same amount rule as payByCard, but a success is emitted once through
        // successEvent instead of opening a web view.
        val amount = withInsurance.takeIf { it && currentInvoice!!.accountInfoData.insuarenceCalc > 0.0 }?.let { currentInvoice!!.accountInfoData.balance + currentInvoice!!.accountInfoData.insuarenceCalc } ?: currentInvoice!!.accountInfoData.balance

        when (val result = requireHomeRepository.createOrder(amount.toString(), withInsurance)) {
            is ApiResult.Success -> {
                loadingState.hide()
                successEvent.value = result.data
            }
            is ApiResult.Failure -> {
                loadingState.hide()
                messageEvent.value = result.error
            }
        }
    }

    /**
     * The history fetch runs as a separate coroutine whose result is ignored, and the account
     * summary is requested alongside it.
     */
    fun refreshData() {
        launch(coroutineContext) {
            requireHomeRepository.fetchHistory()
        }
        loadAccountSummary()
    }

    fun loadPaymentOptions() = launch(coroutineContext) {
        loadingState.show()
        when (val result = requireHomeRepository.syncOrders(autoPayEnabled, isRecurringEnabled)) {
            is ApiResult.Success -> {
                loadingState.hide()
                // The single-event LiveData delivers the result only once, so a rotated screen
                // does not repeat the navigation.
                paymentEvent.value = result.data
            }
            is ApiResult.Failure -> {
                loadingState.hide()
                messageEvent.value = result.error
            }
        }
    }

    fun applyPendingPayment() = launch(coroutineContext) {
        // Returns without doing anything when no push is waiting. Each branch below calls
        // applyPendingPayment(null), so a push is acted on only once.
        val push = pendingPayment ?: return@launch

        // Type 1 opens the request, 3 and 4 show a message after a short delay, the rest open home
        when(push.typeId)
        {
            1 -> {
                openInvoice(push.requestId.toString())
                applyPendingPayment(null)
            }
            3, 4 -> {
                delay(500)
                tracker.post(ShowMessage())
                applyPendingPayment(null)
            }
            else -> {
                openHome()
                applyPendingPayment(null)
            }
        }
    }

    /**
     * If the push's account already owns currentInvoice, the push is handled right away. Otherwise
     * the account is looked up in historyList and selected, and the push stays stored until
     * setCurrentInvoice calls applyPendingPayment. If the account is not found, the push just
     * waits.
     */
    fun applyPendingPayment(push: PushItem?) {
        pendingPayment = push
        if (push != null) {
            if (currentInvoice?.accountInfoData?.accountId == push.accountId)
                applyPendingPayment()
            else
            {
                val account = historyList.value?.firstOrNull { it.accountId == push.accountId }
                if (account != null)
                    selectAccount(AccountBottomSheetItem(account.accountId, account.payCode, account.surname, account.address, true))
            }
        }
    }

    private fun openInvoice(requestId: String) = launch(coroutineContext) {
        // The request list is fetched for the session's device id, which must be non-null here. A
        // failure or an unmatched requestId does nothing.
        when (val result = requireHomeRepository.deleteOrder(session.deviceId!!)) {
            is ApiResult.Success -> {
                val selected = result.data.firstOrNull { it.requestId == requestId}
                selected?.let {

                    delay(500)
                    tracker.post(
                        OpenAccountSelector(),
                        if (selected.status == 1) OpenRequest(it) else OpenInvoice(it)
                    )
                }
            }
            is ApiResult.Failure -> { }
        }
    }

    /**
     * The rows are rebuilt unselected, and the selection is then restored. With a selectedItem,
     * the row with the same payCode and accountId is selected and becomes the new selectedItem.
     * Without one, the row whose accountId equals the session device id is selected, but
     * selectedItem stays null.
     */
    fun syncAccounts(accountList: List<AccountData>) = launch(coroutineContext) {
        items.clear()
        accountList.forEach {
            items.add(AccountBottomSheetItem(it.accountId, it.payCode, it.surname, it.address, false))
        }
        if (selectedItem != null)
            items.forEach {
                it.select = selectedItem!!.payCode == it.payCode && selectedItem!!.accountId == it.accountId
                if (it.select)
                    selectedItem = it
            }
        else
            items.forEach {
                it.select = session.deviceId == it.accountId
            }
    }

    private fun refreshInvoices() = launch(coroutineContext) {
        loadingState.show()

        // Only a failure is acted on here: its message is posted, and the success result is
        // discarded.
        when (val result = requireHomeRepository.fetchOrder(session.deviceId ?: "")) {
            is ApiResult.Success -> { }
            is ApiResult.Failure -> {
                messageEvent.value = result.error
            }
        }
    }

    private fun loadAccountSummary() = launch(coroutineContext) {
        loadingState.show()

        when (val result = requireHomeRepository.cancelOrder(session.deviceId ?: "")) {
            is ApiResult.Success -> {
            }
            is ApiResult.Failure -> {
                messageEvent.value = result.error
            }
        }
    }

    private fun refreshAccounts() = launch(coroutineContext) {
        loadingState.show()

        // The loader is hidden on both outcomes, and the success data is not used.
        when (val result = requireInvoiceRepository.cancel()) {
            is ApiResult.Success -> loadingState.hide()
            is ApiResult.Failure -> {
                loadingState.hide()
                messageEvent.value = result.error
            }
        }
    }

    fun loadAutoPayStatus() = launch(coroutineContext) {
        when (val result = requireInvoiceRepository.fetchStatus()) {
            is ApiResult.Success -> {
                // True when at least one fetched item is unread; an empty list gives false.
                accountsData.value = result.data.any { it.isUnread }
            }
            is ApiResult.Failure -> {
                messageEvent.value = result.error
            }
        }
    }

    fun findCurrentInvoice()
    {
        // Yields null when loadedAccounts has not emitted yet or no account matches;
        // setCurrentInvoice then resets the displayed fields.
        val account = loadedAccounts.value?.firstOrNull { it.accountInfoData.accountId == (if (pendingPayment != null) pendingPayment!!.accountId else session.deviceId)}
        setCurrentInvoice(account)
    }

    fun clearCurrentInvoice() = launch(coroutineContext) {
        when (val result = requireHomeRepository.clearCart()) {
            is ApiResult.Success -> {
                // The message is cleared only on the cached object, so name shows the old text
                // until setCurrentInvoice runs again.
                currentInvoice?.accountInfoData?.notifyMessage = null
            }
            is ApiResult.Failure -> {
                messageEvent.value = result.error
            }
        }
    }

    /**
     * The first block runs only for a non-null invoice and ends with applyPendingPayment, so a
     * push that waited for an account switch fires once that account's invoice arrives. The fields
     * below are written in every case. With null, amount becomes the string "null", name becomes
     * empty and period keeps its last value. The loader started by the requests is hidden last.
     */
    fun setCurrentInvoice(info: AccountInfo?) {
        currentInvoice = info
        info?.let {
            invoiceData.value = it
            datesData.value = it.accountInfoData.invoiceLabel to it.accountInfoData.invoiceUrl
            autoPayEnabled = it.accountInfoData.isEmailOn
            isRecurringEnabled = it.accountInfoData.isNoPrint
            currencyData.value = it.accountInfoData.isCounterEnabled
            applyPendingPayment()
        }

        balanceLabelData.value = info?.accountInfoData?.regionAddress
        amountData.value = info?.accountInfoData?.balance.toString()
        nameData.value = info?.accountInfoData?.notifyMessage ?: ""
        statusData.value = info?.accountInfoData?.streetAddress
        descriptionData.value = info?.accountInfoData?.counterMessage
        enabledData.value = true
        autoPayData.value = info?.accountInfoData?.isEHybridEnabled
        info?.let {
            periodData.value = it.accountInfoData.isRequestEnabled to it.accountInfoData.isPaymentEnabled
        }
        loadingState.hide()
    }

    fun downloadInvoice() {
        // Needs dates to hold a value, which only a non-null setCurrentInvoice provides; otherwise
        // the force-unwrap throws.
        tracker.post(SendInvoiceEvent(InvoiceDto(0.0, dates.value!!.first, dates.value!!.second)))
    }

    fun openAccountList() {
        // Posts a refresh event rather than a navigation event.
        tracker.post(RefreshEvent())
    }
    fun openHome() {
        tracker.post(OpenHome())
    }
    fun openPaymentHistory() {
        tracker.post(OpenPaymentHistory())
    }
    fun openAccountSelector() {
        tracker.post(OpenAccountSelector())
    }
    /**
     * Posts the same two events that openInvoice posts for a status 1 request.
     */
    fun selectItem(item: RequestData) = tracker.post(OpenAccountSelector(), OpenRequest(item))
    fun openPaymentScreen() {
        // Throws unless setCurrentInvoice has stored a non-null invoice.
        tracker.post(OpenPaymentScreen(currentInvoice!!))
    }
    fun openPaymentMethods() {
        tracker.post(OpenPaymentMethods())
    }
    fun openPaymentService() {
        tracker.post(OpenPaymentService())
    }
    fun openAutoPaySettings() {
        tracker.post(OpenAutoPaySettings())
    }
    fun openProfile() {
        tracker.post(OpenProfile())
    }
    // The camera for a payment QR code, which the home screen offers next to the payee search.
    fun openCameraQr() {
        tracker.post(ScanRequestEvent())
    }
}
