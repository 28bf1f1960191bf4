/*
 * Calls two remote endpoints, a rating request and a request-list fetch, on the IO dispatcher and
 * turns their outcomes into ApiResult values. On success, both store a non-empty server user
 * message in the list cache under the device id. The list fetch also maps each returned item
 * through AccountMapper with the device id and token, then bulk-inserts them and reports the
 * insert outcome as its Boolean. Failures keep their throwable and message, and nothing is cached
 * for them.
 */
package app.remote

import app.mapper.AccountMapper
import app.account.UserAllMessageData
import app.result.ApiResult
import app.api.ProfileService
import app.data.ListDao
import app.account.RequestData as RequestEntity
import app.network3.PreferencesStore
import app.network3.RemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.data.entities.remote.BaseApiDtoResponse
import ru.pelveza.data.entities.remote.RequestListDtoResponse

class RequestRepository(
    private val prefs: PreferencesStore,
    private val network: RemoteApi,
    private val cache: ListDao,
) : ProfileService {

    // Stores the requests in the cache; a failed write counts as false.
    private suspend fun validateCache(list: List<RequestEntity>): Boolean =
        when (val result = cache.insertAll(list)) {
            is ApiResult.Success -> result.value as Boolean
            is ApiResult.Failure -> false
        }

    override suspend fun updateProfile(
        json: Int,
        filter: String,
        filter2: String,
    ): ApiResult<String> {
        return when (val res = withContext(Dispatchers.IO) {
            network.requestRating(json, filter, filter2)
        }) {
            is ApiResult.Success -> {
                val response = res.value as BaseApiDtoResponse

                response.userMessage?.let {
                    if (it.isNotEmpty()) {
                        // Unlike the password reset path, a null device id throws here instead of
                        // falling back to an empty key.
                        cache.upsert(UserAllMessageData(prefs.deviceId!!, it))
                    }
                }

                ApiResult.Success(response.userMessage ?: "")
            }

            is ApiResult.Failure -> {
                ApiResult.Failure(res.throwable, res.message)
            }
        }
    }

    override suspend fun fetchProfile(): ApiResult<Boolean> {
        return when (val value = withContext(Dispatchers.IO) {
            network.getRequestList(2)
        }) {
            is ApiResult.Success -> {
                val response = value.value as RequestListDtoResponse
                response.userMessage?.let {
                    if (it.isNotEmpty()) {
                        cache.upsert(UserAllMessageData(prefs.deviceId!!, it))
                    }
                }

                // A null list becomes an empty list, so validateCache still calls insertAll with
                // no items; mapping needs both device id and token to be non-null, or it throws.
                val validateCacheData = response.list?.map {
                    AccountMapper.toRequest(
                        it,
                        prefs.deviceId!!, prefs.token!!
                    )
                } ?: emptyList()

                ApiResult.Success(validateCache(validateCacheData))
            }
            is ApiResult.Failure -> {
                ApiResult.Failure(value.throwable, value.message)
            }
        }
    }
}
