/*
 * Exposes three LiveData lists, of AccountData, RequestData and AccountInfo, next to suspending
 * calls that each yield an ApiResult. Most of these calls take a string, some with a flag.
 * createOrder yields a Pair of strings, deleteOrder a RequestData list, and fetchOrders and
 * syncOrders a string; the other four yield a Boolean.
 */
package app.api;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import java.util.List;
import app.account.AccountData;
import app.account.RequestData;
import app.payment.AccountInfo;
import kotlin.Pair;

public interface OrderRepository {
    LiveData<List<AccountData>> observeOrders();

    Object fetchOrders(String value, boolean flag, Continuation<? super ApiResult<String>> continuation);

    LiveData<List<RequestData>> observeDrafts();

    Object deleteOrder(String value, Continuation<? super ApiResult<List<RequestData>>> continuation);

    Object createOrder(String value, boolean flag, Continuation<? super ApiResult<Pair<String, String>>> continuation);

    LiveData<List<AccountInfo>> observeCart();

    Object syncOrders(boolean firstFlag, boolean secondFlag, Continuation<? super ApiResult<String>> continuation);

    Object clearCart(Continuation<? super ApiResult<Boolean>> continuation);

    Object fetchOrder(String value, Continuation<? super ApiResult<Boolean>> continuation);

    Object fetchHistory(Continuation<? super ApiResult<Boolean>> continuation);

    Object cancelOrder(String value, Continuation<? super ApiResult<Boolean>> continuation);
}
