/*
 * Declares one suspending call with no inputs that yields an ApiResult holding a list of
 * InvoiceDto.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import java.util.List;
import ru.pelveza.data.entities.remote.InvoiceDto;

public interface LogoutService {
    Object logout(Continuation<? super ApiResult<List<InvoiceDto>>> continuation);
}
