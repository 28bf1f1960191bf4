package app.api;

import coroutines.Continuation;

public interface ProfileService {
    /**
     * updateProfile takes the id first. The Continuation always comes last and the result is
     * untyped.
     */
    Object updateProfile(int id, String first, String second, Continuation continuation);

    Object fetchProfile(Continuation continuation);
}
