/*
 * Provides ProfileService as a RequestRepository built from the PreferencesStore, RemoteApi and
 * AppApi singletons; invoke is the untyped entry Koin calls, casting its arguments before
 * delegating to create, and the factory registration in Definitions makes a new instance per
 * lookup.
 */
package app.di2;

import app.api.ProfileService;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.RequestRepository;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class SettingsRepositoryProvider extends Lambda implements Function2 {
    public static final SettingsRepositoryProvider INSTANCE = new SettingsRepositoryProvider();

    SettingsRepositoryProvider() {
        super(2);
    }

    /**
     * Values passed with the lookup never reach the repository; the holder is only checked for
     * null.
     */
    public final ProfileService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        PreferencesStore preferencesStore = (PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null);
        AppApi appApi = (AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null);
        RemoteApi remoteApi = (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null);
        // The constructor takes preferences, remote, app in that order.
        return new RequestRepository(preferencesStore, remoteApi, appApi);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
