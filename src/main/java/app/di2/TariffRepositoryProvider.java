/*
 * Supplies RegistrationService as a TenantRegistrationRepository that needs only AppApi and
 * RemoteApi, with no PreferencesStore; Koin reaches create through invoke, and the factory
 * registration in Definitions means every lookup builds a new repository.
 */
package app.di2;

import app.api.RegistrationService;

import app.network3.AppApi;
import app.network3.RemoteApi;

import app.remote.TenantRegistrationRepository;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class TariffRepositoryProvider extends Lambda implements Function2 {
    public static final TariffRepositoryProvider INSTANCE = new TariffRepositoryProvider();

    TariffRepositoryProvider() {
        super(2);
    }

    public final RegistrationService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Both gets run inline in constructor order; a missing binding makes get throw, and the
        // parameters holder checked above is never read.
        return new TenantRegistrationRepository((AppApi) $this$factory.get(Reflection.getOrCreateKotlinClass(AppApi.class), null, null),
                (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
