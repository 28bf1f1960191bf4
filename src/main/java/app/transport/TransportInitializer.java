/*
 * Prepares state for a named transport. The constructor records the app package name, the install
 * id, and the given store and options. It also submits two jobs to the shared TaskScheduler: one
 * reads the version registered for transportName, the other fetches from the PreferenceStore. The
 * resulting Tasks are kept in fields for later code to read, and the two maps start empty.
 */
package app.transport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import tasks.Task;

public final class TransportInitializer {

    private final Map lookupCache;
    private final Map handlerCache;
    private final String packageName;
    private final String installId;
    private final common.PreferenceStore contextProvider;
    private final TransportOptions options;
    private final String transportName;
    private final Task primaryTransport;
    private final Task fallbackTransport;

    public TransportInitializer(Context context, common.PreferenceStore contextProvider, TransportOptions options,
                                String transportName, byte[] bytes) {
        this.lookupCache = new HashMap();
        this.handlerCache = new HashMap();
        this.packageName = context.getPackageName();
        this.installId = common.AppInfo.getInstallId(context);
        this.contextProvider = contextProvider;
        this.options = options;
        this.transportName = transportName;
        this.primaryTransport = common.TaskScheduler.getInstance().schedule(new TransportCallable(transportName));
        this.fallbackTransport = common.TaskScheduler.getInstance().schedule(ProviderCallable.create(contextProvider));
    }

}
