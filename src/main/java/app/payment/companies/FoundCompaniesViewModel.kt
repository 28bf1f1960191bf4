/*
 * Handles a tapped company by looking it up again by its inn, building a payment check request
 * from the returned step and sum, and opening the check screen on success. Progress goes out
 * through loading, and failure messages go through the single-event events stream, which the
 * fragment shows as dialogs.
 */
package app.payment.companies

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.PaymentApi
import app.payment.mapping.PaymentServiceMapper.map as toPayService
import app.result.ApiResult
import checkout.CheckPayResponseEvent as PaymentCheckScreen
import app.sheet.ScopedComponent
import app.sheet.viewModelFactoryWithArg
import app.support2.SingleEventLiveData
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.pelveza.data.entities.remote.PaymentServiceDto

class FoundCompaniesViewModel(private val list: List<PaymentServiceDto>) : ScopedComponent() {
    private val servicesState = MutableLiveData(list)
    val servicesLiveData: LiveData<List<PaymentServiceDto>> = servicesState
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState
    private val events = SingleEventLiveData<String>()

    fun getEvents(): SingleEventLiveData<String> = events

    /**
     * Runs in the component's coroutine scope, so values are set with postValue; loading is
     * cleared whichever ApiResult comes back, and a result that is neither Success nor Failure
     * posts no message.
     */
    fun selectCompany(item: PaymentServiceDto) = launch {
        loadingState.postValue(true)

        val servicesResponse = api.getPaymentServiceList(inn = item.inn)

        // Without a successful lookup there is nothing to check
        if (servicesResponse !is ApiResult.Success) {
            loadingState.postValue(false)
            if (servicesResponse is ApiResult.Failure) events.postValue(servicesResponse.message)
            return@launch
        }

        // Only the tapped item, mapped with its own pars, is sent; step and sum come from the
        // fresh lookup.
        val checkRequest = PaymentCheckPayRequest(
            servicesResponse.data.step,
            servicesResponse.data.summa,
            null, 0, listOf(toPayService(item, item.pars)), null, null)

        Log.d("TAG_APP", "FoundCompaniesViewModel.onItemSelect(): step=${checkRequest.step}")

        val checkResult = api.checkPayment(checkRequest)

        loadingState.postValue(false)

        when (checkResult) {
            is ApiResult.Success -> tracker.navigateTo(PaymentCheckScreen(checkResult.data))
            is ApiResult.Failure -> events.postValue(checkResult.message)
        }
    }

    companion object {
        val factory = viewModelFactoryWithArg(::FoundCompaniesViewModel)
    }

    /**
     * Resolved through Koin on first use.
     */
    private val api by lazy { get<PaymentApi>() }
}
