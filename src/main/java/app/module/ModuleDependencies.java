package app.module;

import binding.KeyFactory;
import binding.ModuleConfig;
import binding.ModuleScope;

import collections.CollectionsKt;

import java.util.Collection;

import l3.Intrinsics;

import lookup.ObjectFilter;

public abstract class ModuleDependencies {
    public static final ModuleScope addDependencies(ModuleScope $this$addDependencies, ObjectFilter[] classes) {
        Intrinsics.checkNotNullParameter($this$addDependencies, "<this>");
        Intrinsics.checkNotNullParameter(classes, "classes");
        ModuleConfig config = $this$addDependencies.getContext().getConfig();
        // The new classes are appended to the existing items, not substituted for them. Duplicates
        // are kept.
        config.setItems(CollectionsKt.plus((Collection) config.getItems(), classes));
        for (ObjectFilter clazz : classes) {
            // Each key combines the class with the config's namespace and default name. All keys
            // register the same context.
            String key = KeyFactory.create(clazz, $this$addDependencies.getContext().getConfig().getNamespace(), $this$addDependencies.getContext().getConfig().getDefaultName());
            $this$addDependencies.getRegistry().register(key, $this$addDependencies.getContext());
        }
        // Returns the receiver so calls can be chained.
        return $this$addDependencies;
    }
}
