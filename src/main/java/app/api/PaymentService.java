package app.api;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;

public interface PaymentService {
    /**
     * observeHistory is a plain LiveData observer. Every other method takes a Continuation last.
     */
    Object fetchInvoice(String value, Continuation<? super ApiResult<String>> continuation);

    Object payInvoice(String first, String second, Continuation<? super ApiResult<String>> continuation);

    LiveData observeHistory();

    Object cancelPayment(String value, Continuation<? super ApiResult<Boolean>> continuation);

    Object fetchMethods(Continuation<? super ApiResult<Boolean>> continuation);
}
