/*
 * Callable that returns whatever PreferenceStore.fetch yields when it runs; instances come only
 * from create, so the fetch can be scheduled as a background task.
 */
package app.transport;

import java.util.concurrent.Callable;

final class ProviderCallable implements Callable {

    private final common.PreferenceStore provider;

    private ProviderCallable(common.PreferenceStore provider) {
        this.provider = provider;
    }

    static Callable create(common.PreferenceStore provider) {
        return new ProviderCallable(provider);
    }

    @Override
    public final Object call() {
        return provider.fetch();
    }
}
