package app.data;

import c3.d_2;

/**
 * Both methods take a continuation and return an untyped Object.
 */
public interface SuspendRepository {
    Object loadAll(d_2 continuation);

    Object refresh(d_2 continuation);
}
