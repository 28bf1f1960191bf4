package app.api;

import coroutines.Continuation;

public interface TicketService {
    /**
     * All three calls take only a Continuation and return an untyped Object.
     */
    Object fetchStatus(Continuation continuation);

    Object submit(Continuation continuation);

    Object cancel(Continuation continuation);
}
