package app.scope;

import components.ScopeOwner;

import kotlin.jvm.functions.Function1;

import scopes.Scope;

public abstract class ScopeUtilsKt {
    public static final Function1 createScopeFactory(ScopeUtilsKt owner) {
        throw null;
    }

    public static final ScopeOwner resolveScopeOwner(ScopeUtilsKt owner) {
        throw null;
    }

    public static final void attachScope(ScopeUtilsKt owner, Scope scope) {
        throw null;
    }
}
