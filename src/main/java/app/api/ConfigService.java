package app.api;

import coroutines.Continuation;

public interface ConfigService {
    /**
     * The Continuation comes last, and the caller casts the untyped Object result.
     */
    Object loadConfig(Continuation continuation);
}
