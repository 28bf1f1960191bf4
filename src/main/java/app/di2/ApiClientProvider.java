/*
 * Creates the PreferencesStore singleton as an ApiClientImpl built from the Android Context and
 * the KeyStoreCipher singleton; Definitions registers it with Kind.Singleton, so Koin calls create
 * once and reuses the result.
 */
package app.di2;

import android.content.Context;

import app.api2.ApiClientImpl;
import app.network3.PreferencesStore;

import crypto.keystore.KeyStoreCipher;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ApiClientProvider extends Lambda implements Function2 {
    public static final ApiClientProvider INSTANCE = new ApiClientProvider();

    ApiClientProvider() {
        super(2);
    }

    public final PreferencesStore create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Context is not bound in this module, so it must be registered elsewhere in the container
        // or get throws; KeyStoreCipher resolves to the PrefsStoreProvider singleton, so every
        // holder of the cipher gets this same instance.
        return new ApiClientImpl(
                (Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (KeyStoreCipher) $this$single.get(Reflection.getOrCreateKotlinClass(KeyStoreCipher.class), null, null)
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
