/*
 * Pairs a LiveData of PushSettingData lists with four suspending calls. Three take no input and
 * yield an ApiResult of Boolean, while fetchPage takes an int and a flag and yields an ApiResult
 * of String.
 */
package app.api;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import app.account.PushSettingData;
import java.util.List;

public interface DocumentRepository {
    LiveData<List<PushSettingData>> observeDocuments();

    Object fetchDocuments(Continuation<? super ApiResult<Boolean>> continuation);

    Object fetchAgreement(Continuation<? super ApiResult<Boolean>> continuation);

    Object acceptAgreement(Continuation<? super ApiResult<Boolean>> continuation);

    Object fetchPage(int page, boolean flag, Continuation<? super ApiResult<String>> continuation);
}
