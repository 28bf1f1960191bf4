/*
 * Produces the network PaymentApi singleton by asking the shared ApiClientFactory for a payment
 * client at a fixed base address; RemoteDataSourceProvider later injects it into ApiClient.
 */
package app.di2;

import app.network2.ApiClientFactory;
import app.network2.PaymentApi;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ProxyApiProvider extends Lambda implements Function2 {
    public static final ProxyApiProvider INSTANCE = new ProxyApiProvider();

    ProxyApiProvider() {
        super(2);
    }

    public final PaymentApi create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        ApiClientFactory apiFactory = (ApiClientFactory) $this$single.get(
                Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null
        );

        // Unlike the other service providers this uses createPaymentApi rather than createService,
        // and no cast is needed because that method already returns PaymentApi.
        return apiFactory.createPaymentApi("https://proxy.service.example/");
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
