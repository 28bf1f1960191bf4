/*
 * Declares two suspending calls: one takes an int and two strings and yields an ApiResult of
 * String, and the other yields an ApiResult of Boolean.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;

public interface ProfileService {
    Object updateProfile(int id, String first, String second, Continuation<? super ApiResult<String>> continuation);

    Object fetchProfile(Continuation<? super ApiResult<Boolean>> continuation);
}
