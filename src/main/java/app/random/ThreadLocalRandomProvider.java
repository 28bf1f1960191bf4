/*
 * Adapts ThreadLocalRandom to Kotlin's Random; the generator is looked up on each access, so each
 * thread draws from its own.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

/**
 * {@link RandomProvider} implementation based on {@link ThreadLocalRandom}.
 */
public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {

    /**
     * {@inheritDoc}
     */
    @Override
    public Random getImpl () {
        // Fetched per call rather than kept in a field, so another thread never uses this thread's
        // generator.
        final var current = ThreadLocalRandom.current ();

        Intrinsics.checkNotNullExpressionValue (
                current,
                "current()"
        );

        return current;
    }

}
