package app.api;

import androidx.lifecycle.LiveData;

import coroutines.Continuation;

import ru.pelveza.data.entities.remote.SupportDtoRequest;

public interface SupportRepository {
    /**
     * observeSupportChats returns LiveData. The other two calls take a Continuation last.
     */
    Object sendSupportRequest(SupportDtoRequest request, Continuation continuation);

    Object fetchSupportChats(Continuation continuation);

    LiveData observeSupportChats();
}
