/*
 * Lazy initializer that fetches the EventBus from the Koin container behind the given
 * ComponentCallbacks, using the stored qualifier and parameter supplier. ScopedComponent passes
 * itself and two nulls. It performs the same lookup as SessionProvider, but for a different type.
 */
package app.sheet;

import android.content.ComponentCallbacks;

import app.events.EventBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class TrackerProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public TrackerProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        return ComponentCallbackExtKt.getKoin(this.callbacks).get(Reflection.getOrCreateKotlinClass(EventBus.class), this.qualifier, this.parameters);
    }
}
