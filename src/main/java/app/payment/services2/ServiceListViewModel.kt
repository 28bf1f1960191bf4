/*
 * Loads the services of one payment group once, when the view model is created, and runs a payment
 * check for a chosen service. Both requests go through PaymentApi, wrapped in tracker beginRequest
 * and endRequest calls. A success updates servicesData or posts a CheckPayResponseEvent on router,
 * and a failure puts its message into errors. The fragment reads services3 and errors and calls
 * payService and onScanRequested.
 */
package app.payment.services2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.PaymentApi
import app.result.ApiResult
import app.payment.mapping.PaymentServiceMapper
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import app.tracking.Tracker
import checkout.CheckPayResponseEvent
import checkout.ScanRequestEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.pelveza.data.entities.remote.PaymentGroupDto
import ru.pelveza.data.entities.remote.PaymentServiceDto

class ServiceListViewModel(private val args: PaymentGroupDto): ScopedComponent() {
    
    private val tracker: Tracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<Tracker>()
    }

    private val repository: PaymentApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<PaymentApi>()
    }

    private val servicesData = MutableLiveData<List<PaymentServiceDto>>()
    /**
     * A read-only view of servicesData, and services3 exposes this same LiveData.
     */
    private val services: LiveData<List<PaymentServiceDto>> = servicesData

    val services3: LiveData<List<PaymentServiceDto>>
        get() = services

    val errors = SingleEventLiveData<String>()

    init {
        launch {
            tracker.beginRequest()
            val apiResult = repository.getPaymentServiceList(args.groupCode)
            tracker.endRequest()
            // A success with a null services field is stored as an empty list, so observers always
            // get a non-null list.
            when(apiResult) {
                is ApiResult.Success -> servicesData.value = apiResult.data.services ?: emptyList()
                is ApiResult.Failure -> { errors.value = apiResult.message }
            }
        }
    }

    val group: PaymentGroupDto
        get() {
            return args
        }

    fun onScanRequested() {
        router.post(ScanRequestEvent())
    }

    fun payService(item: PaymentServiceDto): Job {
        return launch {
            tracker.beginRequest()
            // The request holds only this one service, mapped with no extra data.
            val dto = PaymentCheckPayRequest("0", null, null, 0, listOf(PaymentServiceMapper.map(item, null)), null, null)
            val apiResult = repository.checkPayment(dto)
            tracker.endRequest()
            when(apiResult) {
                is ApiResult.Success -> router.post(CheckPayResponseEvent(apiResult.data))
                is ApiResult.Failure -> errors.value = apiResult.message
            }
        }
    }

    companion object {
        /**
         * Invoked with a group to get the factory that ViewModelProvider uses.
         */
        val factory = ViewModelFactories.singleArgFactory(::ServiceListViewModel)
    }
}
