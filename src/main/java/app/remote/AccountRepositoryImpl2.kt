/*
 * Wraps RemoteApi calls for the PaymentService contract, runs each network call on the IO
 * dispatcher and converts the responses into ApiResult values. When a successful response carries
 * a non-empty userMessage, that message is stored in the AppApi cache under the device id from
 * PreferencesStore before the result is returned. Failures are re-wrapped with their code and
 * message, and nothing is cached for them. cancelPayment also replaces the cached accounts and
 * saves the chosen account id in preferences, while fetchMethods and observeHistory read only from
 * the cache.
 */
package app.remote

import app.account.AccountData
import app.mapper.AccountMapper
import app.account.UserAllMessageData
import app.result.ApiResult
import app.api.PaymentService
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccountRepositoryImpl2(
    private val cache: AppApi,
    private val prefs: PreferencesStore,
    private val network: RemoteApi
) : PaymentService {

    override suspend fun payInvoice(token: String, invoiceId: String): ApiResult<String> {
        // Only the network call is moved to the IO dispatcher; the cache write below runs in the
        // caller's context.
        val resp = withContext(Dispatchers.IO) { network.assignAccount(token, invoiceId) }
        return when (resp) {
            is ApiResult.Success -> {
                val msg = resp.value.userMessage
                if (!msg.isNullOrEmpty()) {
                    cache.upsert(
                        UserAllMessageData(prefs.getDeviceId()!!, msg)
                    )
                }
                // A null message becomes an empty string, so callers always get a non-null Success
                // value.
                ApiResult.Success(msg ?: "")
            }
            is ApiResult.Failure -> ApiResult.Failure(resp.code, resp.message)
        }
    }

    override suspend fun fetchMethods(): ApiResult<Boolean> {
        return cache.loadAll()
    }

    /**
     * The cache is read with the stored token; if no token is stored, the !! throws a
     * NullPointerException.
     */
    override fun observeHistory() =
        cache.getSummary(prefs.getToken()!!)

    override suspend fun fetchInvoice(invoiceId: String): ApiResult<String> {
        val resp = withContext(Dispatchers.IO) { network.setNewDefaultAccountId(invoiceId) }
        return when (resp) {
            is ApiResult.Success -> {
                val msg = resp.value.userMessage
                if (!msg.isNullOrEmpty()) {
                    cache.upsert(
                        UserAllMessageData(prefs.getDeviceId()!!, msg)
                    )
                }
                ApiResult.Success(msg ?: "")
            }
            is ApiResult.Failure -> ApiResult.Failure(resp.code, resp.message)
        }
    }

    override suspend fun cancelPayment(paymentId: String): ApiResult<Boolean> {
        val resp = withContext(Dispatchers.IO) { network.getAccountsList() }
        val accounts = when (resp) {
            is ApiResult.Success -> {
                val msg = resp.value.userMessage
                if (!msg.isNullOrEmpty()) {
                    cache.upsert(
                        UserAllMessageData(prefs.getDeviceId()!!, msg)
                    )
                }
                // A null list becomes an empty list, so the lookup below finds nothing and the
                // method returns Success(false).
                resp.value.list?.map { AccountMapper.toAccountData(it, prefs.getToken()!!) } ?: emptyList()
            }
            is ApiResult.Failure -> return ApiResult.Failure(resp.code, resp.message)
        }
        cache.updateAll(accounts)
        // Select the stored account whose number matches the requested one
        val account = accounts.firstOrNull { it.payCode == paymentId }
        return if (account != null) {
            prefs.setAccountId(account.accountId)
            ApiResult.Success(true)
        } else {
            ApiResult.Success(false)
        }
    }
}
