/*
 * Implements a session store over a preferences store, a local list DAO and a remote API.
 * saveToken and checkToken each call the network on Dispatchers.IO. On success they cache the user
 * message for the first account, then pass the response to saveLoginResponse, which writes session
 * fields to preferences and replaces the cached accounts. Failures are rebuilt as
 * ApiResult.Failure with the same throwable and message. clearToken requests an id remotely and
 * writes preferences only when that request succeeds.
 */
package app.remote

import androidx.lifecycle.LiveData
import app.account.UserAllMessageData
import app.api.SessionStore
import app.exception.IntegrityException
import app.mapper.AccountMapper
import app.data.ListDao
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.App
import ru.pelveza.data.entities.remote.LoginDtoResponse

class AuthRepositoryImpl(
    private val prefs: PreferencesStore,
    private val cacheRepository: ListDao,
    private val networkRepository: RemoteApi
) : SessionStore {

    /**
     * A null token and an empty token both count as logged out.
     */
    override fun isLoggedIn(): Boolean = !prefs.token.isNullOrEmpty()

    override fun getSession(): LiveData<Boolean> = prefs.loggedInObservable

    override suspend fun refreshSession(): ApiResult<String> =
        networkRepository.ping()

    override fun setLoggedIn(enabled: Boolean) {
        prefs.setDarkMode(enabled)
    }

    override suspend fun saveToken(
        login: String?,
        password: String?,
        sessionId: String?
    ): ApiResult<Unit> =
        when (val response = withContext(Dispatchers.IO) { networkRepository.login(login, password) }) {
            is ApiResult.Success -> {
                // The message is cached before saveLoginResponse runs, so it is stored even if
                // that call later throws. A null or empty message skips the upsert. The account id
                // falls back through orEmpty when the list is null or has no entries.
                val loginResponse = response.value

                // 1. Cache the user message for the first account
                loginResponse.userMessage?.takeIf { it.isNotEmpty() }?.let { message ->
                    cacheRepository.upsert(
                        UserAllMessageData(
                            loginResponse.accountList?.firstOrNull()?.accountId.orEmpty(),
                            message
                        )
                    )
                }

                // 2. Persist session and accounts
                saveLoginResponse(loginResponse, sessionId)

                ApiResult.Success(Unit)
            }

            is ApiResult.Failure -> ApiResult.Failure(
                throwable = response.throwable,
                message = response.message
            )
        }

    /**
     * Unlike saveToken, this wraps the whole body in a try, so an IntegrityException from the
     * preference lookup, the network call or saveLoginResponse becomes a Failure instead of
     * propagating.
     */
    override suspend fun checkToken(
        token: String?,
        sessionId: String?
    ): ApiResult<Unit> = try {
        // The caller's token is used as a key into preferences, and the stored value is what goes
        // to getProfileInfo.
        val cachedToken = prefs.getPreference(token)
        when (val response = withContext(Dispatchers.IO) { networkRepository.getProfileInfo(cachedToken) }) {
            is ApiResult.Success -> {
                val loginResponse = response.value

                // 1. Cache the user message for the first account
                loginResponse.userMessage
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { message ->
                        cacheRepository.upsert(
                            UserAllMessageData(
                                loginResponse.accountList?.firstOrNull()?.accountId.orEmpty(),
                                message
                            )
                        )
                    }

                // 2. Persist session and accounts
                saveLoginResponse(loginResponse, sessionId)

                ApiResult.Success(Unit)
            }

            is ApiResult.Failure -> ApiResult.Failure(
                throwable = response.throwable,
                message = response.message
            )
        }
    } catch (ex: IntegrityException) {
        // When the exception has no message, toString supplies one, so the Failure always carries
        // text.
        ApiResult.Failure(
            throwable = ex,
            message = ex.message ?: ex.toString()
        )
    }

    override suspend fun clearToken(id: String?): ApiResult<Unit> =
        when (val response = withContext(Dispatchers.IO) { networkRepository.createId() }) {
            is ApiResult.Failure -> ApiResult.Failure(response.throwable, response.message)
            is ApiResult.Success -> {
                // Preferences are written only on this branch, so a failed createId leaves them
                // unchanged.
                prefs.setPin(id)
                prefs.setValue(response.value.deviceToken ?: "", id)
                ApiResult.Success(Unit)
            }
        }

    /**
     * Runs after a successful login or profile check and writes preferences first, then the
     * account cache. Its non-null assertions mean a response without accountList or userId throws
     * NullPointerException.
     */
    private suspend fun saveLoginResponse(
        loginResponse: LoginDtoResponse,
        sessionId: String?
    ) {
        prefs.setFirstLaunch(true)
        prefs.setRegion(loginResponse.userId)
        prefs.setLocale(loginResponse.sessionId)
        // A missing refresh value is stored as 0.
        prefs.setFontSize(loginResponse.refresh ?: 0)
        prefs.setPushEnabled(loginResponse.resendPushId ?: false)
        prefs.setCompactMode(loginResponse.resendPushId ?: false)

        // The explicit sessionId wins, then currentAccountId, then the first listed account. For
        // example, with sessionId null and currentAccountId "a2", "a2" is stored.
        val currentSession = sessionId
            ?: loginResponse.currentAccountId
            ?: loginResponse.accountList?.firstOrNull()?.accountId
        prefs.setAuthToken(currentSession)

        App.setCurrentSession(prefs.email)

        // Every account is mapped with the same userId, and updateAll receives the full mapped
        // list in one call.
        loginResponse.accountList!!.also { accountList ->
            val accounts = accountList.map {
                AccountMapper.toAccountData(it, loginResponse.userId!!)
            }
            cacheRepository.updateAll(accounts)
        }

        val currentTab = prefs.fontSize
        prefs.setSelectedTab(currentTab + 1)
    }
}
