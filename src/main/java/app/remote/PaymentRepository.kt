/*
 * Implements PaymentApi over a remote API and a local cache keyed by the stored device id.
 * Successful replies from the service, tariff and subscription calls first store any non-empty
 * user message in the cache, then return a value taken from the reply. Failures are rebuilt with
 * the same code and message. Tariffs are mapped and handed to the cache, and services and limits
 * are read back from the cache as LiveData. Ticket, payment-check and service-list calls go to the
 * network unchanged.
 */
package app.remote

import androidx.lifecycle.LiveData
import app.account.PaymentData
import app.account.UserAllMessageData
import app.payment.AccountInfo
import app.api.PaymentApi
import app.mapper.AccountMapper
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.pelveza.data.entities.remote.TicketSendRequest

class PaymentRepository(
    private val cache: AppApi,
    private val network: RemoteApi,
    private val prefs: PreferencesStore
) : PaymentApi {

    override suspend fun setServiceEnabled(
        serviceId: String,
        enable: Boolean
    ): ApiResult<String> {
        val res = network.payProfile(serviceId, enable)
        return when (res) {
            is ApiResult.Success -> {
                // Сообщение пользователю
                if (!res.data.userMessage.isNullOrEmpty())
                    cache.upsert(
                        UserAllMessageData(
                            prefs.getDeviceId()!!,
                            res.data.userMessage
                        )
                    )
                // The reply must carry a url. A null url throws here instead of producing a
                // Failure.
                val url = res.data.url!!
                ApiResult.Success(url)
            }

            is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
        }
    }

    /**
     * On success this returns only true, so the mapped tariffs reach callers solely through the
     * cache. A missing device id or token falls back to an empty string, so unset preferences do
     * not throw in this method.
     */
    override suspend fun fetchTariffs(): ApiResult<Boolean> {
        val res = network.paymentList()
        when (res) {
            is ApiResult.Success -> {
                // Сообщение пользователю
                if (!res.data.userMessage.isNullOrEmpty())
                    cache.upsert(
                        UserAllMessageData(
                            prefs.getDeviceId() ?: "",
                            res.data.userMessage
                        )
                    )
                // Преобразование полученного списка и сохранение в кэш
                val service = res.data.list?.map { item ->
                    AccountMapper.toPayment(
                        item,
                        prefs.getDeviceId() ?: "",
                        prefs.getToken() ?: ""
                    )
                } ?: emptyList()
                // When the server sends no list, an empty list is still passed to setItems.
                cache.setItems(prefs.getDeviceId() ?: "", service)
                return ApiResult.Success<Boolean>(true)
            }

            is ApiResult.Failure -> {
                return ApiResult.Failure<Boolean>(res.code, res.message)
            }
        }
    }

    override fun observeServices(): LiveData<List<AccountInfo>> =
        cache.getRecent()

    override suspend fun updateServiceState(
        serviceId: String,
        activate: Boolean
    ): ApiResult<Pair<String, String>> {
        val res = network.setSubscription(serviceId, activate)
        return when (res) {
            is ApiResult.Success -> {
                // Сообщение пользователю
                if (!res.data.userMessage.isNullOrEmpty())
                    cache.upsert(
                        UserAllMessageData(
                            prefs.getDeviceId()!!,
                            res.data.userMessage
                        )
                    )
                // A missing url or paymentId becomes an empty string, so callers can get a Pair
                // such as ("", "") rather than an error.
                val url = res.data.url ?: ""
                val paymentId = res.data.paymentId ?: ""
                ApiResult.Success(Pair(url, paymentId))
            }

            is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
        }
    }

    override suspend fun sendTicket(body: TicketSendRequest) =
        network.sendTicket(body)

    override suspend fun checkPayment(body: PaymentCheckPayRequest) =
        network.checkPay(body)

    override suspend fun payWithCheck(body: PaymentCheckPayRequest) =
        network.orderPay(body)

    /**
     * Unlike fetchLimits, this requires a stored device id and throws if it is null.
     */
    override fun observeLimits(): LiveData<List<PaymentData>> =
        cache.getByName(prefs.getDeviceId()!!)

    override suspend fun fetchLimits(): AccountInfo? =
        cache.updateByName(prefs.getDeviceId() ?: "")

    /**
     * All filters are nullable and forwarded exactly as given, including the token and device id,
     * which are not read from prefs here.
     */
    override suspend fun getPaymentServiceList(
        page: Int?,
        token: String?,
        deviceId: String?,
        amnesty: String?,
        codeType: String?,
        debtor: String?,
        debtorGuid: String?
    ) =
        network.getServiceList(page, token, deviceId, amnesty, codeType, debtor, debtorGuid)
}
