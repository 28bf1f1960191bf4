package app.account.dao;

import app.account.UserAllMessageData;
import core.Unit;
import coroutines.Continuation;

public interface UserMessageRepository {
    /**
     * Saves one message. The result is delivered through the continuation.
     */
    Object insertMessage(UserAllMessageData msg, Continuation<? super Unit> cont);
}
