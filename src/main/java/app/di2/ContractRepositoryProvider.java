/*
 * Creates AccountService instances as ContractRepositoryImpl objects wired to the
 * PreferencesStore, AppApi and RemoteApi singletons; Definitions registers it as a factory, so
 * Koin calls invoke, which casts its arguments and forwards to create, on each request.
 */
package app.di2;

import app.api.AccountService;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.ContractRepositoryImpl;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ContractRepositoryProvider extends Lambda implements Function2 {
    public static final ContractRepositoryProvider INSTANCE = new ContractRepositoryProvider();

    ContractRepositoryProvider() {
        super(2);
    }

    /**
     * Any parameters a caller passes to get are dropped; only the null checks touch the holder.
     */
    public final AccountService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        PreferencesStore preferencesStore = (PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null);
        AppApi appApi = (AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null);
        RemoteApi remoteApi = (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null);
        // The resolved values are the same objects on every call because they are singletons; only
        // the wrapper is new.
        return new ContractRepositoryImpl(appApi, remoteApi, preferencesStore);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
