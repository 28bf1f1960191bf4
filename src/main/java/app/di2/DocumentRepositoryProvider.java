/*
 * Provides LogoutService as an InvoiceRepositoryImpl built from the PreferencesStore, AppApi and
 * RemoteApi singletons. Koin calls invoke, which casts its two arguments to the scope and
 * parameters holder and forwards to create; the factory registration in Definitions gives every
 * lookup its own instance.
 */
package app.di2;

import app.api.LogoutService;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.InvoiceRepositoryImpl;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class DocumentRepositoryProvider extends Lambda implements Function2 {
    public static final DocumentRepositoryProvider INSTANCE = new DocumentRepositoryProvider();

    DocumentRepositoryProvider() {
        super(2);
    }

    public final LogoutService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The lookups are evaluated left to right inside the constructor call; if one binding is
        // missing, get throws and nothing is built.
        return new InvoiceRepositoryImpl((PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null),
                (AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null),
                (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
