/*
 * Loads a list from the network on the IO dispatcher and returns it. On the way, any non-empty
 * user message from the same reply is stored in the local cache.
 */
package app.remote

import app.account.UserAllMessageData
import app.api.ConfigService
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.data.entities.remote.VallaTroDto

/**
 * Accrual history by period (api/v2/History) for the current account.
 */
class AccountRepositoryImpl(
    private val network: RemoteApi,
    private val cache: AppApi,
    private val prefs: PreferencesStore
) : ConfigService {

    override suspend fun loadConfig(): ApiResult<List<VallaTroDto>> =
        when (val res = withContext(Dispatchers.IO) { network.getVallaTro() }) {
            is ApiResult.Success -> {
                val msg = res.data.userMessage
                // Keyed by device id, or "" when none is stored; a null or empty message writes
                // nothing.
                if (!msg.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId() ?: "", msg))
                // A reply without the list yields an empty list, not a failure.
                ApiResult.Success(res.data.listVallaTro ?: emptyList())
            }
            is ApiResult.Failure -> ApiResult.Failure(res.throwable, res.message)
        }
}
