/*
 * Declares three suspending calls: one sends a string and yields an ApiResult of Boolean, and the
 * other two take no input and yield ApiResult lists of RequestData or NotifyItemData.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import java.util.List;
import app.account.NotifyItemData;
import app.account.RequestData;

public interface ContactService {
    Object sendMessage(String value, Continuation<? super ApiResult<Boolean>> continuation);

    Object fetchContacts(Continuation<? super ApiResult<List<RequestData>>> continuation);

    Object fetchFaq(Continuation<? super ApiResult<List<NotifyItemData>>> continuation);
}
