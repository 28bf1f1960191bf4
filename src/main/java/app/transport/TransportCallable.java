/*
 * Callable that, when run, returns the version registered under the given transport name in the
 * shared VersionRegistry.
 */
package app.transport;

import java.util.concurrent.Callable;

final class TransportCallable implements Callable {

    private final String transportName;

    TransportCallable(String transportName) {
        this.transportName = transportName;
    }

    @Override
    public final Object call() {
        return version.VersionRegistry.getInstance().getVersion(transportName);
    }
}
