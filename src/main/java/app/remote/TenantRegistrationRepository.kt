package app.remote

import app.mapper.AccountMapper
import app.account.UserAllMessageData
import app.result.ApiResult
import app.api.RegistrationService
import app.network3.AppApi
import app.network3.RemoteApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.data.entities.remote.RegistrationDtoRequest
import ru.pelveza.data.entities.remote.TenantDto

/**
 * Реализация репозитория для процессов регистрации.
 * Запросы выполняются через сетевой репозиторий,
 * результаты сохраняются в локальный кэш.
 */
class TenantRegistrationRepository(
    private val cacheDataRepository: AppApi,
    private val networkRepository: RemoteApi
) : RegistrationService{

    /**
     * Загрузка данных с сервера.
     */
    override suspend fun ping(): ApiResult<String> {
        return networkRepository.ping()
    }

    /**
     * Регистрация на сервере.
     * Сообщение для пользователя из ответа, если оно есть, сохраняется в кэш.
     */
    override suspend fun register(request: RegistrationDtoRequest): ApiResult<Unit> {
        val result = withContext(Dispatchers.IO) {
            networkRepository.registerUser(request)
        }

        // The failure is rebuilt to change the result type, and it keeps the server's code and
        // body.
        return when (result) {
            is ApiResult.Success -> {
                val body = result.data
                // The message is cached only when the response has a body with non-empty text, and
                // it is keyed by the request's account.
                if (!body?.userMessage.isNullOrEmpty()) {
                    cacheDataRepository.upsert(
                        UserAllMessageData(
                            request.account,
                            body.userMessage
                        )
                    )
                }
                // The response body is dropped, so callers only learn that the call succeeded.
                ApiResult.Success(Unit)
            }

            is ApiResult.Failure -> ApiResult.Failure(result.code, result.body)
        }
    }

    /**
     * Загружает список жильцов с сервера и сохраняет его в кэш.
     */
    override suspend fun loadTenants(): ApiResult<Boolean> {
        val result = withContext(Dispatchers.IO) {
            networkRepository.versionTenantInfo()
        }

        return when (result) {
            is ApiResult.Success -> {
                val localRequest = result.
                    data.map {AccountMapper.toTenant(it)}
                // The cache is written only on success, so a failure leaves the cached list as it
                // was.
                cacheDataRepository.replaceAll(localRequest)
                ApiResult.Success(true)
            }

            is ApiResult.Failure -> ApiResult.Failure(result.code, result.body)
        }
    }
}
