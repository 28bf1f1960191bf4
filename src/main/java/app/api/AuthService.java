/*
 * Declares two suspending calls, one taking two strings and one taking a flag plus two strings;
 * each yields an ApiResult of String.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;

public interface AuthService {
    Object login(String first, String second, Continuation<? super ApiResult<String>> continuation);

    Object setCredentials(boolean flag, String first, String second, Continuation<? super ApiResult<String>> continuation);
}
