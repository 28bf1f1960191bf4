/*
 * Supplies SmsService as a LoginUseCaseImpl that depends on RemoteApi alone, the one factory in
 * Definitions that needs only that singleton.
 */
package app.di2;

import app.api.SmsService;

import app.network3.RemoteApi;

import app.remote.LoginUseCaseImpl;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class LoginUseCaseProvider extends Lambda implements Function2 {
    public static final LoginUseCaseProvider INSTANCE = new LoginUseCaseProvider();

    LoginUseCaseProvider() {
        super(2);
    }

    public final SmsService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        // Each call builds a new use case, but the RemoteApi it receives is the shared singleton,
        // so all these use cases work through one RemoteApi.
        return new LoginUseCaseImpl((RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
