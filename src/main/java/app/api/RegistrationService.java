/*
 * Declares three suspending calls: ping yields an ApiResult of String, register sends a
 * RegistrationDtoRequest for an ApiResult of Unit, and loadTenants yields an ApiResult of Boolean.
 */
package app.api;

import ru.pelveza.data.entities.remote.RegistrationDtoRequest;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import kotlin.Unit;

public interface RegistrationService {
    Object ping(Continuation<? super ApiResult<String>> continuation);

    Object register(RegistrationDtoRequest request, Continuation<? super ApiResult<Unit>> continuation);

    Object loadTenants(Continuation<? super ApiResult<Boolean>> continuation);
}
