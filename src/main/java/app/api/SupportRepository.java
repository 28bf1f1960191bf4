/*
 * Declares a suspending call that sends a SupportDtoRequest for an ApiResult of String, another
 * that yields an ApiResult of Boolean, and a LiveData of AccountInfo lists.
 */
package app.api;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import app.payment.AccountInfo;
import java.util.List;

import ru.pelveza.data.entities.remote.SupportDtoRequest;

public interface SupportRepository {
    Object sendSupportRequest(SupportDtoRequest request, Continuation<? super ApiResult<String>> continuation);

    Object fetchSupportChats(Continuation<? super ApiResult<Boolean>> continuation);

    LiveData<List<AccountInfo>> observeSupportChats();
}
