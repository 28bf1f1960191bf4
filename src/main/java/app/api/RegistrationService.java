package app.api;

import ru.pelveza.data.entities.remote.RegistrationDtoRequest;

import coroutines.Continuation;

public interface RegistrationService {
    /**
     * Each call ends with a Continuation and returns an untyped Object.
     */
    Object fetchRegistrationForm(Continuation continuation);

    Object register(RegistrationDtoRequest request, Continuation continuation);

    Object confirmRegistration(Continuation continuation);
}
