/*
 * Declares payment calls under api/ rather than api/v2: a GET lookup of payable services, two
 * POSTs that share one check request type, and a ticket send. Each method acts as a suspend
 * function.
 */
package app.network2;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

import ru.pelveza.data.entities.remote.PaymentCheckPayRequest;
import ru.pelveza.data.entities.remote.PaymentCheckPayResponse;
import ru.pelveza.data.entities.remote.PaymentOrderPayResponse;
import ru.pelveza.data.entities.remote.PaymentServiceListResponse;
import ru.pelveza.data.entities.remote.TicketSendRequest;

import retrofit2.http.Body;

public interface PaymentApi {
    /**
     * Retrofit omits any query parameter whose argument is null, so callers pass null for filters
     * they do not use.
     */
    @GET("api/ServiceList")
    Object getServiceList(
            @Query("find_pars.gr_code") Integer groupCode,
            @Query("find_pars.inn") String inn,
            @Query("find_pars.name_schet") String creatorName,
            @Query("find_pars.schet") String creatorAccount,
            @Query("find_pars.bic") String bic,
            @Query("find_pars.barcode") String barcode,
            @Query("find_pars.service_name") String serviceName,
            Continuation<? super PaymentServiceListResponse> continuation);

    @POST("api/CheckPay")
    Object checkPay(@Body PaymentCheckPayRequest request, Continuation<? super PaymentCheckPayResponse> continuation);

    @POST("api/OrderPay")
    Object orderPay(@Body PaymentCheckPayRequest request, Continuation<? super PaymentOrderPayResponse> continuation);

    /**
     * Returns Response<ResponseBody>, so a non-2xx status does not throw; the caller checks the
     * code and reads or closes the raw body.
     */
    @POST("api/ticket/send")
    Object sendTicket(@Body TicketSendRequest request, Continuation<? super Response<ResponseBody>> continuation);
}
