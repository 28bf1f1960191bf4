/*
 * Provides SupportRepository as a SupportRepositoryImpl built over the AppApi, RemoteApi and
 * PreferencesStore singletons; Koin enters through invoke, which casts the scope and holder and
 * calls create, and the factory registration in Definitions repeats this for every lookup.
 */
package app.di2;

import app.api.SupportRepository;

import app.network3.AppApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;

import app.remote.SupportRepositoryImpl;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ReadingRepositoryProvider extends Lambda implements Function2 {
    public static final ReadingRepositoryProvider INSTANCE = new ReadingRepositoryProvider();

    ReadingRepositoryProvider() {
        super(2);
    }

    /**
     * The parameters holder is only null-checked, so arguments passed with the lookup are ignored.
     */
    public final SupportRepository create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // The gets run inline in constructor order and throw if a binding is missing.
        return new SupportRepositoryImpl((AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null),
                (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null),
                (PreferencesStore) $this$factory.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
