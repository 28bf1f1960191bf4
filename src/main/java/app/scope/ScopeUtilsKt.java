/*
 * Static helpers on an abstract holder that each take a ScopeUtilsKt owner. Every body executes
 * throw null, which raises NullPointerException, so no call returns.
 */
package app.scope;

import org.koin.android.scope.AndroidScopeComponent;

import kotlin.jvm.functions.Function1;

import org.koin.core.scope.Scope;

public abstract class ScopeUtilsKt {
    public static final Function1 createScopeFactory(ScopeUtilsKt owner) {
        throw null;
    }

    public static final AndroidScopeComponent resolveScopeOwner(ScopeUtilsKt owner) {
        throw null;
    }

    public static final void attachScope(ScopeUtilsKt owner, Scope scope) {
        throw null;
    }
}
