package app.api;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;

import java.util.List;

public interface NotificationRepository {
    /**
     * The LiveData methods are plain observers. Every other method takes a Continuation last and
     * returns Object.
     */
    Object clearAll(Continuation<? super ApiResult<Boolean>> continuation);

    LiveData observeItems();

    Object markRead(int id, List items, Continuation<? super ApiResult<String>> continuation);

    Object refresh(Continuation<? super ApiResult<Boolean>> continuation);

    LiveData observeCount();

    Object fetchPage(Continuation<? super Boolean> continuation);
}
