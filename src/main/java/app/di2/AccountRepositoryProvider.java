/*
 * Builds the ConfigService that the container hands out: invoke casts Koin's two arguments and
 * delegates to create, which resolves the AppApi, RemoteApi and PreferencesStore singletons and
 * wraps them in a new AccountRepositoryImpl. Definitions registers INSTANCE as a factory, so this
 * runs on every lookup.
 */
package app.di2;

import app.api.ConfigService;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.AccountRepositoryImpl;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class AccountRepositoryProvider extends Lambda implements Function2 {
    public static final AccountRepositoryProvider INSTANCE = new AccountRepositoryProvider();

    AccountRepositoryProvider() {
        super(2);
    }

    /**
     * The parameters holder is only null-checked; any missing binding makes Koin's get throw
     * before construction.
     */
    public final ConfigService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        AppApi appApi = (AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null);
        RemoteApi remoteApi = (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null);
        PreferencesStore preferencesStore = (PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null);
        // Argument order follows the constructor, not the lookup order above.
        return new AccountRepositoryImpl(remoteApi, appApi, preferencesStore);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
