package app.api;

import androidx.lifecycle.LiveData;

import app.account.RequestData;
import app.payment.ItemFile;

import coroutines.Continuation;

import java.util.List;

public interface CatalogRepository {
    /**
     * The four observe methods return LiveData directly. Every other method takes a Continuation
     * last and returns an untyped Object.
     */
    Object fetchItem(int id, Continuation continuation);

    LiveData observeCatalog();

    LiveData observeFavorites();

    Object searchCatalog(String value, Continuation continuation);

    Object saveItems(RequestData data, List items, Continuation continuation);

    LiveData observeRecent();

    Object addFavorite(ItemFile file, Continuation continuation);

    LiveData observePopular();
}
