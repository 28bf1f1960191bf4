/*
 * Supplies AuthService as a FileDownloadRepositoryImpl that takes the Android Context and the
 * RemoteApi singleton; Definitions registers it as a factory, so each lookup runs invoke and
 * create again.
 */
package app.di2;

import android.content.Context;

import app.api.AuthService;

import app.network3.RemoteApi;

import app.remote.FileDownloadRepositoryImpl;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class NotificationServiceProvider extends Lambda implements Function2 {
    public static final NotificationServiceProvider INSTANCE = new NotificationServiceProvider();

    NotificationServiceProvider() {
        super(2);
    }

    public final AuthService create(Scope $this$factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$factory, "$this$factory");
        Intrinsics.checkNotNullParameter(it, "it");
        RemoteApi remoteApi = (RemoteApi) $this$factory.get(Reflection.getOrCreateKotlinClass(RemoteApi.class), null, null);
        // Context is not declared in this module; the lookup depends on the container having one
        // registered, otherwise get throws.
        Context context = (Context) $this$factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        // The constructor wants the context first, the reverse of the lookup order.
        return new FileDownloadRepositoryImpl(context, remoteApi);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
