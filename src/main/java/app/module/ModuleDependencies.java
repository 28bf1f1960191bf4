/*
 * Lets one Koin definition also be resolved by extra types. The given classes are appended to the
 * bean definition's secondary types, and the module maps each class's index key to the same
 * factory. The definition itself is returned, so calls can be chained.
 */
package app.module;

import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.KoinDefinition;

import kotlin.collections.CollectionsKt;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KClass;

public abstract class ModuleDependencies {
    public static final KoinDefinition addDependencies(KoinDefinition $this$addDependencies, KClass[] classes) {
        Intrinsics.checkNotNullParameter($this$addDependencies, "<this>");
        Intrinsics.checkNotNullParameter(classes, "classes");
        BeanDefinition config = $this$addDependencies.getFactory().getBeanDefinition();
        // plus builds a new list with the existing secondary types first and the new classes after
        // them; duplicates are kept, and an empty array leaves the list as it was.
        config.setSecondaryTypes(CollectionsKt.plus((Collection) config.getSecondaryTypes(), classes));
        for (KClass clazz : classes) {
            // The key joins the class with the definition's qualifier and scope qualifier, so a
            // lookup by that class under the same qualifiers reaches this factory.
            String key = BeanDefinitionKt.indexKey(clazz, $this$addDependencies.getFactory().getBeanDefinition().getQualifier(), $this$addDependencies.getFactory().getBeanDefinition().getScopeQualifier());
            $this$addDependencies.getModule().saveMapping(key, $this$addDependencies.getFactory());
        }
        return $this$addDependencies;
    }
}
