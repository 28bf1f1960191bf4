package app.di2;

import d4.Module;

import app.module.ModuleDSLKt;

public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {
    }

    /** Builds the dependency injection module with the app's definitions. */
    public final Module createModule() {
        // The mask 1 marks the first argument as defaulted, so the false passed here is not used.
        return ModuleDSLKt.module$default(false, Definitions.INSTANCE, 1, null);
    }
}
