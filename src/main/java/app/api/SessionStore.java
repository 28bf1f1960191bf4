package app.api;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

public interface SessionStore {
    Object refreshSession(Continuation continuation);

    /**
     * setLoggedIn and isLoggedIn are direct calls without a Continuation, unlike the token and
     * session methods here.
     */
    void setLoggedIn(boolean loggedIn);

    boolean isLoggedIn();

    LiveData observeSession();

    Object saveToken(String first, String second, String third, Continuation continuation);

    Object checkToken(String first, String second, Continuation continuation);

    Object clearToken(String value, Continuation continuation);
}
