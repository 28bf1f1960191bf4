/*
 * Declares three suspending calls with no inputs: one yields an ApiResult holding a NotifyItemData
 * list, and the other two yield an ApiResult of Boolean.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import java.util.List;
import app.account.NotifyItemData;

public interface TicketService {
    Object fetchStatus(Continuation<? super ApiResult<List<NotifyItemData>>> continuation);

    Object submit(Continuation<? super ApiResult<Boolean>> continuation);

    Object cancel(Continuation<? super ApiResult<Boolean>> continuation);
}
