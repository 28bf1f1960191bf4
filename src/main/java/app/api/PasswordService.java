/*
 * Declares one suspending call that takes a string and yields an ApiResult of String.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;

public interface PasswordService {
    Object resetPassword(String value, Continuation<? super ApiResult<String>> continuation);
}
