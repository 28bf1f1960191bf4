package app.di2;

import org.koin.core.module.Module;

import app.module.ModuleDeclarations;

public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();

    private AppModule() {
    }

    /** Builds the dependency injection module with the app's definitions. */
    public final Module createModule() {
        // The mask 1 marks the first argument as defaulted, so the false passed here is not used.
        return ModuleDeclarations.buildModule$default(false, Definitions.INSTANCE, 1, null);
    }
}
