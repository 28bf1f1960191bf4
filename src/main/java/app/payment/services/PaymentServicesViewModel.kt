package app.payment.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.PaymentApi
import app.payment.mapping.PaymentServiceMapper.map as toPayService
import app.result.ApiResult
import app.screens.FoundCompaniesScreen
import checkout.CheckPayResponseEvent as PaymentCheckScreen
import app.sheet.ScopedComponent
import app.sheet.viewModelFactory
import app.support2.SingleEventLiveData
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import ru.pelveza.data.entities.remote.PaymentCheckPayResponse

/**
 * Looks up payment services by name, or by a scanned QR code (QrScannerFragment), and routes to
 * the check screen for a single match, or to the company list otherwise. Loading is cleared before
 * each navigation.
 */
class PaymentServicesViewModel : ScopedComponent() {
    private val loadingState = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingState
    val navigation = SingleEventLiveData<String>()

    fun loadServices(serviceName: String? = null, barcode: String? = null) = launch {
        loadingState.postValue(true)

        when (val result = api.getPaymentServiceList(serviceName = serviceName, barcode = barcode)
        ) {
            is ApiResult.Success -> {
                val services = result.data.services

                // A single match goes straight to the payment check, otherwise the user picks a company
                if (services != null && services.size == 1) {
                    val step = result.data.step
                    val service = services.first()
                    // The check response is built from the lookup result itself. No separate check
                    // call is made for a single match.
                    val checkResponse = PaymentCheckPayResponse(
                        step,
                        result.data.summa,
                        services = listOf(
                            toPayService(
                                service,
                                service.pars
                            )
                        )
                    )

                    // A step of "0" from the lookup is passed on as "1". Any other step goes
                    // through unchanged.
                    if(checkResponse.step == "0"){
                        checkResponse.step = "1"
                    }

                    loadingState.postValue(false)
                    tracker.navigateTo(PaymentCheckScreen(checkResponse))
                } else {
                    loadingState.postValue(false)
                    // Reached for an empty list or for two or more matches.
                    tracker.navigateTo(FoundCompaniesScreen(services.orEmpty()))
                }

            }

            is ApiResult.Failure -> {
                loadingState.postValue(false)
                // The failure message is delivered once as an event instead of a screen change.
                navigation.value = result.message
            }
        }
    }

    private val api by lazy { get<PaymentApi>() }

    companion object {
        val factory = viewModelFactory(::PaymentServicesViewModel)
    }
}
