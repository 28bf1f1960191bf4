package app.module;

import di.ModuleBuilder;

import functions.Callback1;

import l3.Intrinsics;

public abstract class ModuleDeclarations {
    public static final ModuleBuilder buildModule(boolean createdAtStart, Callback1 moduleDeclaration) {
        Intrinsics.checkNotNullParameter(moduleDeclaration, "moduleDeclaration");
        // The callback fills the builder before it is returned.
        ModuleBuilder $this$buildModule_u24lambda_u2d0 = new ModuleBuilder(createdAtStart);
        moduleDeclaration.invoke($this$buildModule_u24lambda_u2d0);
        return $this$buildModule_u24lambda_u2d0;
    }

    public static ModuleBuilder buildModule$default(boolean createdAtStart, Callback1 moduleDeclaration, int mask, Object object) {
        // Bit 0 of mask means createdAtStart was omitted, so it defaults to false. For example,
        // mask 1 gives false even if true was passed.
        return buildModule((mask & 1) != 0 ? false : createdAtStart, moduleDeclaration);
    }
}
