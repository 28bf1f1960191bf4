/*
 * Takes one invoice and runs download requests for it. Each download call checks the invoice's url
 * and label, shows loadingIndicator and awaits fileSource in a coroutine started with
 * launchContext. It then hides the indicator and posts the outcome to one of three event streams.
 * Failures from both paths go to errorEvents.
 */
package app.invoice.download

import app.tracking.Tracker
import app.result.ApiResult
import app.api.AuthService
import app.sheet.ScopedComponent
import app.sheet.ViewModelFactories
import app.support2.SingleEventLiveData
import checkout.RefreshEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.data.entities.remote.InvoiceDto

class InvoiceDownloadViewModel(val invoice: InvoiceDto) : ScopedComponent() {

    companion object {
        val factory = ViewModelFactories.singleArg(::InvoiceDownloadViewModel)
    }

    val loadingIndicator: Tracker by inject()
    private val fileSource: AuthService by inject()

    val resultEvents = SingleEventLiveData<String>()
    val errorEvents = SingleEventLiveData<String>()
    val messageEvents = SingleEventLiveData<String>()

    fun downloadInvoice() = launch(launchContext) {
        val url = invoice.url
        val fileName = invoice.label
        // A null or empty url or label ends the coroutine before the indicator is shown, so
        // nothing is posted and the indicator is never left on screen.
        if (url.isNullOrEmpty() || fileName.isNullOrEmpty()) return@launch
        loadingIndicator.show()
        // The indicator is hidden in both branches before the value is posted.
        when (val response = fileSource.login(url, fileName)) {
            is ApiResult.Success -> {
                loadingIndicator.hide()
                resultEvents.value = response.data
            }
            is ApiResult.Failure -> {
                loadingIndicator.hide()
                errorEvents.value = response.error
            }
        }
    }

    /**
     * With toEm true every "/em/" in the url becomes "/ma/", so "a/em/b" turns into "a/ma/b"; with
     * toEm false it is the reverse, and a url without the segment is passed on unchanged.
     */
    fun downloadInvoiceVariant(toEm: Boolean) = launch(launchContext) {
        // Swap the /em/ and /ma/ path segments depending on the requested variant
        val url = invoice.url?.replace(
            if (toEm) "/em/" else "/ma/",
            if (toEm) "/ma/" else "/em/"
        )
        val fileName = invoice.label
        if (url.isNullOrEmpty() || fileName.isNullOrEmpty()) return@launch
        loadingIndicator.show()
        when (val response = fileSource.setCredentials(
            toEm,
            url,
            fileName
        )) {
            is ApiResult.Success -> {
                loadingIndicator.hide()
                // Success posts a fixed message built from the label rather than the response
                // data.
                messageEvents.value =
                    "$fileName успешно загружен в папку Download(Загрузки)"
            }
            is ApiResult.Failure -> {
                loadingIndicator.hide()
                errorEvents.value = response.error
            }
        }
    }

    fun notifyRefresh() {
        // Only records a RefreshEvent through tracker; no request is made here.
        tracker.track(RefreshEvent())
    }
}
