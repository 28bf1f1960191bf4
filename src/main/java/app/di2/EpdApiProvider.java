/*
 * Produces the DownloadService singleton from the shared ApiClientFactory, pointing it at a base
 * address of its own; AuthApiProvider builds ApiService the same way with a different address.
 */
package app.di2;

import app.network2.ApiClientFactory;
import app.network2.DownloadService;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class EpdApiProvider extends Lambda implements Function2 {
    public static final EpdApiProvider INSTANCE = new EpdApiProvider();

    EpdApiProvider() {
        super(2);
    }

    public final DownloadService create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Resolving the factory from the scope reuses the one singleton, so both services come
        // from one factory object; the cast narrows the created service to DownloadService.
        ApiClientFactory apiFactory = (ApiClientFactory) $this$single.get(
                Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null
        );

        // The third argument is the callee's default (the mask 4 of the decompiled call).
        return (DownloadService) apiFactory.createService(
                DownloadService.class,
                "https://documents.service.example/",
                true
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
