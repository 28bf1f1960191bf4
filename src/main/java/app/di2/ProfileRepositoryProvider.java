/*
 * Supplies SessionStore as an AuthRepositoryImpl combining the PreferencesStore, AppApi and
 * RemoteApi singletons. Koin calls invoke with the scope and parameters holder; invoke casts them
 * and forwards to create, and the factory registration in Definitions means a new store per
 * lookup.
 */
package app.di2;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.AuthRepositoryImpl;

import app.api.SessionStore;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ProfileRepositoryProvider extends Lambda implements Function2 {
    public static final ProfileRepositoryProvider INSTANCE = new ProfileRepositoryProvider();

    ProfileRepositoryProvider() {
        super(2);
    }

    public final SessionStore create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Lookups happen inside the constructor call in its parameter order; any missing binding
        // makes get throw before the object exists.
        return new AuthRepositoryImpl((PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null),
                (AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null),
                (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
