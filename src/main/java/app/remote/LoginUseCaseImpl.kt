package app.remote

import app.api.SmsService
import app.network3.RemoteApi
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The e-mail code of a new registration: send it again (api/v2/RegisterReSend) and confirm it
 * (api/v2/ConfirmEmail). Both give the server's message for the user ("" when it sent none).
 */
class LoginUseCaseImpl(private val network: RemoteApi) : SmsService {

    override suspend fun requestCode(email: String): ApiResult<String> =
        when (val res = withContext(Dispatchers.IO) { network.reStartValidationCode(email) }) {
            is ApiResult.Success -> ApiResult.Success(res.data.userMessage ?: "")
            is ApiResult.Failure -> ApiResult.Failure(res.throwable, res.message)
        }

    override suspend fun verifyCode(email: String, code: String): ApiResult<String> =
        when (val res = withContext(Dispatchers.IO) { network.mailOrder(code, email) }) {
            is ApiResult.Success -> ApiResult.Success(res.data.userMessage ?: "")
            is ApiResult.Failure -> ApiResult.Failure(res.throwable, res.message)
        }
}
