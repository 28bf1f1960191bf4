/*
 * Builds PasswordService instances as MessageRepository objects on top of the RemoteApi,
 * PreferencesStore and AppApi singletons; Koin enters through invoke, which casts the scope and
 * holder and forwards to create, once per lookup because Definitions registers a factory.
 */
package app.di2;

import app.api.PasswordService;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.MessageRepository;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class MeterRepositoryProvider extends Lambda implements Function2 {
    public static final MeterRepositoryProvider INSTANCE = new MeterRepositoryProvider();

    MeterRepositoryProvider() {
        super(2);
    }

    public final PasswordService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Arguments are resolved in the constructor's order, remote first; resolving RemoteApi may
        // build its own chain of singletons on first use.
        return new MessageRepository((RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null),
                (PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null),
                (AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
