package app.account.dao;

import androidx.lifecycle.LiveData;

import c3.Continuation;

import java.util.List;

/**
 * Inbox access. Read methods return LiveData; write and delete methods take a Continuation and
 * return Object.
 */
public interface InboxDao {
    public LiveData getAll();

    public LiveData getUnread();

    public LiveData getByAccount(final String accountId);

    public LiveData getByUser(final String userId);

    public LiveData getByType(final String type);

    public Object insertAll(final List notifications,
            final Continuation continuation);

    public Object updateAll(final List notifications,
            final Continuation continuation);

    public Object deleteAll(final Continuation continuation);

    public Object deleteByAccount(final String accountId, final Continuation continuation);

    public Object deleteById(final String id, final Continuation continuation);
}
