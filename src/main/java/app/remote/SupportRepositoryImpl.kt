/*
 * Sends support requests and refreshes the support chat list through the remote API, then writes
 * the results into the local cache that the UI observes. Both suspending calls run only the
 * network request inside Dispatchers.IO. They then branch on the ApiResult: a success writes to
 * the cache, and a failure is rebuilt with the same throwable and message so that it fits the
 * narrower result type. observeSupportChats returns the cache's LiveData directly.
 */
package app.remote

import androidx.lifecycle.LiveData
import app.account.UserAllMessageData
import app.api.SupportRepository
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.mapper.AccountMapper
import app.payment.AccountInfo
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.data.entities.remote.SupportDtoRequest

class SupportRepositoryImpl(
    private val cacheDataRepository: AppApi,
    private val networkRepository: RemoteApi,
    private val prefs: PreferencesStore
) : SupportRepository {

    override suspend fun sendSupportRequest(request: SupportDtoRequest): ApiResult<String> {

        return withContext(Dispatchers.IO) { networkRepository.sendSupportRequest(request) }
            .let { result ->
                when (result) {
                    is ApiResult.Success -> {
                        val supportMessage = result.data.userMessage
                        // A null or empty server message is not cached, but the caller still gets
                        // Success; a null message becomes "".
                        if (!supportMessage.isNullOrEmpty()) {
                            // The cache write runs on the calling coroutine's dispatcher, after
                            // withContext has returned. The record is keyed by the device id from
                            // prefs, or "" when none is stored.
                            cacheDataRepository.upsert(
                                UserAllMessageData(
                                    prefs.getDeviceId() ?: "",
                                    supportMessage
                                )
                            )
                        }
                        ApiResult.Success(supportMessage ?: "")
                    }

                    is ApiResult.Failure -> ApiResult.Failure(result.throwable, result.message)
                }
            }
    }

    override suspend fun fetchSupportChats(): ApiResult<Boolean> {
        return withContext(Dispatchers.IO) { networkRepository.versionTenantInfo() }
            .let { result ->
                when (result) {
                    is ApiResult.Success -> {
                        // Each item the server returns is converted by AccountMapper.toTenant and
                        // handed to replaceAll. The true that follows only reports that this step
                        // ran.
                        cacheDataRepository.replaceAll(result.data.map(AccountMapper::toTenant))
                        ApiResult.Success(true)
                    }
                    is ApiResult.Failure -> ApiResult.Failure(result.throwable, result.message)
                }
            }
    }

    override fun observeSupportChats(): LiveData<List<AccountInfo>> {
        return cacheDataRepository.getRecent()
    }

}
