/*
 * Caches the Koin class name of each KClass. getTypeName returns the stored name or falls back to
 * computeTypeName, which asks KoinPlatformTools and stores the result. If two threads miss at
 * once, both compute the name, and the later put overwrites the earlier one with its own result.
 */
package app.typenames;

import java.util.Map;

import kotlin.reflect.KClass;

import org.koin.mp.KoinPlatformTools;

import kotlin.jvm.internal.Intrinsics;

public abstract class TypeNamesKt {

    private static final Map nameCache = KoinPlatformTools.INSTANCE.safeHashMap();

    public static final String getTypeName(KClass type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        String name = (String) nameCache.get(type);
        return name == null ? computeTypeName(type) : name;
    }

    public static final String computeTypeName(KClass type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        // Resolve the name and remember it for later lookups
        String name = KoinPlatformTools.INSTANCE.getClassName(type);
        nameCache.put(type, name);
        return name;
    }
}
