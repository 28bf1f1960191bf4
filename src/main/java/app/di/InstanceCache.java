/*
 * Keeps the Koin container given to the constructor, which rejects null, next to a HashMap from
 * string keys to objects that starts empty.
 */
package app.di;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;

public final class InstanceCache {
    private final HashMap<String, Object> instances;
    private final Koin koin;

    public InstanceCache(Koin _koin) {
        Intrinsics.checkNotNullParameter(_koin, "_koin");
        this.koin = _koin;
        this.instances = new HashMap();
    }
}
