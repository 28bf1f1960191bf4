package app.api;

import coroutines.Continuation;

public interface FeedbackService {
    /**
     * The three strings are positional. The Continuation comes last and the result is untyped.
     */
    Object sendFeedback(String first, String second, String third, Continuation continuation);
}
