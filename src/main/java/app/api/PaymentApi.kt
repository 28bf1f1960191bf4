/*
 * Payment operations as a contract: most members suspend and wrap the server's answer in
 * ApiResult, so callers run them in a coroutine and branch on success or failure, while
 * observeServices and observeLimits instead return LiveData lists that update while observed.
 */
package app.api

import androidx.lifecycle.LiveData
import app.account.PaymentData
import app.payment.AccountInfo
import app.result.ApiResult
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.pelveza.data.entities.remote.PaymentCheckPayResponse
import ru.pelveza.data.entities.remote.PaymentOrderPayResponse
import ru.pelveza.data.entities.remote.PaymentServiceListResponse
import ru.pelveza.data.entities.remote.TicketSendRequest

interface PaymentApi {
    suspend fun checkPayment(request: PaymentCheckPayRequest): ApiResult<PaymentCheckPayResponse>

    /**
     * Takes the same value and flag as setServiceEnabled, but returns a pair of strings instead of
     * one string.
     */
    suspend fun updateServiceState(value: String, flag: Boolean): ApiResult<Pair<String, String>>

    /**
     * Returns a bare Boolean, so a failure carries no error detail.
     */
    suspend fun sendTicket(request: TicketSendRequest): Boolean

    /**
     * Takes seven nullable values; callers name the filters they search by, and every one left
     * out is null, which the request then omits.
     */
    suspend fun getPaymentServiceList(
        groupCode: Int? = null,
        inn: String? = null,
        name: String? = null,
        account: String? = null,
        bic: String? = null,
        barcode: String? = null,
        serviceName: String? = null,
    ): ApiResult<PaymentServiceListResponse>

    fun observeServices(): LiveData<List<AccountInfo>>

    /**
     * Uses the same request type as checkPayment, but yields an order response instead of a check
     * response.
     */
    suspend fun payWithCheck(request: PaymentCheckPayRequest): ApiResult<PaymentOrderPayResponse>

    suspend fun setServiceEnabled(value: String, flag: Boolean): ApiResult<String>

    suspend fun fetchTariffs(): ApiResult<Boolean>

    suspend fun fetchLimits(): AccountInfo?

    fun observeLimits(): LiveData<List<PaymentData>>
}
