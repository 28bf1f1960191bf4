/*
 * Supplies the ApiClientFactory singleton that AuthApiProvider, EpdApiProvider, ProxyApiProvider
 * and RemoteDataSourceProvider resolve; it needs no dependencies, so create only checks its
 * arguments and constructs it.
 */
package app.di2;

import app.network2.ApiClientFactory;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ApiFactoryProvider extends Lambda implements Function2 {
    public static final ApiFactoryProvider INSTANCE = new ApiFactoryProvider();

    ApiFactoryProvider() {
        super(2);
    }

    public final ApiClientFactory create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // Built once under Kind.Singleton, so every service creator shares this factory.
        return new ApiClientFactory();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
