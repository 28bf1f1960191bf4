/*
 * Supplies TicketService for the container: create resolves the PreferencesStore, AppApi and
 * RemoteApi singletons and builds a DashboardRepository from them, while invoke is the untyped
 * entry Koin calls. The factory registration in Definitions means one new repository per lookup.
 */
package app.di2;

import app.api.TicketService;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.DashboardRepository;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ChargeRepositoryProvider extends Lambda implements Function2 {
    public static final ChargeRepositoryProvider INSTANCE = new ChargeRepositoryProvider();

    ChargeRepositoryProvider() {
        super(2);
    }

    /**
     * Only the scope is used; the holder is null-checked and ignored, so parameters passed to get
     * have no effect.
     */
    public final TicketService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        PreferencesStore preferencesStore = (PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null);
        AppApi appApi = (AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null);
        RemoteApi remoteApi = (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null);
        // The constructor takes app, remote, preferences, an order distinct from the lookups.
        return new DashboardRepository(appApi, remoteApi, preferencesStore);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
