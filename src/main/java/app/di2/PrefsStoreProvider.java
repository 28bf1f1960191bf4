/*
 * Builds the KeyStoreCipher singleton from the Android Context; ApiClientProvider resolves it when
 * it creates the PreferencesStore, so the store's ApiClientImpl uses this one cipher.
 */
package app.di2;

import android.content.Context;

import crypto.keystore.KeyStoreCipher;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class PrefsStoreProvider extends Lambda implements Function2 {
    public static final PrefsStoreProvider INSTANCE = new PrefsStoreProvider();

    PrefsStoreProvider() {
        super(2);
    }

    public final KeyStoreCipher create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // Context must come from outside this module; if none is registered, get throws and
        // neither the cipher nor the store can be created.
        return new KeyStoreCipher(
                (Context) $this$single.get(
                        Reflection.getOrCreateKotlinClass(Context.class),
                        null,
                        null
                )
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
