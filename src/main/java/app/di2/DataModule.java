/*
 * Builds the Koin module that supplies the app's Cicerone navigation objects and its Tracker.
 * createModule passes the ModuleConfigurator lambda, whose invoke takes a Module, to
 * ModuleDeclarations.buildModule$default. The configurator wraps each factory lambda in a
 * BeanDefinition and a SingleInstanceFactory and indexes it on that module. The definitions are
 * root-scope singletons, so StoreFactory's Cicerone is shared, and ServiceFactory and
 * ProviderFactory read the navigator holder and the router from that one instance. TrackerImpl is
 * built apart from the others.
 */
package app.di2;

import app.events.EventBus;

import kotlin.Unit;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import kotlin.collections.CollectionsKt;

import app.tracking.Tracker;
import app.tracking.TrackerImpl;

import org.koin.core.registry.ScopeRegistry;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

import app.module.ModuleDeclarations;

public final class DataModule {
   /**
    * Shared instance; the private constructor below keeps any other instance from being made.
    */
   public static final DataModule INSTANCE = new DataModule();

   private DataModule() {
   }

   /**
    * ModuleConfigurator.INSTANCE holds no state, so every module built here is given the same four
    * definitions.
    */
   public final Module createModule() {
      return ModuleDeclarations.buildModule$default(false, DataModule.ModuleConfigurator.INSTANCE, 1, null);
   }

   /**
    * Registers four definitions: Cicerone, NavigatorHolder, the router (EventBus) and Tracker. Each uses kind Singleton, an
    * empty secondary-type list and a qualifier from registryCompanion.getRootScopeQualifier().
    */
   static final class ModuleConfigurator extends Lambda implements Function1 {
      /**
       * The lambda has no fields, so one shared instance can serve every createModule call.
       */
      public static final DataModule.ModuleConfigurator INSTANCE = new DataModule.ModuleConfigurator();

      ModuleConfigurator() {
         super(1);
      }

      /**
       * The factory lambdas do not run here; they are only stored in BeanDefinitions, and Koin
       * calls them when an instance is requested or created at start.
       */
      public final void configureModule(Module $this$module) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$module, "$this$module");
         DataModule.ModuleConfigurator.StoreFactory storeFactory = DataModule.ModuleConfigurator.StoreFactory.INSTANCE;
         ScopeRegistry.Companion registryCompanion = ScopeRegistry.Companion;
         // The same root-scope qualifier is read again for each definition, so all four are scoped
         // to Koin's root scope.
         StringQualifier storeQualifier = registryCompanion.getRootScopeQualifier();
         // One Kind.Singleton value is reused for all four definitions; paired with
         // SingleInstanceFactory, each type gets one instance that later lookups receive again.
         Kind kind = Kind.Singleton;
         // An empty secondary-type list means each definition is found only by its primary class,
         // with no extra bound types.
         List storeSecondaryTypes = CollectionsKt.emptyList();
         // The null argument is the definition's own qualifier, so Cicerone is registered unnamed,
         // matching the null qualifier the factories pass to get.
         BeanDefinition storeDefinition = new BeanDefinition(storeQualifier, Reflection.getOrCreateKotlinClass(Cicerone.class), null, storeFactory, kind, storeSecondaryTypes);
         SingleInstanceFactory storeInstanceFactory = new SingleInstanceFactory(storeDefinition);
         // Every factory is passed to indexPrimaryType. It is passed to prepareForCreationAtStart as well
         // only when get_createdAtStart() returns true.
         $this$module.indexPrimaryType(storeInstanceFactory);
         if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(storeInstanceFactory);
         }

         // The KoinDefinition instance is created and dropped, so only its constructor's effect is used.
         new KoinDefinition($this$module, storeInstanceFactory);
         // NavigatorHolder and the router are both resolved from the Cicerone definition above. Removing the store
         // would break both.
         DataModule.ModuleConfigurator.ServiceFactory serviceFactory = DataModule.ModuleConfigurator.ServiceFactory.INSTANCE;
         StringQualifier serviceQualifier = registryCompanion.getRootScopeQualifier();
         List serviceSecondaryTypes = CollectionsKt.emptyList();
         BeanDefinition serviceDefinition = new BeanDefinition(serviceQualifier, Reflection.getOrCreateKotlinClass(NavigatorHolder.class), null, serviceFactory, kind, serviceSecondaryTypes);
         SingleInstanceFactory serviceInstanceFactory = new SingleInstanceFactory(serviceDefinition);
         $this$module.indexPrimaryType(serviceInstanceFactory);
         if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(serviceInstanceFactory);
         }

         new KoinDefinition($this$module, serviceInstanceFactory);
         DataModule.ModuleConfigurator.ProviderFactory providerFactory = DataModule.ModuleConfigurator.ProviderFactory.INSTANCE;
         StringQualifier providerQualifier = registryCompanion.getRootScopeQualifier();
         List providerSecondaryTypes = CollectionsKt.emptyList();
         // Registering the router under EventBus matches both the object given to Cicerone.create
         // and the cast in ProviderFactory, so injecting EventBus yields the router held inside
         // the shared Cicerone.
         BeanDefinition providerDefinition = new BeanDefinition(providerQualifier, Reflection.getOrCreateKotlinClass(EventBus.class), null, providerFactory, kind, providerSecondaryTypes);
         SingleInstanceFactory providerInstanceFactory = new SingleInstanceFactory(providerDefinition);
         $this$module.indexPrimaryType(providerInstanceFactory);
         if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(providerInstanceFactory);
         }

         new KoinDefinition($this$module, providerInstanceFactory);
         DataModule.ModuleConfigurator.HelperFactory helperFactory = DataModule.ModuleConfigurator.HelperFactory.INSTANCE;
         StringQualifier helperQualifier = registryCompanion.getRootScopeQualifier();
         List helperSecondaryTypes = CollectionsKt.emptyList();
         // Only Tracker is the key here, with no secondary types, so a request for TrackerImpl
         // would not match this definition.
         BeanDefinition helperDefinition = new BeanDefinition(helperQualifier, Reflection.getOrCreateKotlinClass(Tracker.class), null, helperFactory, kind, helperSecondaryTypes);
         SingleInstanceFactory helperInstanceFactory = new SingleInstanceFactory(helperDefinition);
         $this$module.indexPrimaryType(helperInstanceFactory);
         if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(helperInstanceFactory);
         }

         new KoinDefinition($this$module, helperInstanceFactory);
      }

      @Override
      public Object invoke(Object o) {
         // The cast throws ClassCastException for any argument that is not a Module; the result is
         // always Unit.
         configureModule((Module) o);
         return Unit.INSTANCE;
      }

      static final class StoreFactory extends Lambda implements Function2 {
         public static final DataModule.ModuleConfigurator.StoreFactory INSTANCE = new DataModule.ModuleConfigurator.StoreFactory();

         StoreFactory() {
            // The arity 2 given to Lambda matches invoke's two arguments, the scope and the
            // parameters; the other factories follow the same pattern.
            super(2);
         }

         /**
          * Builds the store only through Cicerone.create, around the app's router (EventBus); no other
          * definitions are resolved.
          */
         public final Cicerone createStore(Scope $this$single, ParametersHolder it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$single, "$this$single");
            // The ParametersHolder is checked for null but never read in this factory or the
            // others, so parameters supplied at lookup have no effect.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            // Each run makes a new Cicerone with a new router; the Singleton kind limits this to
            // one run, which keeps the holder and router from separate runs from being mixed.
            Cicerone store = Cicerone.create(new EventBus());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "create()");
            return store;
         }

         @Override
         public Object invoke(Object o, Object o1) {
            // Casts both arguments, so a wrong argument type throws ClassCastException before
            // createStore runs.
            return createStore((Scope) o, (ParametersHolder) o1);
         }
      }

      static final class ProviderFactory extends Lambda implements Function2 {
         public static final DataModule.ModuleConfigurator.ProviderFactory INSTANCE = new DataModule.ModuleConfigurator.ProviderFactory();

         ProviderFactory() {
            super(2);
         }

         public final EventBus provideProvider(Scope $this$single, ParametersHolder it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$single, "$this$single");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            // Resolves the registered Cicerone and casts its router to EventBus. The cast throws if
            // the router is of another type.
            return (EventBus)((Cicerone)$this$single.get(Reflection.getOrCreateKotlinClass(Cicerone.class), null, null)).getRouter();
         }

         @Override
         public Object invoke(Object o, Object o1) {
            return provideProvider((Scope) o, (ParametersHolder) o1);
         }
      }

      static final class ServiceFactory extends Lambda implements Function2 {
         public static final DataModule.ModuleConfigurator.ServiceFactory INSTANCE = new DataModule.ModuleConfigurator.ServiceFactory();

         ServiceFactory() {
            super(2);
         }

         public final NavigatorHolder provideService(Scope $this$single, ParametersHolder it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$single, "$this$single");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            // Uses the holder of the same resolved Cicerone that provideProvider reads.
            return ((Cicerone)$this$single.get(Reflection.getOrCreateKotlinClass(Cicerone.class), null, null)).getNavigatorHolder();
         }

         @Override
         public Object invoke(Object o, Object o1) {
            return provideService((Scope) o, (ParametersHolder) o1);
         }
      }

      static final class HelperFactory extends Lambda implements Function2 {
         public static final DataModule.ModuleConfigurator.HelperFactory INSTANCE = new DataModule.ModuleConfigurator.HelperFactory();

         HelperFactory() {
            super(2);
         }

         public final Tracker provideHelper(Scope $this$single, ParametersHolder it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$single, "$this$single");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            // Needs nothing from the scope; as a singleton, this one TrackerImpl goes to every
            // requester of Tracker.
            return new TrackerImpl();
         }

         @Override
         public Object invoke(Object o, Object o1) {
            return provideHelper((Scope) o, (ParametersHolder) o1);
         }
      }
   }
}
