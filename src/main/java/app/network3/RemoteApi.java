/*
 * Declares the server calls, each taking a Continuation last and returning Object, as Kotlin
 * suspending calls appear from Java: the result itself or a suspension marker. Every call except
 * sendTicket resumes with an ApiResult wrapping a response type; sendTicket resumes with a bare
 * Boolean. The interface holds no state, and no call order is set by its declarations.
 */
package app.network3;

import app.result.ApiResult;

import kotlin.coroutines.Continuation;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import ru.pelveza.data.entities.remote.*;
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest;
import ru.pelveza.data.entities.remote.RegistrationDtoRequest;
import ru.pelveza.data.entities.remote.RequestCreateDto;
import ru.pelveza.data.entities.remote.SupportDtoRequest;
import ru.pelveza.data.entities.remote.TicketSendRequest;

public interface RemoteApi {
    /**
     * Resumes with the base response once the push token is sent.
     */
    Object registerPush(String token, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    /**
     * Resumes with a raw ResponseBody, which the caller must read and close.
     */
    Object getDownloadFile(String fileName, Continuation<? super ApiResult<ResponseBody>> continuation);

    Object getProfileInfo(String sbolDeviceId, Continuation<? super ApiResult<LoginDtoResponse>> continuation);

    Object getCounterList(Continuation<? super ApiResult<CounterListDtoResponse>> continuation);

    Object getTypeList(Continuation<? super ApiResult<RequestTypeListDtoResponse>> continuation);

    Object getAccountsList(Continuation<? super ApiResult<AccountListDtoResponse>> continuation);

    /**
     * Sends a whole list of counter values in one call, together with the int argument.
     */
    Object sendCounterValue(int comment, List<CounterValueDtoRequest> lists, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object createId(Continuation<? super ApiResult<SetupTokenResponse>> continuation);

    Object paymentList(Continuation<? super ApiResult<PaymentDtoResponse>> continuation);

    Object getPushSettingList(Continuation<? super ApiResult<PushSettingListDtoResponse>> continuation);

    /**
     * Takes one prepared multipart part; the caller builds its name and body.
     */
    Object uploadFile(MultipartBody.Part part, Continuation<? super ApiResult<UploadDtoResponse>> continuation);

    Object updatePreferences(int tenantId, boolean flag, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object notifyMessage(Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object getCounterValueHistory(Continuation<? super ApiResult<CounterValueListHistoryDtoResponse>> continuation);

    Object getRequestList(int id, Continuation<? super ApiResult<RequestListDtoResponse>> continuation);

    Object login(String email, String password, Continuation<? super ApiResult<LoginDtoResponse>> continuation);

    Object getVallaTro(Continuation<? super ApiResult<VallaTroDtoResponse>> continuation);

    /**
     * Password comes before login; both are Strings, so swapping them still compiles but changes
     * the request.
     */
    Object assignAccount(String password, String login, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object getInfoList(String account, Continuation<? super ApiResult<MainInfoDtoResponse>> continuation);

    /**
     * Resumes with a list of TenantDto directly rather than a wrapping response type.
     */
    Object versionTenantInfo(Continuation<? super ApiResult<List<TenantDto>>> continuation);

    /**
     * Takes the same request type as orderPay, so one request object can be built once
     * and passed to both calls.
     */
    Object checkPay(PaymentCheckPayRequest request, Continuation<? super ApiResult<PaymentCheckPayResponse>> continuation);

    Object payProfile(String entityId, boolean recurrent, Continuation<? super ApiResult<PayDtoResponse>> continuation);

    /**
     * Unlike the other calls, resumes with a bare Boolean instead of an ApiResult.
     */
    Object sendTicket(TicketSendRequest request, Continuation<? super Boolean> continuation);

    /**
     * Seven filters in fixed order; groupCode is a boxed Integer and may be null.
     */
    Object getServiceList(Integer groupCode, String inn, String name, String account, String bic, String barcode, String serviceName, Continuation<? super ApiResult<PaymentServiceListResponse>> continuation);

    Object registerUser(RegistrationDtoRequest request, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object sendSupportRequest(SupportDtoRequest request, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    /**
     * Shares the request type with checkPay but resumes with PaymentOrderPayResponse.
     */
    Object orderPay(PaymentCheckPayRequest request, Continuation<? super ApiResult<PaymentOrderPayResponse>> continuation);

    Object setNewDefaultAccountId(String accountId, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object unAssignAccount(String accountId, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object getNotifyList(Continuation<? super ApiResult<NotifyListDtoResponse>> continuation);

    Object invoices(Continuation<? super ApiResult<InvoicesDtoResponse>> continuation);

    Object requestRating(int target, String rate, String comment, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    /**
     * Resumes with an ApiResult whose body is a plain String.
     */
    Object ping(Continuation<? super ApiResult<String>> continuation);

    Object notifyMessageUnRead(String messageId, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object createRequest(RequestCreateDto createRequestRequest, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object saveProfileSettings(boolean notify, boolean table, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object logout(Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object setSubscription(String account, boolean source, Continuation<? super ApiResult<PayBySbolDtoResponse>> continuation);

    Object mailOrder(String transport, String number, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object removeToken(Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    /**
     * Three positional Strings; swapping oldPass and newPass compiles but changes the request.
     */
    Object changePassword(String email, String oldPass, String newPass, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    /**
     * Order is password, phone, then name; all are Strings, so a swap is not caught at compile
     * time.
     */
    Object resetPassword(String password, String phone, String name, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object forgotPassword(String email, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);

    Object ticketHistory(String amount, String payCode, Continuation<? super ApiResult<PayBySbolFinishDtoResponse>> continuation);

    Object reStartValidationCode(String mail, Continuation<? super ApiResult<BaseApiDtoResponse>> continuation);
}
