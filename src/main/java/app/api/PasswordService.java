package app.api;

import coroutines.Continuation;

public interface PasswordService {
    /**
     * Takes one string plus a Continuation and returns an untyped Object.
     */
    Object resetPassword(String value, Continuation continuation);
}
