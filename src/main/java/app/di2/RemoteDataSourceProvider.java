/*
 * Builds the RemoteApi singleton as an ApiClient, the widest node of the graph: create resolves
 * Context, ApiService, PreferencesStore, ApiClientFactory and the network PaymentApi before
 * construction. Its first lookup can therefore create ApiClientFactory, ApiService,
 * KeyStoreCipher, PreferencesStore and PaymentApi if none exist yet; afterwards Koin returns the
 * kept ApiClient.
 */
package app.di2;

import android.content.Context;

import app.network2.ApiClientFactory;
import app.network2.ApiService;
import app.network2.PaymentApi;
import app.network3.PreferencesStore;
import app.network3.RemoteApi;
import app.api2.ApiClient;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class RemoteDataSourceProvider extends Lambda implements Function2 {
    public static final RemoteDataSourceProvider INSTANCE = new RemoteDataSourceProvider();

    RemoteDataSourceProvider() {
        super(2);
    }

    public final RemoteApi create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context = (Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // ApiService and PaymentApi are both produced by the same ApiClientFactory singleton that
        // is also passed in below.
        ApiService apiService = (ApiService) $this$single.get(Reflection.getOrCreateKotlinClass(ApiService.class), null, null);
        PreferencesStore preferencesStore = (PreferencesStore) $this$single.get(Reflection.getOrCreateKotlinClass(PreferencesStore.class), null, null);
        ApiClientFactory apiClientFactory = (ApiClientFactory) $this$single.get(Reflection.getOrCreateKotlinClass(ApiClientFactory.class), null, null);
        PaymentApi paymentApi = (PaymentApi) $this$single.get(Reflection.getOrCreateKotlinClass(PaymentApi.class), null, null);
        // Constructor order is context, preferences, service, factory, payment API, which differs
        // from the lookup order.
        return new ApiClient(context, preferencesStore, apiService, apiClientFactory, paymentApi);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
