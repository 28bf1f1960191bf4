package app.orders

import app.account.RequestData
import app.api.CatalogRepository
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import checkout.OpenInvoice
import checkout.OpenRequest
import org.koin.android.ext.android.inject

/** The current account's requests, open and closed, as the app has loaded them (newest first). */
class RequestsViewModel : ScopedComponent() {

    private val repository by inject<CatalogRepository>()

    val requests = repository.observeCatalog()

    // Status 1 opens as an open request, any other as a closed one, as on the home screen.
    fun openRequest(item: RequestData) = tracker.post(if (item.status == 1) OpenRequest(item) else OpenInvoice(item))

    companion object {
        val factory = noArgsFactory { RequestsViewModel() }
    }
}
