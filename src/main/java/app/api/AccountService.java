/*
 * Declares one suspending call that takes three strings and yields an ApiResult of Unit.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import kotlin.Unit;

public interface AccountService {
    Object registerAccount(String first, String second, String third, Continuation<? super ApiResult<Unit>> continuation);
}
