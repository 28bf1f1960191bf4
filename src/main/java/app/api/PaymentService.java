/*
 * Pairs a LiveData of AccountData lists with four suspending calls. fetchInvoice and payInvoice
 * take one or two strings and yield an ApiResult of String, while cancelPayment and fetchMethods
 * yield an ApiResult of Boolean.
 */
package app.api;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import app.account.AccountData;
import java.util.List;

public interface PaymentService {
    Object fetchInvoice(String value, Continuation<? super ApiResult<String>> continuation);

    Object payInvoice(String first, String second, Continuation<? super ApiResult<String>> continuation);

    LiveData<List<AccountData>> observeHistory();

    Object cancelPayment(String value, Continuation<? super ApiResult<Boolean>> continuation);

    Object fetchMethods(Continuation<? super ApiResult<Boolean>> continuation);
}
