/*
 * Produces the ApiService singleton by resolving the shared ApiClientFactory and asking it for an
 * ApiService implementation bound to a fixed base address. RemoteDataSourceProvider consumes the
 * result when it builds RemoteApi.
 */
package app.di2;

import app.network2.ApiClientFactory;
import app.network2.ApiService;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class AuthApiProvider extends Lambda implements Function2 {
    public static final AuthApiProvider INSTANCE = new AuthApiProvider();

    AuthApiProvider() {
        super(2);
    }

    public final ApiService create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Resolving the factory here creates ApiClientFactory on demand if no one has asked for it
        // yet; being a singleton, the same factory also serves DownloadService and the network
        // PaymentApi.
        ApiClientFactory apiFactory = (ApiClientFactory) $this$single.get(
                Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null
        );

        // The third argument is the callee's default (the mask 4 of the decompiled call).
        return (ApiService) apiFactory.createService(
                ApiService.class,
                "https://api.service.example/",
                true
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
