package app.remote

import androidx.lifecycle.LiveData
import app.account.AccountData
import app.account.RequestData
import app.payment.AccountInfo
import app.account.UserAllMessageData
import app.result.ApiResult
import app.api.OrderRepository
import app.mapper.MainInfoRequestFactory
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs network calls on the IO dispatcher and, whenever a response carries a
 * non-empty user message, stores it in the cache for the current device.
 */
class PaymentRepositoryImpl(
    private val cache: AppApi,
    private val networkRepository: RemoteApi,
    private val prefs: PreferencesStore
) : OrderRepository {

    /**
     * Reads the cached summary keyed by the stored token. The !! throws NullPointerException when
     * no token is stored, so call this only after a token has been saved.
     */
    override fun observeOrders(): LiveData<List<AccountData>> {
        return cache.getSummary(prefs.getToken()!!)
    }

    override suspend fun fetchOrders(
        code: String,
        flag: Boolean
    ): ApiResult<String> {
        // The network call runs on Dispatchers.IO and the coroutine resumes with its result, so
        // the ApiResult is matched back on the caller's context.
        return when (val response = withContext(Dispatchers.IO) {
            networkRepository.payProfile(code, flag)
        }) {
            is ApiResult.Success -> {
                // A null or empty userMessage skips the cache write. Otherwise it is upserted
                // under the device id, which must be non-null or the call throws.
                response.data.userMessage?.takeIf { it.isNotEmpty() }?.let { msg ->
                    cache.upsert(UserAllMessageData(prefs.getDeviceId()!!, response.data.userMessage))
                }
                // Success needs a non-null url. A missing url throws NullPointerException instead
                // of becoming a Failure.
                ApiResult.Success(response.data.url!!)
            }
            is ApiResult.Failure -> ApiResult.Failure(response.throwable, response.message)
        }
    }

    /**
     * Passes the cache's live list straight through without touching the network.
     */
    override fun observeDrafts(): LiveData<List<RequestData>> {
        return cache.getAllLive()
    }

    /**
     * Returns the cache result as is, with no dispatcher switch and no message caching.
     */
    override suspend fun deleteOrder(orderId: String): ApiResult<List<RequestData>> =
        cache.insertByName(orderId)

    override suspend fun createOrder(
        count: String,
        flag: Boolean
    ): ApiResult<Pair<String, String>> {
        // Follows the same flow as fetchOrders, but the success payload is a pair of url and
        // paymentId.
        return when (val response = withContext(Dispatchers.IO) {
            networkRepository.setSubscription(count, flag)
        }) {
            is ApiResult.Success -> {
                response.data.userMessage?.takeIf { it.isNotEmpty() }?.let { msg ->
                    cache.upsert(UserAllMessageData(prefs.getDeviceId()!!, response.data.userMessage))
                }
                // Unlike fetchOrders, a missing url or paymentId becomes an empty string rather
                // than throwing, so callers must check for blanks.
                ApiResult.Success(
                    Pair(response.data.url ?: "", response.data.paymentId ?: "")
                )
            }
            is ApiResult.Failure -> ApiResult.Failure(response.throwable, response.message)
        }
    }

    /**
     * Cache-only passthrough, like observeDrafts.
     */
    override fun observeCart(): LiveData<List<AccountInfo>> {
        return cache.getRecent()
    }

    override suspend fun syncOrders(
        hour: Boolean,
        day: Boolean
    ): ApiResult<String> {
        // The two flags are forwarded in the same order to saveProfileSettings.
        return when (val response = withContext(Dispatchers.IO) {
            networkRepository.saveProfileSettings(hour, day)
        }) {
            is ApiResult.Success -> {
                response.data.userMessage?.takeIf { it.isNotEmpty() }?.let { msg ->
                    cache.upsert(UserAllMessageData(prefs.getDeviceId()!!, response.data.userMessage))
                }
                // The user message doubles as the success text. A null message falls back to the
                // fixed text, while an empty message is returned as is and is not cached.
                ApiResult.Success(response.data.userMessage ?: "Сохранено успешно")
            }
            is ApiResult.Failure -> ApiResult.Failure(response.throwable, response.message)
        }
    }

    override suspend fun clearCart(): ApiResult<Boolean> {
        return when (val response = withContext(Dispatchers.IO) {
            // The response body is used only for its message. Any success maps to true.
            networkRepository.notifyMessage()
        }) {
            is ApiResult.Success -> {
                response.data.userMessage?.takeIf { it.isNotEmpty() }?.let { msg ->
                    cache.upsert(UserAllMessageData(prefs.getDeviceId()!!, response.data.userMessage))
                }
                ApiResult.Success(true)
            }
            is ApiResult.Failure -> ApiResult.Failure(response.throwable, response.message)
        }
    }

    override suspend fun fetchOrder(id: String?): ApiResult<Boolean> {
        return when (val response = withContext(Dispatchers.IO) {
            // Passes the possibly null id on unchanged. No user message is cached here, and the
            // success body is discarded.
            networkRepository.setNewDefaultAccountId(id)
        }) {
            is ApiResult.Success -> ApiResult.Success(true)
            is ApiResult.Failure -> ApiResult.Failure(response.throwable, response.message)
        }
    }

    override suspend fun fetchHistory(): ApiResult<Boolean> {
        // Runs cache.refresh on the caller's dispatcher rather than IO, and reduces success to
        // true.
        return when (val response = cache.refresh()) {
            is ApiResult.Success -> ApiResult.Success(true)
            is ApiResult.Failure -> ApiResult.Failure(response.throwable, response.message)
        }
    }

    override suspend fun cancelOrder(code: String): ApiResult<Boolean> {
        // A Failure returns early, so nothing is cached or saved.
        return when (val response = withContext(Dispatchers.IO) {
            networkRepository.getInfoList(code)
        }) {
            is ApiResult.Failure -> return ApiResult.Failure(response.throwable, response.message)
            is ApiResult.Success -> {
                response.data.userMessage?.takeIf { it.isNotEmpty() }?.let { msg ->
                    cache.upsert(UserAllMessageData(prefs.getDeviceId()!!, response.data.userMessage))
                }
                // Builds the request from the response, the code and the token. A missing token
                // becomes empty here instead of throwing as in observeOrders.
                val order = MainInfoRequestFactory.create(response.data, code, prefs.getToken().orEmpty())
                // saveFilter runs after the message upsert, so the message stays stored even if
                // building or saving the request throws.
                cache.saveFilter(order)
                ApiResult.Success(true)
            }
        }
    }
}
