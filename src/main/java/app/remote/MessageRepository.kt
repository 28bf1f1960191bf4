/*
 * Sends a password reset request for the key through the remote API on the IO dispatcher and turns
 * the outcome into an ApiResult holding the server's user message. On success, a non-empty message
 * is first upserted into the list cache under the device id before the result is returned, and a
 * failure keeps its throwable and message.
 */
package app.remote

import app.result.ApiResult
import app.api.PasswordService
import app.account.UserAllMessageData
import app.data.ListDao
import app.network3.PreferencesStore
import app.network3.RemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.data.entities.remote.BaseApiDtoResponse

class MessageRepository(
    private val networkRepository: RemoteApi,
    private val prefs: PreferencesStore,
    private val cacheDataRepository: ListDao,
) : PasswordService {

    override suspend fun resetPassword(key: String): ApiResult<String> {
        return when (val res = withContext(Dispatchers.IO) {
            networkRepository.forgotPassword(key)
        }) {
            is ApiResult.Success -> {
                val response = res.value as BaseApiDtoResponse

                response.userMessage?.let {
                    if (it.isNotEmpty()) {
                        // A missing device id becomes an empty key here rather than throwing.
                        cacheDataRepository.upsert(UserAllMessageData(prefs.deviceId ?: "", it))
                    }
                }

                ApiResult.Success(response.userMessage ?: "")
            }

            is ApiResult.Failure -> {
                ApiResult.Failure(res.throwable, res.message)
            }
        }
    }

}
