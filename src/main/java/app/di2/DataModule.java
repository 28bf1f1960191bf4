package app.di2;

import Q5.f_2;

import Y2.v_2;

import Y3.d_2;
import Y3.e_2;

import Z2.n_2;

import app.tracking.Tracker;
import app.tracking.TrackerImpl;

import g4.c_2;

import java.util.List;

import k3.l_2;
import k3.p_2;

import l3.m_2;
import l3.z_2;

/**
 * Stateless singleton. Each createModule call builds a new module from the shared configurator.
 */
public final class DataModule {
   public static final DataModule INSTANCE = new DataModule();

   private DataModule() {
   }

   public final d4.a_2 createModule() {
      return i4.b_2.b(false, DataModule.ModuleConfigurator.INSTANCE, 1, null);
   }

   /**
    * Registers four definitions: Q5.b_2, Q5.e_2, f_2 and Tracker. Each uses kind Singleton, an
    * empty secondary-type list and a qualifier from registryCompanion.a().
    */
   static final class ModuleConfigurator extends m_2 implements l_2 {
      public static final DataModule.ModuleConfigurator INSTANCE = new DataModule.ModuleConfigurator();

      ModuleConfigurator() {
         super(1);
      }

      public final void configureModule(d4.a_2 $this$module) {
         l3.l_2.g($this$module, "$this$module");
         DataModule.ModuleConfigurator.StoreFactory storeFactory = DataModule.ModuleConfigurator.StoreFactory.INSTANCE;
         c_2.a_2 registryCompanion = c_2.e;
         f4.c_2 storeQualifier = registryCompanion.a();
         // This one kind value is reused for all four definitions.
         d_2 kind = d_2.Singleton;
         List storeSecondaryTypes = n_2.h();
         Y3.a_2 storeDefinition = new Y3.a_2(storeQualifier, z_2.b(Q5.b_2.class), null, storeFactory, kind, storeSecondaryTypes);
         b4.d_2 storeInstanceFactory = new b4.d_2(storeDefinition);
         // Every factory is passed to f. It is passed to g as well only when e() returns true.
         $this$module.f(storeInstanceFactory);
         if ($this$module.e()) {
            $this$module.g(storeInstanceFactory);
         }

         // The e_2 instance is created and dropped, so only its constructor's effect is used.
         new e_2($this$module, storeInstanceFactory);
         // Q5.e_2 and f_2 are both resolved from the Q5.b_2 definition above. Removing the store
         // would break both.
         DataModule.ModuleConfigurator.ServiceFactory serviceFactory = DataModule.ModuleConfigurator.ServiceFactory.INSTANCE;
         f4.c_2 serviceQualifier = registryCompanion.a();
         List serviceSecondaryTypes = n_2.h();
         Y3.a_2 serviceDefinition = new Y3.a_2(serviceQualifier, z_2.b(Q5.e_2.class), null, serviceFactory, kind, serviceSecondaryTypes);
         b4.d_2 serviceInstanceFactory = new b4.d_2(serviceDefinition);
         $this$module.f(serviceInstanceFactory);
         if ($this$module.e()) {
            $this$module.g(serviceInstanceFactory);
         }

         new e_2($this$module, serviceInstanceFactory);
         DataModule.ModuleConfigurator.ProviderFactory providerFactory = DataModule.ModuleConfigurator.ProviderFactory.INSTANCE;
         f4.c_2 providerQualifier = registryCompanion.a();
         List providerSecondaryTypes = n_2.h();
         Y3.a_2 providerDefinition = new Y3.a_2(providerQualifier, z_2.b(f_2.class), null, providerFactory, kind, providerSecondaryTypes);
         b4.d_2 providerInstanceFactory = new b4.d_2(providerDefinition);
         $this$module.f(providerInstanceFactory);
         if ($this$module.e()) {
            $this$module.g(providerInstanceFactory);
         }

         new e_2($this$module, providerInstanceFactory);
         DataModule.ModuleConfigurator.HelperFactory helperFactory = DataModule.ModuleConfigurator.HelperFactory.INSTANCE;
         f4.c_2 helperQualifier = registryCompanion.a();
         List helperSecondaryTypes = n_2.h();
         Y3.a_2 helperDefinition = new Y3.a_2(helperQualifier, z_2.b(Tracker.class), null, helperFactory, kind, helperSecondaryTypes);
         b4.d_2 helperInstanceFactory = new b4.d_2(helperDefinition);
         $this$module.f(helperInstanceFactory);
         if ($this$module.e()) {
            $this$module.g(helperInstanceFactory);
         }

         new e_2($this$module, helperInstanceFactory);
      }

      @Override
      public Object n(Object o) {
         configureModule((d4.a_2) o);
         return v_2.a;
      }

      static final class StoreFactory extends m_2 implements p_2 {
         public static final DataModule.ModuleConfigurator.StoreFactory INSTANCE = new DataModule.ModuleConfigurator.StoreFactory();

         StoreFactory() {
            super(2);
         }

         /**
          * Builds the store only through Q5.b_2.a(); no other definitions are resolved.
          */
         public final Q5.b_2 createStore(h4.a_2 $this$single, e4.a_2 it) {
            l3.l_2.g($this$single, "$this$single");
            l3.l_2.g(it, "it");
            Q5.b_2 store = Q5.b_2.a();
            l3.l_2.f(store, "create()");
            return store;
         }

         @Override
         public Object l(Object o, Object o1) {
            return createStore((h4.a_2) o, (e4.a_2) o1);
         }
      }

      static final class ProviderFactory extends m_2 implements p_2 {
         public static final DataModule.ModuleConfigurator.ProviderFactory INSTANCE = new DataModule.ModuleConfigurator.ProviderFactory();

         ProviderFactory() {
            super(2);
         }

         public final f_2 provideProvider(h4.a_2 $this$single, e4.a_2 it) {
            l3.l_2.g($this$single, "$this$single");
            l3.l_2.g(it, "it");
            // Resolves the registered Q5.b_2 and casts its d() result to f_2. The cast throws if
            // d() returns another type.
            return (f_2)((Q5.b_2)$this$single.e(z_2.b(Q5.b_2.class), null, null)).d();
         }

         @Override
         public Object l(Object o, Object o1) {
            return provideProvider((h4.a_2) o, (e4.a_2) o1);
         }
      }

      static final class ServiceFactory extends m_2 implements p_2 {
         public static final DataModule.ModuleConfigurator.ServiceFactory INSTANCE = new DataModule.ModuleConfigurator.ServiceFactory();

         ServiceFactory() {
            super(2);
         }

         public final Q5.e_2 provideService(h4.a_2 $this$single, e4.a_2 it) {
            l3.l_2.g($this$single, "$this$single");
            l3.l_2.g(it, "it");
            // Uses c() of the same resolved Q5.b_2 that provideProvider reads.
            return ((Q5.b_2)$this$single.e(z_2.b(Q5.b_2.class), null, null)).c();
         }

         @Override
         public Object l(Object o, Object o1) {
            return provideService((h4.a_2) o, (e4.a_2) o1);
         }
      }

      static final class HelperFactory extends m_2 implements p_2 {
         public static final DataModule.ModuleConfigurator.HelperFactory INSTANCE = new DataModule.ModuleConfigurator.HelperFactory();

         HelperFactory() {
            super(2);
         }

         public final Tracker provideHelper(h4.a_2 $this$single, e4.a_2 it) {
            l3.l_2.g($this$single, "$this$single");
            l3.l_2.g(it, "it");
            // Resolves nothing and returns a new TrackerImpl each time it is called.
            return new TrackerImpl();
         }

         @Override
         public Object l(Object o, Object o1) {
            return provideHelper((h4.a_2) o, (e4.a_2) o1);
         }
      }
   }
}
