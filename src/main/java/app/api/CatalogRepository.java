package app.api;

import androidx.lifecycle.LiveData;

import app.account.RequestData;
import app.payment.ItemFile;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import ru.pelveza.data.entities.remote.UploadDtoResponse;

import java.util.List;

public interface CatalogRepository {
    /**
     * The four observe methods return LiveData directly. Every other method takes a Continuation
     * last and returns an untyped Object.
     */
    Object fetchItem(int id, Continuation<? super ApiResult<Boolean>> continuation);

    LiveData observeCatalog();

    LiveData observeFavorites();

    Object searchCatalog(String value, Continuation<? super ApiResult<List<RequestData>>> continuation);

    Object saveItems(RequestData data, List items, Continuation<? super ApiResult<Boolean>> continuation);

    LiveData observeRecent();

    Object addFavorite(ItemFile file, Continuation<? super ApiResult<UploadDtoResponse>> continuation);

    LiveData observePopular();
}
