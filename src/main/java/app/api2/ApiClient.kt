/*
 * Implements RemoteApi by turning each call into a request object, sending it through ApiService
 * or PaymentApi, and wrapping the reply in ApiResult. Device details (app version, OS version,
 * model and screen size) are read once when the client is built and stamped onto most requests.
 * Most calls send the device id stored in PreferencesStore as accountId, while a few send the
 * WebView default user agent as deviceId. ApiService replies count as errors when their message
 * field is non-empty; PaymentApi replies are judged by their err object. Every method catches any
 * Throwable: most return it as ApiResult.Failure, and sendTicket returns false.
 */
package app.api2

import android.content.Context
import android.webkit.WebSettings
import app.network2.ApiClientFactory
import app.network2.ApiService
import app.network2.DownloadService
import app.network2.PaymentApi
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import app.text.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import ru.pelveza.data.entities.remote.AccountListDtoRequest
import ru.pelveza.data.entities.remote.AccountListDtoResponse
import ru.pelveza.data.entities.remote.VallaTroDtoRequest
import ru.pelveza.data.entities.remote.VallaTroDtoResponse
import ru.pelveza.data.entities.remote.AddAccountDtoRequest
import ru.pelveza.data.entities.remote.BaseApiDtoRequest
import ru.pelveza.data.entities.remote.BaseApiDtoResponse
import ru.pelveza.data.entities.remote.ChangeSettingDtoRequest
import ru.pelveza.data.entities.remote.ConfirmEmailDtoRequest
import ru.pelveza.data.entities.remote.CounterDtoRequest
import ru.pelveza.data.entities.remote.CounterListDtoRequest
import ru.pelveza.data.entities.remote.CounterListDtoResponse
import ru.pelveza.data.entities.remote.CounterValueListHistoryDtoRequest
import ru.pelveza.data.entities.remote.CounterValueListHistoryDtoResponse
import ru.pelveza.data.entities.remote.ForgotPasswordDtoRequest
import ru.pelveza.data.entities.remote.GetRequestListDtoRequest
import ru.pelveza.data.entities.remote.InvoicesDtoRequest
import ru.pelveza.data.entities.remote.InvoicesDtoResponse
import ru.pelveza.data.entities.remote.LoginDtoRequest
import ru.pelveza.data.entities.remote.LoginDtoResponse
import ru.pelveza.data.entities.remote.LoginTokenRequest
import ru.pelveza.data.entities.remote.MainInfoDtoRequest
import ru.pelveza.data.entities.remote.MainInfoDtoResponse
import ru.pelveza.data.entities.remote.CounterValueDtoRequest as NameIdDto
import ru.pelveza.data.entities.remote.NotifyListDtoRequest
import ru.pelveza.data.entities.remote.NotifyListDtoResponse
import ru.pelveza.data.entities.remote.NotifyUnreadDtoRequest
import ru.pelveza.data.entities.remote.PasswordChangeDtoRequest
import ru.pelveza.data.entities.remote.PayBySbolDtoRequest
import ru.pelveza.data.entities.remote.PayBySbolDtoResponse
import ru.pelveza.data.entities.remote.PayBySbolFinishDtoRequest
import ru.pelveza.data.entities.remote.PayBySbolFinishDtoResponse
import ru.pelveza.data.entities.remote.PayDtoRequest
import ru.pelveza.data.entities.remote.PayDtoResponse
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import ru.pelveza.data.entities.remote.PaymentCheckPayResponse
import ru.pelveza.data.entities.remote.PaymentDtoRequest
import ru.pelveza.data.entities.remote.PaymentDtoResponse
import ru.pelveza.data.entities.remote.PaymentOrderPayResponse
import ru.pelveza.data.entities.remote.PaymentServiceListResponse
import ru.pelveza.data.entities.remote.PushRegistrationRequest
import ru.pelveza.data.entities.remote.PushSettingListDtoRequest
import ru.pelveza.data.entities.remote.PushSettingListDtoResponse
import ru.pelveza.data.entities.remote.PushSettingRequest
import ru.pelveza.data.entities.remote.RegisterReSendDtoRequest
import ru.pelveza.data.entities.remote.RegistrationDtoRequest
import ru.pelveza.data.entities.remote.RemoveAccountDtoRequest
import ru.pelveza.data.entities.remote.RemoveTokenDtoRequest
import ru.pelveza.data.entities.remote.RequestCreateDto
import ru.pelveza.data.entities.remote.RequestListDtoResponse
import ru.pelveza.data.entities.remote.RequestRatingDtoRequest
import ru.pelveza.data.entities.remote.RequestTypeListDto
import ru.pelveza.data.entities.remote.RequestTypeListDtoResponse
import ru.pelveza.data.entities.remote.ResetPasswordDtoRequest
import ru.pelveza.data.entities.remote.RqIdDtoRequest
import ru.pelveza.data.entities.remote.SetCurrentAccountIdDtoRequest
import ru.pelveza.data.entities.remote.SetupTokenRequest
import ru.pelveza.data.entities.remote.SetupTokenResponse
import ru.pelveza.data.entities.remote.SupportDtoRequest
import ru.pelveza.data.entities.remote.TenantDto
import ru.pelveza.data.entities.remote.TicketSendRequest
import ru.pelveza.data.entities.remote.UploadDtoResponse

/**
 * api serves most calls here. paymentApi serves sendTicket, getServiceList, checkPay and orderPay.
 * httpClient is used only by getDownloadFile to build a separate download service. The context
 * parameter is not kept as a property: it is used during construction and captured by the
 * userAgent lazy initializer.
 */
class ApiClient(
    context: Context,
    private val prefs: PreferencesStore,
    private val api: ApiService,
    private val httpClient: ApiClientFactory,
    private val paymentApi: PaymentApi
) : RemoteApi {
    /**
     * These four device values are computed once, when the client is created, and reused for its
     * whole lifetime. A later change in display size or app version is not picked up until a new
     * ApiClient is built.
     */
    private val appVer: String = DeviceInfo.getAppVersion(context)
    private val osVer: String = DeviceInfo.getSdkVersion()
    private val vendor: String = DeviceInfo.getDeviceModel()
    private val screen: String = DeviceInfo.getDisplaySizeText(context)

    /**
     * Resolved on first access and then cached. That first access comes from createId,
     * removeToken, getProfileInfo or registerPush, each of which sends the value as its deviceId.
     * If resolving it throws, the calling method's catch turns the error into a Failure, and
     * Kotlin's lazy tries the initializer again on the next access.
     */
    private val userAgent by lazy { WebSettings.getDefaultUserAgent(context) }

    /**
     * Builds a payment request from the stored device id, the two arguments and the cached device
     * details, and returns the server reply unchanged when it carries no error message. The
     * Boolean argument is sent in the insuarence field.
     */
    override suspend fun setSubscription(
        account: String,
        source: Boolean,
    ) : ApiResult<PayBySbolDtoResponse> {
        try {
            // orEmpty turns a missing stored device id into an empty string, so the request is
            // still sent rather than failing locally. Every method below that reads getDeviceId
            // uses the same fallback.
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = PayBySbolDtoRequest(
                accountId = deviceId,
                amount = account,
                appVer = appVer,
                osVer = osVer,
                insuarence = source,
                screen = screen,
                vendor = vendor,
            )
            val response = api.payBySbol(request)
            // ApiService replies report errors in their message field rather than by throwing.
            // Null or an empty string means success; any other value is thrown here so the catch
            // below returns a Failure whose text is exactly that message. For example, message
            // "denied" gives Failure with text "denied". Most methods below repeat this check.
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            // Failure keeps the original Throwable plus display text. The text is the exception
            // message when present, otherwise toString(), so an exception with a null message
            // still yields non-null text, such as its class name.
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Switches one push setting on or off for the stored device id. tenantId is sent as typeId and
     * flag as enable; the reply is passed through unchanged when its message is empty.
     */
    override suspend fun updatePreferences(
        tenantId: Int,
        flag: Boolean,
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()
            val request = PushSettingRequest(
                accountId = deviceId,
                typeId = tenantId,
                enable = flag,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.savePushSetting(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Saves two profile flags for the stored device id: notify goes into emailOn and table into
     * noPrint. Nothing is cached locally, so callers read the new state back from the server.
     */
    override suspend fun saveProfileSettings(
        notify: Boolean,
        table: Boolean,
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = ChangeSettingDtoRequest(
                accountId = deviceId,
                emailOn = notify,
                noPrint = table,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.saveSetting(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Reads the push settings tied to the stored device id. Only identifying and device fields are
     * sent.
     */
    override suspend fun getPushSettingList(): ApiResult<PushSettingListDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = PushSettingListDtoRequest(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
            )
            val response = api.getPushSettingList(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Sends no stored account or device id. The only device identifier is the lazily resolved
     * WebView user agent, placed in deviceId, so this call can run before preferences hold any id.
     * The reply is returned as is; this method does not write it to prefs.
     */
    override suspend fun createId(): ApiResult<SetupTokenResponse> {
        try {
            val request = SetupTokenRequest(
                appVer = appVer,
                deviceId = userAgent,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.setupToken(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Identifies the device only by the WebView user agent in deviceId, the same value createId
     * and registerPush send. As a result, the server sees the same identifier across these calls.
     */
    override suspend fun removeToken(): ApiResult<BaseApiDtoResponse> {
        try {
            val request = RemoveTokenDtoRequest(
                appVer = appVer,
                deviceId = userAgent,
                osVer = osVer,
                vendor = vendor,
                screen = screen
            )
            val response = api.removeToken(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Reads the history of submitted counter values for the stored device id and returns the reply
     * unchanged when it has no error message.
     */
    override suspend fun getCounterValueHistory(): ApiResult<CounterValueListHistoryDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = CounterValueListHistoryDtoRequest(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
            )
            val response = api.getCounterValueHistory(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * The Int argument is sent as aCounterId, and lists is passed through unchanged. An empty list
     * is sent as is, because nothing here checks its size.
     */
    override suspend fun sendCounterValue(comment: Int, lists: List<NameIdDto>): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = CounterDtoRequest(
                accountId = deviceId,
                aCounterId = comment,
                list = lists,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.sendCounterValue(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    override suspend fun getCounterList(): ApiResult<CounterListDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = CounterListDtoRequest(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
            )
            val response = api.getCounterList(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Unlike most requests here, this one also sets userAgent, and it uses a fixed string literal
     * rather than the cached WebView user agent. notifyMessage, createRequest and requestRating
     * fill userAgent with the same literal.
     */
    override suspend fun notifyMessageUnRead(messageId: String): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = NotifyUnreadDtoRequest(
                accountId = deviceId,
                notifyId = messageId,
                appVer = appVer,
                osVer = osVer,
                screen =  screen,
                vendor = vendor,
                userAgent = "okhttp/4.11.0",
            )
            val response = api.markNotifyUnread(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Fetches the notification list for the stored device id. Errors come only from the message
     * check or from exceptions.
     */
    override suspend fun getNotifyList(): ApiResult<NotifyListDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = NotifyListDtoRequest(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
            )
            val response = api.getNotifyList(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Posts a bare BaseApiDtoRequest to closeNotifyMessage. It carries no notification id, only
     * the stored device id, the client fields and the fixed userAgent literal.
     */
    override suspend fun notifyMessage(): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = BaseApiDtoRequest(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
                userAgent = "okhttp/4.11.0",
            )
            val response = api.closeNotifyMessage(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Reads invoices for the stored device id, using the same build, send, check and wrap steps as
     * the methods above.
     */
    override suspend fun invoices(): ApiResult<InvoicesDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = InvoicesDtoRequest(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
            )
            val response = api.getInvoices(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Same pattern as invoices: the stored device id plus device fields, with the reply returned
     * when its message is empty.
     */
    override suspend fun getVallaTro(): ApiResult<VallaTroDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = VallaTroDtoRequest(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.getVallaTro(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Two ids travel together here: accountId is the stored device id, and removeAccountId is the
     * argument naming the account to detach.
     */
    override suspend fun unAssignAccount(accountId: String): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = RemoveAccountDtoRequest(
                accountId = deviceId,
                removeAccountId = accountId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
            )
            val response = api.removeAccount(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    override suspend fun getRequestList(id: Int): ApiResult<RequestListDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            // The list is always requested with id 0.
            val request = GetRequestListDtoRequest(
                accountId = deviceId,
                status = 0,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
            )
            // The reply is wrapped as Success when its message is empty, otherwise returned as
            // Failure with that message.
            val response = api.getRequestList(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Unlike the other methods, this one fills the caller's own RequestCreateDto in place instead
     * of building a new object. The caller's instance therefore keeps these overwritten fields
     * after the call returns, whether or not the request succeeds.
     */
    override suspend fun createRequest(createRequestRequest: RequestCreateDto): ApiResult<BaseApiDtoResponse> {
        try {
            val sessionId = prefs.getEmail().orEmpty()
            // sessionId is filled from prefs.getEmail(), not from a session store. When no value
            // is saved, orEmpty sends an empty string.
            createRequestRequest.sessionId = sessionId
            val accountId = prefs.getDeviceId().orEmpty()
            createRequestRequest.accountId = accountId

            createRequestRequest.appVer = appVer
            createRequestRequest.osVer = osVer
            createRequestRequest.screen = screen
            // userAgent gets the same fixed literal used by notifyMessageUnRead, not the WebView
            // userAgent property.
            createRequestRequest.userAgent = "okhttp/4.11.0"
            createRequestRequest.vendor = vendor

            val response = api.createRequest(createRequestRequest)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Sends a rating for a request. The Int argument goes into rating, rate into note and comment
     * into requestId, alongside the stored device id and the fixed userAgent literal.
     */
    override suspend fun requestRating(
        target: Int,
        rate: String,
        comment: String,
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = RequestRatingDtoRequest(
                accountId = deviceId,
                rating = target,
                note = rate,
                requestId = comment,
                appVer = appVer,
                osVer = osVer,
                screen =  screen,
                vendor = vendor,
                userAgent = "okhttp/4.11.0",
            )
            val response = api.rateRequest(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Links an account to the stored device id. login is sent as surname and password as account;
     * the reply is returned unchanged when it has no error message.
     */
    override suspend fun assignAccount(
        password: String,
        login: String,
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = AddAccountDtoRequest(
                accountId = deviceId,
                surname = login,
                account = password,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.assignAccount(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Sends a multipart upload. Every metadata value becomes its own text/plain part next to the
     * caller's file part.
     */
    override suspend fun uploadFile(
        part: MultipartBody.Part
    ): ApiResult<UploadDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()
            // "text/plain" is a valid media type, so toMediaTypeOrNull yields a non-null type
            // here. The same parse is repeated for each part below.
            val deviceIdRb = deviceId.toRequestBody("text/plain".toMediaTypeOrNull())

            val appVerRb = appVer.toRequestBody("text/plain".toMediaTypeOrNull())
            val osVerRb = osVer.toRequestBody("text/plain".toMediaTypeOrNull())
            val vendorRb = vendor.toRequestBody("text/plain".toMediaTypeOrNull())
            val screenRb =  screen.toRequestBody("text/plain".toMediaTypeOrNull())
            // A constant text value, sent in the slot named amountRb. No caller input affects it.
            val idText = "2"
            val amountRb  = idText.toRequestBody("text/plain".toMediaTypeOrNull())
            // A fresh random UUID is generated per call. Retrying the same file therefore sends a
            // different identifier each time.
            val uuidInt = UUID.randomUUID().toString().toRequestBody("text/plain".toMediaTypeOrNull())

            // The arguments are positional. Swapping two RequestBody values still compiles but
            // sends the values under the wrong parts, so this order must follow the parameter
            // order of ApiService.uploadFile.
            val response = api.uploadFile(
                deviceIdRb,
                appVerRb,
                osVerRb,
                vendorRb,
                screenRb,
                amountRb,
                uuidInt,
                part
            )
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Lists the available request types for the stored device id and returns the reply as is on
     * success.
     */
    override suspend fun getTypeList(): ApiResult<RequestTypeListDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = RequestTypeListDto(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.getRequestTypeList(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Logs in with a token instead of a password. The argument goes into deviceToken, and the
     * WebView user agent goes into deviceId. The LoginDtoResponse is returned without being saved
     * to prefs here.
     */
    override suspend fun getProfileInfo(sbolDeviceId: String): ApiResult<LoginDtoResponse> {
        try {
            val request = LoginTokenRequest(
                appVer = appVer,
                deviceId = userAgent,
                osVer = osVer,
                deviceToken = sbolDeviceId,
                screen = screen,
                vendor = vendor
            )
            val response = api.loginWithToken(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Builds a new SupportDtoRequest instead of sending the caller's. Content fields are copied
     * from the argument, while accountId and the device fields are replaced with this client's
     * values, so anything the caller set in those fields is ignored.
     */
    override suspend fun sendSupportRequest(
        request: SupportDtoRequest
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()
            val supportRequest = SupportDtoRequest(
                accountId = deviceId,
                address = request.address,
                agree = request.agree,
                payCode = request.payCode,
                phoneNumber = request.phoneNumber,
                surname = request.surname,
                tenantId = request.tenantId,
                textMessage = request.textMessage,
                vendor = vendor,
                screen = screen,
                appVer = appVer,
                email = request.email,
                osVer = osVer,
            )
            val response = api.sendSupportRequest(supportRequest)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Uses the account argument as accountId rather than the stored device id, so callers choose
     * which account's main info is fetched.
     */
    override suspend fun getInfoList(account: String): ApiResult<MainInfoDtoResponse> {
        try {
            val request = MainInfoDtoRequest(
                accountId = account,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor,
            )
            val response = api.getMainInfo(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Sends only the device fields: no account id and no device id are included in this request.
     */
    override suspend fun getAccountsList(): ApiResult<AccountListDtoResponse> {
        try {
            val request = AccountListDtoRequest(
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.getAccountList(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * The chosen id is sent to the server only. Nothing here writes it to prefs, so the locally
     * stored device id used by other methods stays unchanged.
     */
    override suspend fun setNewDefaultAccountId(
        accountId: String
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val request = SetCurrentAccountIdDtoRequest(
                accountId = accountId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.setCurrentAccountId(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    override suspend fun mailOrder(
        transport: String,
        number: String
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val request = ConfirmEmailDtoRequest(
                appVer = appVer,
                screen = screen,
                osVer = osVer,
                code = transport,
                email = number,
                vendor = vendor
            )
            // This call and resendRegisterEmail are switched to Dispatchers.IO, while the other
            // methods run api calls on the caller's dispatcher. Both paths end in the same message
            // check.
            val response = withContext(Dispatchers.IO) {
                api.confirmEmail(request)
            }
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Reports the outcome of a payment for the stored device id. amount is sent as paymentId and
     * payCode as status, and the reply is returned as is when it has no error message.
     */
    override suspend fun ticketHistory(amount: String, payCode: String): ApiResult<PayBySbolFinishDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()
            val request = PayBySbolFinishDtoRequest(
                accountId = deviceId,
                paymentId = amount,
                appVer = appVer,
                status = payCode,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.finishPayBySbol(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Asks the server to send the registration email again to mail. Like mailOrder, it runs the
     * call on Dispatchers.IO and carries no account or device id.
     */
    override suspend fun reStartValidationCode(mail: String): ApiResult<BaseApiDtoResponse> {
        try {
            val request = RegisterReSendDtoRequest(
                appVer = appVer,
                screen = screen,
                osVer = osVer,
                email = mail,
                vendor = vendor
            )
            val response = withContext(Dispatchers.IO) {
                api.resendRegisterEmail(request)
            }
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Returns only the tenant list, not the whole reply.
     */
    override suspend fun versionTenantInfo(): ApiResult<List<TenantDto>> {
        try {
            val response = api.getTenant()
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            // A null tenantList becomes an empty list, so callers never get null on success. For
            // example, a reply with an empty message and no list yields Success(emptyList()).
            return ApiResult.Success(response.tenantList ?: emptyList())
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Changes the password for the stored device id using the three string arguments. The email
     * argument fills confirmPassword, and oldPass and newPass fill their matching fields.
     */
    override suspend fun changePassword(
        email: String,
        oldPass: String,
        newPass: String
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = PasswordChangeDtoRequest(
                accountId = deviceId,
                confirmPassword = email,
                newPassword = newPass,
                oldPassword = oldPass,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.changePassword(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Needs only the email and the device fields. No stored id is read, so it can run before
     * login.
     */
    override suspend fun forgotPassword(email: String): ApiResult<BaseApiDtoResponse> {
        try {
            val request = ForgotPasswordDtoRequest(
                appVer = appVer,
                screen = screen,
                email = email,
                osVer = osVer,
                vendor = vendor
            )
            val response = api.forgotPassword(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Completes a password reset. name is sent as email, phone as code and password as password.
     * No stored id is read.
     */
    override suspend fun resetPassword(
        password: String,
        phone: String,
        name: String
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val request = ResetPasswordDtoRequest(
                email = name,
                password = password,
                code = phone,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.resetPassword(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Sends the login and password with the device fields and returns the LoginDtoResponse
     * unchanged. This method does not store any session or id from it.
     */
    override suspend fun login(
        email: String,
        password: String,
    ): ApiResult<LoginDtoResponse> {
        try {
            val request = LoginDtoRequest(
                login = email,
                password = password,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.login(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    override suspend fun logout(): ApiResult<BaseApiDtoResponse> {
        try {
            // The stored session id is cleared before the network call. A failed or unreachable
            // logout request therefore still leaves the app signed out locally.
            prefs.setSessionId(null)
            val request = RqIdDtoRequest(
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.logout(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * The only method here that returns a Boolean instead of ApiResult. Any exception becomes
     * false, so callers cannot tell a network error from a rejected request.
     */
    override suspend fun sendTicket(request: TicketSendRequest): Boolean {
        return try {
            val response = paymentApi.sendTicket(request)

            // Only the response's isSuccessful flag is reported; the body is not read.
            response.isSuccessful
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * All filters are nullable and passed straight to paymentApi, so a null filter is handed on
     * unchanged and this method applies none of its own.
     */
    override suspend fun getServiceList(
        groupCode: Int?,
        inn: String?,
        name: String?,
        account: String?,
        bic: String?,
        barcode: String?,
        serviceName: String?,
    ): ApiResult<PaymentServiceListResponse> {
        try {
            val response = paymentApi.getServiceList(
                groupCode,
                inn,
                name,
                account,
                bic,
                barcode,
                serviceName
            )

            // PaymentApi replies signal errors through err.description. A null err or an empty
            // description counts as success. For example, description "bad inn" gives Failure with
            // text "bad inn".
            if ((response.err?.description ?: "").isNotEmpty()) {
                throw Exception(response.err?.description)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Checks a payment before ordering it. Success and failure use the same description-based rule
     * as getServiceList.
     */
    override suspend fun checkPay(request: PaymentCheckPayRequest): ApiResult<PaymentCheckPayResponse> {
        try {
            val response = paymentApi.checkPay(request)

            if ((response.err?.description ?: "").isNotEmpty()) {
                throw Exception(response.err?.description)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    override suspend fun orderPay(request: PaymentCheckPayRequest): ApiResult<PaymentOrderPayResponse> {
        try {
            val response = paymentApi.orderPay(request)

            // orderPay judges failure by err.code instead of its description. For example, code 3
            // fails, while code 0, a negative code or a null err all succeed. If code is 3 but
            // description is null, the thrown exception has no message, so the Failure text falls
            // back to toString().
            if ((response.err?.code ?: 0) > 0) {
                throw Exception(response.err?.description)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Reads the payment list for the stored device id through ApiService, so the message-field
     * rule applies here instead of the err rule.
     */
    override suspend fun paymentList(): ApiResult<PaymentDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()
            val request = PaymentDtoRequest(
                accountId = deviceId,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.getPayment(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * entityId is sent as amount and recurrent as insurance. The reply must pass two checks in
     * order: an empty message first, then a non-empty url.
     */
    override suspend fun payProfile(entityId: String, recurrent: Boolean): ApiResult<PayDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()
            val request = PayDtoRequest(
                accountId = deviceId,
                amount = entityId,
                insurance = recurrent,
                appVer = appVer,
                osVer = osVer,
                screen = screen,
                vendor = vendor
            )
            val response = api.pay(request)
            // A reply with no error message but a null or empty url is still a failure, thrown
            // with a fixed text. The first check wins when both fail, so a reply with both a
            // message and no url reports the message.
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            } else if (response.url.isNullOrEmpty()) {
                throw Exception("Пустой Url адрес")
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Returns the raw string reply with no content check. Only an exception makes it fail.
     */
    override suspend fun ping(): ApiResult<String> {
        try {
            val response = api.ping()
            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Copies the registration fields from the argument into a new request, replacing its device
     * fields with this client's cached values.
     */
    override suspend fun registerUser(
        request: RegistrationDtoRequest,
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val registrationRequest = RegistrationDtoRequest(
                account = request.account,
                agree = request.agree,
                appVer = appVer,
                email = request.email,
                osVer = osVer,
                password = request.password,
                screen = screen,
                surname = request.surname,
                tenantId = request.tenantId,
                vendor = vendor
            )

            val response = api.register(registrationRequest)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }

    /**
     * Downloads through a separate DownloadService built at a hard-coded base URL, not through
     * ApiService.
     */
    override suspend fun getDownloadFile(fileName: String): ApiResult<ResponseBody> {
        try {

            // A new service instance is created on every call. Nothing is cached between
            // downloads.
            val serviceFile = httpClient.createService(
                DownloadService::class.java,
                "https://epd-demo.example/",
                false,
            )

            // The ResponseBody is returned without any message or error check. The caller receives
            // the open body and is responsible for reading and closing it.
            val response  = serviceFile.downloadFile(fileName)

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }

    }

    /**
     * Registers a push token. The stored device id goes into accountId, the WebView user agent
     * into deviceId and token into pushId.
     */
    override suspend fun registerPush(
        token: String,
    ): ApiResult<BaseApiDtoResponse> {
        try {
            val deviceId = prefs.getDeviceId().orEmpty()

            val request = PushRegistrationRequest(
                accountId = deviceId,
                deviceId = userAgent,
                pushId = token,
                appVer = appVer,
                osVer = osVer,
                vendor = vendor,
                screen = screen
            )
            val response = api.registerPush(request)
            if (!response.message.isNullOrEmpty()) {
                throw Exception(response.message)
            }

            return ApiResult.Success(response)
        } catch (ex: Throwable) {
            return ApiResult.Failure(ex, ex.message ?: ex.toString())
        }
    }
}
