/*
 * Connects a remote API with a local store, keying every record by the device id from preferences
 * (an empty string when absent). The two observe methods return LiveData straight from the local
 * side. Each suspend method calls the network first. On success it saves any non-empty userMessage
 * as UserAllMessageData, maps the DTO lists with AccountMapper using the device id and token, and
 * hands the result to the local side. A network Failure is rebuilt with the same code and message.
 */
package app.remote

import androidx.lifecycle.LiveData
import app.account.Counter
import app.account.CounterHistoryValueData as CounterValueHistoryData
import app.account.UserAllMessageData
import app.result.ApiResult
import app.api.NotificationRepository
import app.mapper.AccountMapper
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.data.entities.remote.CounterValueDtoRequest

class CounterRepositoryImpl(
    private val cache: AppApi,
    private val network: RemoteApi,
    private val prefs: PreferencesStore,
) : NotificationRepository {

    override fun observeItems(): LiveData<List<Counter>> = cache.getTotal(prefs.getDeviceId() ?: "")

    override fun observeCount(): LiveData<List<CounterValueHistoryData>> = cache.getLive(prefs.getDeviceId() ?: "")

    override suspend fun refresh(): ApiResult<Boolean> {
        val res = network.getCounterValueHistory()
        return when (res) {
            is ApiResult.Success -> {
                // Null messages are skipped by the safe call and empty ones by takeIf, so only a
                // real text is saved.
                res.value.userMessage?.takeIf { !it.isNullOrEmpty() }?.let { userMessage ->
                    cache.upsert(
                        UserAllMessageData(
                            prefs.getDeviceId() ?: "",
                            userMessage
                        )
                    )
                }
                val deviceId = prefs.getDeviceId() ?: ""
                // A null list returns Success(false) after the message is already saved. An empty
                // but present list still reaches appendItems and yields true.
                val data = res.value.list
                    ?: return ApiResult.Success(false)

                val list: List<CounterValueHistoryData> =
                    data.map {
                        // The device id and token are read from preferences again for each item
                        // rather than reusing deviceId.
                        AccountMapper.toCounterHistory(
                            it,
                            prefs.getDeviceId() ?: "",
                            prefs.getToken() ?: ""
                        )
                    }
                cache.appendItems(deviceId, list)
                ApiResult.Success(true)
            }

            is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
        }
    }

    override suspend fun markRead(id: Int, list: List<CounterValueDtoRequest>): ApiResult<String> {
        val res = network.sendCounterValue(id, list)
        return when (res) {
            is ApiResult.Success -> {
                res.value.userMessage?.takeIf { !it.isNullOrEmpty() }?.let { userMessage ->
                    cache.upsert(
                        UserAllMessageData(
                            prefs.getDeviceId() ?: "",
                            userMessage
                        )
                    )
                }
                // Returns the message text, or an empty string when it is null; an empty text is
                // returned even though it was not saved.
                return ApiResult.Success(res.value.userMessage ?: "")
            }

            is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
        }
    }

    override suspend fun fetchPage(): Boolean? {
        // Yields null when the lookup returns nothing or the record has no accountInfoData.
        val userInfo = cache.updateByName(prefs.getDeviceId() ?: "")
        return userInfo?.accountInfoData?.isRequestEnabled()
    }

    override suspend fun clearAll(): ApiResult<Boolean> {
        // Only this method moves the network call onto the IO dispatcher; the others run on the
        // caller's context.
        val res = withContext(Dispatchers.IO) { network.getCounterList() }
        return when (res) {
            is ApiResult.Success -> {
                res.value.userMessage?.takeIf { !it.isNullOrEmpty() }
                    ?.let { userMessage ->
                        cache.upsert(
                            UserAllMessageData(
                                prefs.getDeviceId() ?: "",
                                userMessage
                            )
                        )
                    }
                // Each value is mapped with its parent's numberCounter, or an empty string if that
                // is null. A null outer or inner list becomes an empty list, so deleteAll is still
                // called with an empty list.
                val list: List<Counter> =
                    res.value.list?.map {
                        Counter(
                            AccountMapper.toCounter(
                                it,
                                prefs.getDeviceId() ?: "",
                                prefs.getToken() ?: ""
                            ),
                            it.list?.map { t ->
                                AccountMapper.toCounterValue(
                                    t, prefs.getDeviceId() ?: "",
                                    prefs.getToken() ?: "",
                                    it.numberCounter ?: ""
                                )
                            } ?: emptyList()
                        )
                    } ?: emptyList()
                val value = cache.deleteAll(list)
                // The cache result is rewrapped, keeping its value, code and message.
                return when (value) {
                    is ApiResult.Success -> ApiResult.Success(value.value)
                    is ApiResult.Failure -> ApiResult.Failure(value.code, value.message)
                }
            }

            is ApiResult.Failure -> ApiResult.Failure(res.code, res.message)
        }
    }

}
