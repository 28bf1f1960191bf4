/*
 * Sends feedback through the remote API on the IO dispatcher and turns the network result into an
 * ApiResult<Unit>. A Failure is rebuilt with the same code and message. On success, any user
 * message in the response is cached under the stored user id before returning success.
 */
package app.remote

import app.account.UserAllMessageData
import app.api.FeedbackService
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageRepositoryImpl(
    cacheDataRepository: AppApi,
    networkRepository: RemoteApi,
    prefs: PreferencesStore
) : FeedbackService {

    private val cacheRepository = cacheDataRepository
    private val networkRepository = networkRepository
    private val prefs = prefs

    override suspend fun sendFeedback(
        subject: String,
        message: String,
        contact: String,
    ): ApiResult<Unit> {
        val networkResult = withContext(Dispatchers.IO) {
            networkRepository.resetPassword(
                message,
                contact,
                subject
            )
        }

        return when (networkResult) {
            is ApiResult.Failure -> ApiResult.Failure(networkResult.code, networkResult.message)
            is ApiResult.Success -> {
                val data = networkResult.data
                val userMessage = data.userMessage
                // A null or empty userMessage skips the cache write, and a null userId is stored
                // as an empty string.
                if (!userMessage.isNullOrEmpty()) {
                    cacheRepository.upsert(UserAllMessageData(prefs.userId.orEmpty(), userMessage))
                }
                ApiResult.Success(Unit)
            }
        }
    }
}
