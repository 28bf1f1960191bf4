package app.di2;

import app.network2.ApiClientFactory;
import app.network2.DownloadService;

import h4.Scope;
import e4.ParametersHolder;

import k3.Function2;

import l3.Intrinsics;
import l3.Lambda;
import l3.Reflection;

final class EpdApiProvider extends Lambda implements Function2 {
    public static final EpdApiProvider INSTANCE = new EpdApiProvider();

    EpdApiProvider() {
        super(2);
    }

    /**
     * Builds the DownloadService singleton from the shared ApiClientFactory against its own base
     * URL.
     */
    public final DownloadService create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        ApiClientFactory apiFactory = (ApiClientFactory) $this$single.get(
                Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null
        );

        // The mask 4 marks the third declared parameter as defaulted, so the false passed is
        // replaced by the callee's default.
        return (DownloadService) ApiClientFactory.createService$default(
                apiFactory,
                DownloadService.class,
                "https://documents.service.example/",
                false,
                4,
                null
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
