/*
 * Holds the state of a payment screen. Selecting an account fills the amount, name, fee and
 * auto-pay LiveData, and posts that account's first payment item as the method. checkAndPay checks
 * the entered amount string, then branches on the current method to one of two coroutines. Each
 * coroutine calls PaymentApi, shows and hides the tracker's progress, and reports through
 * errorEventData or through a web-view event or resultData. initHistory must run before
 * paymentHistory is read, because it is lateinit.
 */
package app.payment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.PaymentApi
import app.account.PaymentData
import app.payment.AccountInfo
import app.payment.PaymentListItem
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import checkout.OpenWebViewEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ui.payment.webview.WebViewParams

class PaymentViewModel : ScopedComponent() {
    companion object {
        val factory = ViewModelFactories.noArgsFactory(::PaymentViewModel)
    }

    private val tracker by inject<Tracker>()
    private val repo by inject<PaymentApi>()
    var amount: String = "0";

    val errorEventData = SingleEventLiveData<String>()

    val resultData = SingleEventLiveData<Pair<String, String>>()
    var selectedPayment: AccountInfo? = null
        set(b) {
            field = b
            val data = b?.accountInfoData
            if (data != null) {
                _amount.value = data.messageForPayment
                _name.value = data.payCode
                _fee.value = data.balance.toString()
                _auto.value = data.isPaymentBySbolEnabled || data.isPaymentByCardEnabled
            }
            _paymentMethodLive.postValue(b?.let { b.buildPaymentItems().first() })
        }
    private val _paymentMethodLive = SingleEventLiveData<PaymentListItem>()
    val paymentMethodLive: LiveData<PaymentListItem> = _paymentMethodLive

    lateinit var paymentHistory: LiveData<List<PaymentData>>;
    val balance: LiveData<List<AccountInfo>> = repo.observeServices()

    private val _amount = MutableLiveData<String>()
    val amountLive: LiveData<String> = _amount
    private val _name = MutableLiveData<String>()
    val nameLive: LiveData<String> = _name
    private val _fee = MutableLiveData<String>()
    val feeLive: LiveData<String> = _fee
    private val _auto = MutableLiveData<Boolean>()
    val autoPayLive: LiveData<Boolean> get() = _auto
    var isAutoPay = false

    fun selectPaymentFromList(items: List<AccountInfo>) {
        // Picks the first account whose accountId equals session.deviceId. If none matches, null
        // is assigned and the selection is cleared.
        val match = items.firstOrNull { it.accountInfoData.accountId == session.deviceId }
        selectedPayment = match
    }

    fun initHistory(){ paymentHistory = repo.observeLimits() }

    fun checkAndPay(){
        // Text that does not parse counts as 0.0. So "abc" and "0.001" both post the error below,
        // while "12.5" passes.
        val amt = amount.toDoubleOrNull() ?: 0.0
        if (amt < 0.01) { errorEventData.postValue("Сумма платежа не может быть меньше копейки"); return }
        // Uses the last method delivered to the stream. Any other item type, or no value, does
        // nothing.
        when (paymentMethodLive.value){
            is PaymentListItem.BankCardItem -> payByCard()
            is PaymentListItem.SberbankOnlineItem -> payByBank()
            else -> {}
        }
    }

    private fun payByCard() = launch(exceptionHandler) {
        tracker.showProgress()
        // A missing account or missing data gives 0.0, so nothing is added. For example, amount
        // "100" with insuarenceCalc 15.5 and auto-pay on sends "115.5".
        val insurance = selectedPayment?.accountInfoData?.insuarenceCalc?:0.0
        // With auto-pay enabled, the insurance charge is added to the entered amount
        val pay = if (isAutoPay && (insurance > 0.0)) (amount.toDouble() + insurance).toString() else amount
        when (val result = repo.setServiceEnabled(pay, isAutoPay)){
            is ApiResult.Success -> {
                tracker.hideProgress()
                // On success, the returned value opens a web view along with the two route
                // strings.
                router.post(OpenWebViewEvent(WebViewParams(result.value, "Home/Success", "Home/Fail")))
            }
            is ApiResult.Failure -> {
                tracker.hideProgress()
                errorEventData.value = result.error
            }
        }
    }

    private fun payByBank() = launch(exceptionHandler) {
        tracker.showProgress()
        val insurance = selectedPayment?.accountInfoData?.insuarenceCalc?:0.0
        // Uses the same amount rule as payByCard. It differs only in the API call and in handing
        // the returned pair to resultData instead of opening a web view.
        val pay = if (isAutoPay && (insurance > 0.0)) (amount.toDouble() + insurance).toString() else amount
        when (val result = repo.updateServiceState(pay, isAutoPay)){
            is ApiResult.Success -> {
                tracker.hideProgress()
                resultData.value = result.value
            }
            is ApiResult.Failure -> {
                tracker.hideProgress()
                errorEventData.value = result.error
            }
        }
    }

    /**
     * postValue delivers later on the main thread, so value shows the new method only after that
     * delivery.
     */
    fun selectPaymentMethod(paymentMethod: PaymentListItem){ _paymentMethodLive.postValue(paymentMethod) }

    fun refreshHistory() = launch(exceptionHandler) {
        tracker.showProgress()
        // The success value is discarded; only progress and errors are handled here.
        when (val result = repo.fetchTariffs()){
            is ApiResult.Success -> { tracker.hideProgress() }
            is ApiResult.Failure -> { tracker.hideProgress(); errorEventData.value = result.error }
        }
    }
}
