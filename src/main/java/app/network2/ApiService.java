/*
 * Declares the main backend's HTTP calls as a Retrofit interface, one method per call, each sent
 * as POST to a path under api/v2 resolved against the Retrofit instance's base URL. Every method
 * ends in a Continuation and returns Object, the shape Retrofit treats as a Kotlin suspend
 * function, so Kotlin callers suspend and get the typed response DTO back. Request DTOs go through
 * @Body and are written by whatever converter the Retrofit instance was built with. The upload
 * call is the one exception: it builds its body by hand as multipart. No state is shared between
 * methods here.
 */
package app.network2;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import kotlin.coroutines.Continuation;

import ru.pelveza.data.entities.remote.AccountListDtoRequest;
import ru.pelveza.data.entities.remote.AccountListDtoResponse;
import ru.pelveza.data.entities.remote.VallaTroDtoRequest;
import ru.pelveza.data.entities.remote.VallaTroDtoResponse;
import ru.pelveza.data.entities.remote.AddAccountDtoRequest;
import ru.pelveza.data.entities.remote.BaseApiDtoRequest;
import ru.pelveza.data.entities.remote.BaseApiDtoResponse;
import ru.pelveza.data.entities.remote.ChangeSettingDtoRequest;
import ru.pelveza.data.entities.remote.ConfirmEmailDtoRequest;
import ru.pelveza.data.entities.remote.CounterDtoRequest;
import ru.pelveza.data.entities.remote.CounterListDtoRequest;
import ru.pelveza.data.entities.remote.CounterListDtoResponse;
import ru.pelveza.data.entities.remote.CounterValueListHistoryDtoRequest;
import ru.pelveza.data.entities.remote.CounterValueListHistoryDtoResponse;
import ru.pelveza.data.entities.remote.ForgotPasswordDtoRequest;
import ru.pelveza.data.entities.remote.GetRequestListDtoRequest;
import ru.pelveza.data.entities.remote.InvoicesDtoRequest;
import ru.pelveza.data.entities.remote.InvoicesDtoResponse;
import ru.pelveza.data.entities.remote.LoginDtoRequest;
import ru.pelveza.data.entities.remote.LoginDtoResponse;
import ru.pelveza.data.entities.remote.LoginTokenRequest;
import ru.pelveza.data.entities.remote.MainInfoDtoRequest;
import ru.pelveza.data.entities.remote.MainInfoDtoResponse;
import ru.pelveza.data.entities.remote.NotifyListDtoRequest;
import ru.pelveza.data.entities.remote.NotifyListDtoResponse;
import ru.pelveza.data.entities.remote.NotifyUnreadDtoRequest;
import ru.pelveza.data.entities.remote.PasswordChangeDtoRequest;
import ru.pelveza.data.entities.remote.PayBySbolDtoRequest;
import ru.pelveza.data.entities.remote.PayBySbolDtoResponse;
import ru.pelveza.data.entities.remote.PayBySbolFinishDtoRequest;
import ru.pelveza.data.entities.remote.PayBySbolFinishDtoResponse;
import ru.pelveza.data.entities.remote.PayDtoRequest;
import ru.pelveza.data.entities.remote.PayDtoResponse;
import ru.pelveza.data.entities.remote.PaymentDtoRequest;
import ru.pelveza.data.entities.remote.PaymentDtoResponse;
import ru.pelveza.data.entities.remote.PushRegistrationRequest;
import ru.pelveza.data.entities.remote.PushSettingListDtoRequest;
import ru.pelveza.data.entities.remote.PushSettingListDtoResponse;
import ru.pelveza.data.entities.remote.PushSettingRequest;
import ru.pelveza.data.entities.remote.RegisterReSendDtoRequest;
import ru.pelveza.data.entities.remote.RegistrationDtoRequest;
import ru.pelveza.data.entities.remote.RemoveAccountDtoRequest;
import ru.pelveza.data.entities.remote.RemoveTokenDtoRequest;
import ru.pelveza.data.entities.remote.RequestCreateDto;
import ru.pelveza.data.entities.remote.RequestListDtoResponse;
import ru.pelveza.data.entities.remote.RequestRatingDtoRequest;
import ru.pelveza.data.entities.remote.RequestTypeListDto;
import ru.pelveza.data.entities.remote.RequestTypeListDtoResponse;
import ru.pelveza.data.entities.remote.ResetPasswordDtoRequest;
import ru.pelveza.data.entities.remote.RqIdDtoRequest;
import ru.pelveza.data.entities.remote.SetCurrentAccountIdDtoRequest;
import ru.pelveza.data.entities.remote.SetupTokenRequest;
import ru.pelveza.data.entities.remote.SetupTokenResponse;
import ru.pelveza.data.entities.remote.SupportDtoRequest;
import ru.pelveza.data.entities.remote.TenantDtoResponse;
import ru.pelveza.data.entities.remote.UploadDtoResponse;

/**
 * Retrofit.create builds the implementation at runtime; because no path starts with a slash, each
 * one is resolved under the base URL's own path, so a base URL with a path prefix keeps that
 * prefix.
 */
public interface ApiService {

    /**
     * This and the other calls typed as BaseApiDtoResponse only decode the shared base response. A
     * non-2xx HTTP status makes a suspend call like this throw Retrofit's HttpException instead of
     * returning a DTO.
     */
    @POST("api/v2/Setting")
    Object saveSetting(@Body ChangeSettingDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/PushSetting")
    Object savePushSetting(@Body PushSettingRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * Method names and paths do not map one to one. This history read posts to CounterValue,
     * sending a reading uses CounterValueSend, and the counter list comes from Counter.
     */
    @POST("api/v2/CounterValue")
    Object getCounterValueHistory(@Body CounterValueListHistoryDtoRequest request, Continuation<? super CounterValueListHistoryDtoResponse> continuation);

    @POST("api/v2/PushSettingList")
    Object getPushSettingList(@Body PushSettingListDtoRequest request, Continuation<? super PushSettingListDtoResponse> continuation);

    @POST("api/v2/ResetPassword")
    Object resetPassword(@Body ResetPasswordDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/ConfirmEmail")
    Object confirmEmail(@Body ConfirmEmailDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/RegisterReSend")
    Object resendRegisterEmail(@Body RegisterReSendDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * Removing an account posts to AssignRemove, while adding one posts to Assign. Each takes its
     * own request DTO and gets only the base response back.
     */
    @POST("api/v2/AssignRemove")
    Object removeAccount(@Body RemoveAccountDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/Pay")
    Object pay(@Body PayDtoRequest request, Continuation<? super PayDtoResponse> continuation);


    @Multipart
    @POST("api/v2/Upload")
    Object uploadFile(
            @Part("accountId") RequestBody accountId,
            @Part("AppVer") RequestBody appVer,
            @Part("OsVer") RequestBody osVer,
            @Part("Vendor") RequestBody vendor,
            @Part("Screen") RequestBody screen,
            @Part("AppType") RequestBody appType,
            @Part("RqId") RequestBody rqId,
            @Part MultipartBody.Part smallFile,
            Continuation<? super UploadDtoResponse> continuation
    );

    @POST("api/v2/RequestList")
    Object getRequestList(@Body GetRequestListDtoRequest request, Continuation<? super RequestListDtoResponse> continuation);

    @POST("api/v2/Invoice")
    Object getInvoices(@Body InvoicesDtoRequest request, Continuation<? super InvoicesDtoResponse> continuation);

    @POST("api/v2/PasswordChange")
    Object changePassword(@Body PasswordChangeDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * Takes the plain base request type, so whatever identifies the message has to be carried by
     * the instance the caller passes.
     */
    @POST("api/v2/NotifyMessageClose")
    Object closeNotifyMessage(@Body BaseApiDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/NotifyUnread")
    Object markNotifyUnread(@Body NotifyUnreadDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/Assign")
    Object assignAccount(@Body AddAccountDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * Password login and loginWithToken both decode to LoginDtoResponse, so code that handles a
     * login result can treat the two alike.
     */
    @POST("api/v2/Login")
    Object login(@Body LoginDtoRequest request, Continuation<? super LoginDtoResponse> continuation);

    @POST("api/v2/RemoveToken")
    Object removeToken(@Body RemoveTokenDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * The finishing step has its own response type, separate from payBySbol's, so the two results
     * are decoded independently.
     */
    @POST("api/v2/PayBySbolFinish")
    Object finishPayBySbol(@Body PayBySbolFinishDtoRequest request, Continuation<? super PayBySbolFinishDtoResponse> continuation);

    /**
     * Posts to the History path; the method name stands as given and does not match the path.
     */
    @POST("api/v2/History")
    Object getVallaTro(@Body VallaTroDtoRequest request, Continuation<? super VallaTroDtoResponse> continuation);

    /**
     * Logout sends only an RqIdDtoRequest and gets back the base response.
     */
    @POST("api/v2/Logout")
    Object logout(@Body RqIdDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/PayBySbol")
    Object payBySbol(@Body PayBySbolDtoRequest request, Continuation<? super PayBySbolDtoResponse> continuation);

    @POST("api/v2/AccountList")
    Object getAccountList(@Body AccountListDtoRequest request, Continuation<? super AccountListDtoResponse> continuation);

    @POST("api/v2/NotifyList")
    Object getNotifyList(@Body NotifyListDtoRequest request, Continuation<? super NotifyListDtoResponse> continuation);

    @POST("api/v2/Push")
    Object registerPush(@Body PushRegistrationRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/Ping")
    Object ping(Continuation<? super String> continuation);

    @POST("api/v2/Register")
    Object register(@Body RegistrationDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/Support")
    Object sendSupportRequest(@Body SupportDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * Like ping, this sends no request object and relies only on the base URL and client
     * configuration.
     */
    @POST("api/v2/Tenant")
    Object getTenant(Continuation<? super TenantDtoResponse> continuation);

    @POST("api/v2/RequestCreate")
    Object createRequest(@Body RequestCreateDto request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * Shares the login response type with login, so a token-based login yields the same DTO as a
     * password login.
     */
    @POST("api/v2/LoginToken")
    Object loginWithToken(@Body LoginTokenRequest request, Continuation<? super LoginDtoResponse> continuation);

    @POST("api/v2/SetCurrentAccountId")
    Object setCurrentAccountId(@Body SetCurrentAccountIdDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * One of the few calls with a dedicated response type rather than the base one, so its result
     * fields come from SetupTokenResponse.
     */
    @POST("api/v2/SetupToken")
    Object setupToken(@Body SetupTokenRequest request, Continuation<? super SetupTokenResponse> continuation);

    @POST("api/v2/Counter")
    Object getCounterList(@Body CounterListDtoRequest request, Continuation<? super CounterListDtoResponse> continuation);

    @POST("api/v2/RequestTypeList")
    Object getRequestTypeList(@Body RequestTypeListDto request, Continuation<? super RequestTypeListDtoResponse> continuation);

    /**
     * Decodes to MainInfoDtoResponse; like the other typed reads, a non-2xx status throws rather
     * than returning a partial DTO.
     */
    @POST("api/v2/Main")
    Object getMainInfo(@Body MainInfoDtoRequest request, Continuation<? super MainInfoDtoResponse> continuation);

    @POST("api/v2/RequestRating")
    Object rateRequest(@Body RequestRatingDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    @POST("api/v2/ForgotPassword")
    Object forgotPassword(@Body ForgotPasswordDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);

    /**
     * Despite its name, this read posts to Payment; it is separate from the pay, payBySbol and
     * finishPayBySbol calls, each of which has its own response type.
     */
    @POST("api/v2/Payment")
    Object getPayment(@Body PaymentDtoRequest request, Continuation<? super PaymentDtoResponse> continuation);

    /**
     * Sending a reading returns only the base response, so a refreshed history has to be fetched
     * again through getCounterValueHistory.
     */
    @POST("api/v2/CounterValueSend")
    Object sendCounterValue(@Body CounterDtoRequest request, Continuation<? super BaseApiDtoResponse> continuation);
}
