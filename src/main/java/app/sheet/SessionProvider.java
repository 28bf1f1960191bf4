/*
 * Lazy initializer that looks up the PreferencesStore in the Koin container reached through the
 * given ComponentCallbacks. It passes along the optional qualifier and parameter supplier, both
 * null when ScopedComponent creates it.
 */
package app.sheet;

import android.content.ComponentCallbacks;

import app.network3.PreferencesStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;
import org.koin.core.qualifier.Qualifier;

public final class SessionProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public SessionProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        Object obj;
        // The lookup happens only when invoke runs, so under a synchronized lazy it happens on
        // first access. If it throws, the lazy stays uninitialized and tries again on the next
        // access.
        Koin koin = ComponentCallbackExtKt.getKoin(this.callbacks);
        KClass sessionClass = Reflection.getOrCreateKotlinClass(PreferencesStore.class);
        Function0 params = this.parameters;
        obj = koin.get(sessionClass, this.qualifier, params);
        return obj;
    }
}
