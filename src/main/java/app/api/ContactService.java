package app.api;

import coroutines.Continuation;

public interface ContactService {
    /**
     * Each call ends with a Continuation and returns an untyped Object.
     */
    Object sendMessage(String value, Continuation continuation);

    Object fetchContacts(Continuation continuation);

    Object fetchFaq(Continuation continuation);
}
