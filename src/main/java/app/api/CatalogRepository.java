/*
 * Mixes LiveData getters, which expose lists of RequestData or RequestTypeData to observers, with
 * suspending calls that take a Continuation and return Object, so their result may arrive later.
 * fetchItem, saveItems and addFavorite yield ApiResult values, while searchCatalog resolves to a
 * plain list of RequestTypeData with no ApiResult wrapper.
 */
package app.api;

import androidx.lifecycle.LiveData;

import app.account.RequestData;
import app.account.RequestTypeData;
import app.payment.ItemFile;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import ru.pelveza.data.entities.remote.UploadDtoResponse;

import java.util.List;

public interface CatalogRepository {
    Object fetchItem(int id, Continuation<? super ApiResult<Boolean>> continuation);

    LiveData<List<RequestData>> observeCatalog();

    LiveData<List<RequestData>> observeFavorites();

    Object searchCatalog(String value, Continuation<? super List<RequestTypeData>> continuation);

    Object saveItems(RequestData data, List<ItemFile> items, Continuation<? super ApiResult<Boolean>> continuation);

    LiveData<List<RequestData>> observeRecent();

    Object addFavorite(ItemFile file, Continuation<? super ApiResult<UploadDtoResponse>> continuation);

    LiveData<List<RequestTypeData>> observePopular();
}
