/*
 * Runs a single fileSource.logout request and records invoice sends. downloadAll shows
 * loadingIndicator and awaits the call in a launchContext coroutine. It then hides the indicator
 * and puts success data into result or the error into events.
 */
package app.invoice.share

import app.tracking.Tracker
import app.result.ApiResult
import app.api.LogoutService
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import checkout.SendInvoiceEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.data.entities.remote.InvoiceDto

class InvoiceShareViewModel : ScopedComponent() {

    companion object {
        val factory = ViewModelFactories.noArg(::InvoiceShareViewModel)
    }

    val loadingIndicator: Tracker by inject()
    private val fileSource: LogoutService by inject()

    private val resultData = MutableLiveData<Any?>()
    /**
     * Read-only view of resultData, so only this class writes it; as a LiveData it keeps its last
     * value for observers that attach later.
     */
    val result: LiveData<Any?> = resultData

    val events = SingleEventLiveData<Any?>()

    fun downloadAll() = launch(launchContext) {
        loadingIndicator.show()
        when (val response = fileSource.logout()) {
            is ApiResult.Success -> {
                loadingIndicator.hide()
                resultData.value = response.data
            }
            is ApiResult.Failure -> {
                loadingIndicator.hide()
                events.value = response.error
            }
        }
    }

    /**
     * Only records a SendInvoiceEvent for the given invoice through tracker; no request or state
     * change happens.
     */
    fun sendInvoice(invoiceDto: InvoiceDto) {
        tracker.send(SendInvoiceEvent(invoiceDto))
    }
}
