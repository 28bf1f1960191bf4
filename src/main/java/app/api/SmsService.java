package app.api;

import coroutines.Continuation;

public interface SmsService {
    /**
     * Each call ends with a Continuation and returns an untyped Object.
     */
    Object requestCode(String value, Continuation continuation);

    Object verifyCode(String first, String second, Continuation continuation);
}
