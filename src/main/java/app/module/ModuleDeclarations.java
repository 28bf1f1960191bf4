/*
 * Creates a Koin Module with the given createdAtStart flag, runs the caller's declaration function
 * on it so it can register definitions, and returns the filled module.
 */
package app.module;

import org.koin.core.module.Module;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class ModuleDeclarations {
    public static final Module buildModule(boolean createdAtStart, Function1 moduleDeclaration) {
        Intrinsics.checkNotNullParameter(moduleDeclaration, "moduleDeclaration");
        Module $this$buildModule_u24lambda_u2d0 = new Module(createdAtStart);
        moduleDeclaration.invoke($this$buildModule_u24lambda_u2d0);
        return $this$buildModule_u24lambda_u2d0;
    }

    public static Module buildModule$default(boolean createdAtStart, Function1 moduleDeclaration, int mask, Object object) {
        // If bit 0 of mask is set, the caller left createdAtStart out and false is used. For
        // example, mask 1 ignores the passed value; mask 0 keeps it.
        return buildModule((mask & 1) != 0 ? false : createdAtStart, moduleDeclaration);
    }
}
