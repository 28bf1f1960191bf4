package app.remote

import app.account.UserAllMessageData
import app.api.AccountService
import app.network3.AppApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Password change of the logged-in user (api/v2/PasswordChange): the current password, the new
 * one and its confirmation, as the change-password form passes them.
 */
class ContractRepositoryImpl(
    private val cache: AppApi,
    private val network: RemoteApi,
    private val prefs: PreferencesStore
) : AccountService {

    override suspend fun registerAccount(oldPassword: String, newPassword: String, confirmation: String): ApiResult<Unit> =
        when (val res = withContext(Dispatchers.IO) { network.changePassword(confirmation, oldPassword, newPassword) }) {
            is ApiResult.Success -> {
                val msg = res.data.userMessage
                if (!msg.isNullOrEmpty()) cache.upsert(UserAllMessageData(prefs.getDeviceId() ?: "", msg))
                ApiResult.Success(Unit)
            }
            is ApiResult.Failure -> ApiResult.Failure(res.throwable, res.message)
        }
}
