/*
 * Creates the AppDataBase singleton by taking the Application from the Koin container and passing
 * it to Definitions.provideDatabase, which opens the Room database.
 */
package app.di2;

import org.koin.android.ext.koin.ModuleExtKt;

import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelveza.data.db.AppDataBase;

final class DatabaseProvider extends Lambda implements Function2 {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    DatabaseProvider() {
        super(2);
    }

    public final AppDataBase create(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        // androidApplication fails if the container was started without an Android context; as a
        // singleton the database is opened once and shared through AppApi.
        return Definitions.provideDatabase(
                ModuleExtKt.androidApplication($this$single)
        );
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return create((Scope) p1, (ParametersHolder) p2);
    }
}
