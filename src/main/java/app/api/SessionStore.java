/*
 * Combines a logged-in flag that is read and written synchronously and a separate LiveData of
 * Boolean with four suspending calls. These calls take zero to three strings; refreshSession
 * yields an ApiResult of String, and the others yield an ApiResult of Unit.
 */
package app.api;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import kotlin.Unit;

public interface SessionStore {
    Object refreshSession(Continuation<? super ApiResult<String>> continuation);

    void setLoggedIn(boolean loggedIn);

    boolean isLoggedIn();

    LiveData<Boolean> getSession();

    Object saveToken(String first, String second, String third, Continuation<? super ApiResult<Unit>> continuation);

    Object checkToken(String first, String second, Continuation<? super ApiResult<Unit>> continuation);

    Object clearToken(String value, Continuation<? super ApiResult<Unit>> continuation);
}
