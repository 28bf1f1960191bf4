/*
 * Declares one suspending call with no inputs that yields an ApiResult holding a list of
 * VallaTroDto.
 */
package app.api;

import kotlin.coroutines.Continuation;

import app.result.ApiResult;
import java.util.List;
import ru.pelveza.data.entities.remote.VallaTroDto;

public interface ConfigService {
    Object loadConfig(Continuation<? super ApiResult<List<VallaTroDto>>> continuation);
}
