/*
 * Implements ContactService by calling the remote API on the IO dispatcher and turning each reply
 * into an ApiResult. On success, any non-empty user message in the reply is written to the local
 * cache under the stored device id. Failures are rebuilt with the same code and message. The
 * contact list comes straight from the cache.
 */
package app.remote

import app.account.NotifyItemData
import app.account.RequestData
import app.account.UserAllMessageData
import app.api.ContactService
import app.mapper.AccountMapper
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotifyRepository(
    private val prefs: PreferencesStore,
    private val cache: AppApi,
    private val network: RemoteApi
) : ContactService {
    override suspend fun sendMessage(message: String): ApiResult<Boolean> {
        // The network call runs on Dispatchers.IO, so the suspending caller may be on any thread.
        // On success only true is returned, and nothing from the reply body but the user message
        // is kept.
        val res = withContext(Dispatchers.IO) { network.notifyMessageUnRead(message) }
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
                ApiResult.Success(true)
            }

            is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
        }
    }

    /**
     * Reads from the cache only, with no network call. The stored device id must be present, or
     * the !! throws.
     */
    override suspend fun fetchContacts(): ApiResult<List<RequestData>> =
        cache.insertByName(prefs.getDeviceId()!!)

    override suspend fun fetchFaq(): ApiResult<List<NotifyItemData>> {
        val res = withContext(Dispatchers.IO) { network.getNotifyList() }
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
                // Each item is mapped with the current device id and token, and both must be set
                // or the !! throws. A null list gives an empty successful result, not a failure.
                ApiResult.Success(res.data.list?.map { item ->
                    AccountMapper.toNotify(
                        item,
                        prefs.getDeviceId()!!,
                        prefs.getToken()!!
                    )
                } ?: emptyList())
            }

            is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
        }
    }
}
