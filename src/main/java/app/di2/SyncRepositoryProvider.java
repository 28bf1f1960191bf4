/*
 * Provides CatalogRepository as a RequestRepository2 that, unlike the other repositories built
 * over PreferencesStore, AppApi and RemoteApi, also receives the Android Context. create resolves
 * those three singletons, takes the context from Koin's Android extension and builds a new
 * instance; Definitions registers it as a factory, so this runs per lookup.
 */
package app.di2;

import android.content.Context;

import app.api.CatalogRepository;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.RequestRepository2;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class SyncRepositoryProvider extends Lambda implements Function2 {
    public static final SyncRepositoryProvider INSTANCE = new SyncRepositoryProvider();

    SyncRepositoryProvider() {
        super(2);
    }

    public final CatalogRepository create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        PreferencesStore preferencesStore = (PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null);
        AppApi appApi = (AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null);
        RemoteApi remoteApi = (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null);
        // androidContext reads the Context registered with the container and fails if the
        // container was started without one; the other providers fetch Context through get
        // instead.
        Context context = ModuleExtKt.androidContext($this$factory);
        return new RequestRepository2(context, appApi, remoteApi, preferencesStore);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
