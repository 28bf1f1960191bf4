package app.api;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

import java.util.List;

public interface NotificationRepository {
    /**
     * The LiveData methods are plain observers. Every other method takes a Continuation last and
     * returns Object.
     */
    Object clearAll(Continuation continuation);

    LiveData observeItems();

    Object markRead(int id, List items, Continuation continuation);

    Object refresh(Continuation continuation);

    LiveData observeCount();

    Object fetchPage(Continuation continuation);
}
