/*
 * Resolves the Tracker from Koin each time it is invoked, as a zero-argument Kotlin function.
 * RootActivity wraps it in a synchronized lazy, so the lookup runs once, at getTracker's first
 * call in onCreate. The qualifier and parameters pass through unchanged; RootActivity passes null
 * for both, which selects the unqualified definition.
 */
package ru.pelveza.ui.root;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

import app.tracking.Tracker;

public final class TrackerProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public TrackerProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    @Override
    public final Object invoke() {
        ComponentCallbacks componentCallbacks = this.callbacks;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(Tracker.class), qualifier, parameters);
    }
}
