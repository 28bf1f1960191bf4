package app.api;

import coroutines.Continuation;

public interface LogoutService {
    /**
     * Takes only a Continuation and returns an untyped Object.
     */
    Object logout(Continuation continuation);
}
