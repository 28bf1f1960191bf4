/*
 * Keeps the state of the company search screen and runs its two network actions.
 * observeSearchQuery debounces the typed query, drops short input and calls loadServices, which
 * searches by number or by name and publishes the list, a status message or an error through
 * LiveData. selectService sends a payment check for the chosen service and routes to checkout on
 * success. Every update uses postValue because the search pipeline runs on Dispatchers.IO.
 */
package app.searchcompany

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.PaymentApi
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.support2.SingleEventLiveData
import checkout.CheckoutScreen
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.payment.mapping.PaymentServiceMapper
import app.result.ApiResult
import org.koin.android.ext.android.getKoin
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.pelveza.data.entities.remote.PaymentServiceDto

class SearchCompanyViewModel : ScopedComponent() {

    private val servicesData = MutableLiveData<List<PaymentServiceDto>>()
    val services: LiveData<List<PaymentServiceDto>> = servicesData

    private val messageData = MutableLiveData<String>()
    val message: LiveData<String> = messageData

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    /**
     * Resolved from Koin on first use, which may happen on an IO thread; SYNCHRONIZED makes sure
     * only one instance is created.
     */
    private val paymentRepository: PaymentApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PaymentApi::class, null, null)
    }

    val errorEvent = SingleEventLiveData<String>()

    fun selectService(item: PaymentServiceDto): Job = launch {
        // loading is cleared again only after checkPayment returns, so the progress bar covers the
        // whole request.
        loadingData.postValue(true)
        val request = PaymentCheckPayRequest(
            "0",
            null,
            null, 0,
            listOf(PaymentServiceMapper.map(item, null)),
            null, null
        )
        Log.d("TAG_APP", "SearchCompanyViewModel.onItemSelect(): step=${request.step}")
        val result = paymentRepository.checkPayment(request)
        loadingData.postValue(false)

        // A success routes to CheckoutScreen with the returned data; a failure posts its message,
        // which the fragment shows in a dialog.
        when (result) {
            is ApiResult.Success -> router.navigateTo(CheckoutScreen(result.data))
            is ApiResult.Failure -> errorEvent.postValue(result.message)
        }
    }

    fun observeSearchQuery(flow: Flow<String>, enterQuery: String, nothingFound: String) {
        // Only a value that stays unchanged for 200 ms passes; typing "ab" and then "abc" within
        // that window sends only "abc" on.
        flow.debounce(200L)
            .onEach { query ->
                if (query.isBlank() || query.length < 2) {
                    messageData.postValue(enterQuery)
                    servicesData.postValue(emptyList())
                } else {
                    loadingData.postValue(true)
                    messageData.postValue("")
                    loadServices(query, nothingFound)
                }
                // Runs after both branches, so the progress bar is hidden once loadServices has
                // returned, including when it returns early on cancellation.
                loadingData.postValue(false)
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    private suspend fun loadServices(query: String, nothingFound: String) {
        // A numeric query goes to a different search parameter than a text one
        val result = if (query.toLongOrNull() != null)
            // "7701" parses as a Long and is sent as inn, "7a01" goes as name; a leading minus
            // sign also parses, so "-5" goes as inn.
            paymentRepository.getPaymentServiceList(inn = query)
        else
            paymentRepository.getPaymentServiceList(name = query)

        when (result) {
            is ApiResult.Success -> result.data.services?.takeIf { it.isNotEmpty() }
                ?.let { servicesData.postValue(it) }
                ?: run {
                    // A null or empty services list both end here, showing an empty list with the
                    // no-results message.
                    servicesData.postValue(emptyList())
                    messageData.postValue(nothingFound)
                }
            is ApiResult.Failure -> {
                // A cancelled request returns quietly, posting neither an error nor a message.
                if (result.error is CancellationException) return
                errorEvent.postValue(result.message)
                messageData.postValue(nothingFound)
            }
        }
    }

    companion object {
        val viewModelFactory = noArgsFactory(::SearchCompanyViewModel)
    }
}
