package app.appeal;

import android.content.ComponentCallbacks;

import app.api.CatalogRepository;
import app.value.ValueHolder;

import functions.ConstructorSupplier;

import l3.Lambda;
import runtime.Reflection;

import inject.KoinLocator;

/**
 * Looks up CatalogRepository through Koin for the given ComponentCallbacks. AppealViewModel passes
 * a null qualifier and null parameters, so the default definition is used. Each create() resolves
 * again; the caller's lazy holder keeps the result.
 */
public final class RepositoryInjector extends Lambda implements ConstructorSupplier {
   final ComponentCallbacks $this_inject;
   final ValueHolder $qualifier;
   final ConstructorSupplier $parameters;

   public RepositoryInjector(ComponentCallbacks $this_inject, ValueHolder $qualifier, ConstructorSupplier $parameters) {
      super(0);
      this.$this_inject = $this_inject;
      this.$qualifier = $qualifier;
      this.$parameters = $parameters;
   }

   @Override
   public final Object create() {
      ComponentCallbacks $this$get$iv = this.$this_inject;
      ValueHolder qualifier$iv = this.$qualifier;
      ConstructorSupplier parameters$iv = this.$parameters;
      return KoinLocator.get($this$get$iv).get(Reflection.getOrCreateKotlinClass(CatalogRepository.class), qualifier$iv, parameters$iv);
   }
}
