/*
 * Combines two LiveData getters, for Counter and CounterHistoryValueData lists, with suspending
 * calls that yield ApiResult values; fetchPage differs and resolves to a bare Boolean. markRead
 * takes an int plus a list of CounterValueDtoRequest and yields an ApiResult of String.
 */
package app.api;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import app.account.Counter;
import app.account.CounterHistoryValueData;
import ru.pelveza.data.entities.remote.CounterValueDtoRequest;

import java.util.List;

public interface NotificationRepository {
    Object clearAll(Continuation<? super ApiResult<Boolean>> continuation);

    LiveData<List<Counter>> observeItems();

    Object markRead(int id, List<CounterValueDtoRequest> items, Continuation<? super ApiResult<String>> continuation);

    Object refresh(Continuation<? super ApiResult<Boolean>> continuation);

    LiveData<List<CounterHistoryValueData>> observeCount();

    Object fetchPage(Continuation<? super Boolean> continuation);
}
