/*
 * Declares two suspending calls that take one or two strings and each yield an ApiResult of
 * String.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;

public interface SmsService {
    Object requestCode(String value, Continuation<? super ApiResult<String>> continuation);

    Object verifyCode(String first, String second, Continuation<? super ApiResult<String>> continuation);
}
