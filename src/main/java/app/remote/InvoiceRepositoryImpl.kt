/*
 * Fetches invoices from RemoteApi for the LogoutService contract. Any non-empty userMessage is
 * cached under the device id, and the method returns either the invoice list or the failure's code
 * and message.
 */
package app.remote

import app.account.UserAllMessageData
import app.result.ApiResult
import app.api.LogoutService
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import ru.pelveza.data.entities.remote.InvoiceDto
import ru.pelveza.data.entities.remote.InvoicesDtoResponse

class InvoiceRepositoryImpl(
    private val prefs: PreferencesStore,
    private val cache: AppApi,
    private val network: RemoteApi
) : LogoutService {

    override suspend fun logout(): ApiResult<List<InvoiceDto>> {
        // No dispatcher switch is made here, so the call runs in the caller's coroutine context.
        val invoice = network.invoices()
        return when(invoice) {
            is ApiResult.Success<InvoicesDtoResponse> -> {
                val msg = invoice.value.userMessage
                if (!msg.isNullOrEmpty())
                    // A missing device id is stored as an empty string instead of throwing.
                    cache.upsert(UserAllMessageData(prefs.getDeviceId() ?: "", msg))
                ApiResult.Success(invoice.value.listInvoices ?: emptyList())
            }
            is ApiResult.Failure -> ApiResult.Failure(invoice.code, invoice.message)
        }
    }
}
