package app.account.dao;

import androidx.lifecycle.LiveData;

import c3.Continuation;

import java.util.List;

/**
 * Item access: one LiveData read and one insert that takes a Continuation.
 */
public interface ItemDao {
    public LiveData getItems();

    public Object insertItems(final List items, final Continuation continuation);
}
