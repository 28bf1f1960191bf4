/*
 * Provides OrderRepository as a PaymentRepositoryImpl wired to the AppApi, RemoteApi and
 * PreferencesStore singletons. Registered as a factory in Definitions, so Koin calls invoke, and
 * through it create, on every OrderRepository lookup.
 */
package app.di2;

import app.api.OrderRepository;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.PaymentRepositoryImpl;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class InvoiceRepositoryProvider extends Lambda implements Function2 {
    public static final InvoiceRepositoryProvider INSTANCE = new InvoiceRepositoryProvider();

    InvoiceRepositoryProvider() {
        super(2);
    }

    /**
     * The holder is null-checked only; values passed with the lookup never reach the repository.
     */
    public final OrderRepository create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Dependencies are resolved inline in constructor order; a missing binding makes get throw
        // first.
        return new PaymentRepositoryImpl((AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null),
                (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null),
                (PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
