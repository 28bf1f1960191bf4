package app.api;

import coroutines.Continuation;

public interface AccountService {
    /**
     * The three strings are positional. The Continuation always comes last and the result is an
     * untyped Object.
     */
    Object registerAccount(String first, String second, String third, Continuation continuation);
}
