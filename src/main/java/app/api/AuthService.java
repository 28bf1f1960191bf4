package app.api;

import coroutines.Continuation;

public interface AuthService {
    /**
     * The Continuation comes last. setCredentials takes its flag before the two strings.
     */
    Object login(String first, String second, Continuation continuation);

    Object setCredentials(boolean flag, String first, String second, Continuation continuation);
}
