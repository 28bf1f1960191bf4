/*
 * Builds the AppApi singleton as an AppRepositoryImpl over the Room database resolved from the
 * container.
 */
package app.di2;

import app.api2.AppRepositoryImpl;
import app.network3.AppApi;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ru.pelveza.data.db.AppDataBase;

final class AuthRepositoryProvider extends Lambda implements Function2 {
    public static final AuthRepositoryProvider INSTANCE = new AuthRepositoryProvider();

    AuthRepositoryProvider() {
        super(2);
    }

    public final AppApi create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // AppApi is created once, on its first lookup, and holds the one database instance
        // DatabaseProvider built; if the database cannot be opened or resolved, get throws and no
        // AppApi exists.
        return new AppRepositoryImpl((AppDataBase) $this$single.get(Reflection.getOrCreateKotlinClass(AppDataBase.class), null, null));
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return create((Scope) obj, (ParametersHolder) obj2);
    }
}
