/*
 * Connects remote API calls to a local cache and preference store. Each suspend method makes one
 * network call, and a Failure is rebuilt with the same code and message. On Success, the method
 * applies local side effects: caching a non-empty user message under the stored user id, clearing
 * the pin and a stored value, or writing per-type preference flags. observeDocuments only returns
 * the cache's getAll LiveData and makes no network call.
 */
package app.remote

import androidx.lifecycle.LiveData
import app.account.PushSettingData
import app.account.UserAllMessageData
import app.api.DocumentRepository
import app.mapper.AccountMapper
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushSettingsRepositoryImpl(
    cache: AppApi,
    network: RemoteApi,
    prefs: PreferencesStore
) : DocumentRepository {

    private val cacheRepository = cache
    private val networkRepository = network
    private val prefs = prefs

    override fun observeDocuments(): LiveData<List<PushSettingData>> {
        return cacheRepository.getAll()
    }

    override suspend fun fetchDocuments(): ApiResult<Boolean> {
        return when (val result = networkRepository.removeToken()) {
            is ApiResult.Success -> {
                // The pin and the stored value are cleared only after the remote call succeeds, so
                // on failure the local state is left unchanged.
                prefs.setPin("")
                prefs.setValue("", "")
                ApiResult.Success(true)
            }
            is ApiResult.Failure -> {
                ApiResult.Failure(result.code, result.message)
            }
        }

    }

    override suspend fun fetchAgreement(): ApiResult<Boolean> {
        // Unlike the other network calls here, this one is not wrapped in
        // withContext(Dispatchers.IO), so it runs on the caller's dispatcher.
        val networkResult = networkRepository.logout()
        return when (networkResult) {
            is ApiResult.Failure -> ApiResult.Failure(networkResult.code, networkResult.message)
            is ApiResult.Success -> {
                val data = networkResult.data
                val userMessage = data.userMessage
                if (!userMessage.isNullOrEmpty()) {
                    cacheRepository.upsert(UserAllMessageData(prefs.userId.orEmpty(), userMessage))
                }
                prefs.setPin("")
                prefs.setValue("", "")
                ApiResult.Success(true)
            }
        }
    }

    override suspend fun acceptAgreement(): ApiResult<Boolean> {
        val networkResult = withContext(Dispatchers.IO) {
            networkRepository.getPushSettingList()
        }
        return when (networkResult) {
            is ApiResult.Failure -> ApiResult.Failure(networkResult.code, networkResult.message)
            is ApiResult.Success -> {
                val repository = cacheRepository
                val list = networkResult.data.list
                val userMessage = networkResult.data.userMessage

                if (!userMessage.isNullOrEmpty()) {
                    repository.upsert(UserAllMessageData(prefs.userId.orEmpty(), userMessage))
                }

                // A null list becomes an empty model list, and that empty list is still passed to
                // removeAll.
                val models = list?.map { AccountMapper.toPushSetting(it) }
                    ?: emptyList()

                repository.removeAll(models)
                // Each push setting type id drives its own preference flag
                list?.forEach {
                    // Only type ids 1 to 4 set a flag, and any other id is ignored. If the same id
                    // appears twice, the later entry's enabled value wins because each call
                    // overwrites the earlier one.
                    when (it.typeId) {
                        1 -> {
                            prefs.setAnalyticsEnabled(it.enabled)
                        }

                        2 -> {
                            prefs.setSoundEnabled(it.enabled)
                        }

                        3 -> {
                            prefs.setVibrationEnabled(it.enabled)
                        }

                        4 -> {
                            prefs.setAutoSync(it.enabled)
                        }
                    }
                }
                ApiResult.Success(true)
            }
        }
    }

    override suspend fun fetchPage(id: Int, enabled: Boolean): ApiResult<String> {
        val networkResult = withContext(Dispatchers.IO) {
            networkRepository.updatePreferences(
                id,
                enabled
            )
        }
        return when (networkResult) {
            is ApiResult.Failure -> ApiResult.Failure(networkResult.code, networkResult.message)
            is ApiResult.Success -> {
                val userMessage = networkResult.data.userMessage
                if (!userMessage.isNullOrEmpty()) {
                    cacheRepository.upsert(
                        UserAllMessageData(
                            prefs.userId.orEmpty(),
                            userMessage
                        )
                    )
                }
                // Returns the user message itself whether or not it was cached, or an empty string
                // when it is null.
                ApiResult.Success(userMessage.orEmpty())
            }
        }
    }
}
