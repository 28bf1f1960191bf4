/*
 * Resolves Cicerone's NavigatorHolder from Koin each time it is invoked, as a zero-argument Kotlin
 * function. RootActivity wraps it in a synchronized lazy, so the lookup runs once, on the first
 * use. The stored component gives access to the Koin instance. The qualifier and parameters pass
 * through unchanged; RootActivity passes null for both, which selects the unqualified definition.
 */
package ru.pelveza.ui.root;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.terrakok.cicerone.NavigatorHolder;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;

public final class NavigatorProvider extends Lambda implements Function0 {
    final ComponentCallbacks callbacks;
    final Qualifier qualifier;
    final Function0 parameters;

    public NavigatorProvider(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 parameters) {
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
        return ComponentCallbackExtKt.getKoin(componentCallbacks).get(Reflection.getOrCreateKotlinClass(NavigatorHolder.class), qualifier, parameters);
    }
}
