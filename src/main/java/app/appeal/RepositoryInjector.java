/*
 * Looks up a CatalogRepository in the Koin container reached through the given component, using
 * the optional qualifier and parameter supplier; both are null in AppealViewModel's use. Each
 * invoke does a new lookup, so AppealViewModel wraps it in a lazy to look up only once.
 */
package app.appeal;

import android.content.ComponentCallbacks;

import app.api.CatalogRepository;
import app.value.ValueHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.ComponentCallbackExtKt;

public final class RepositoryInjector extends Lambda implements Function0 {
   final ComponentCallbacks $this_inject;
   final ValueHolder $qualifier;
   final Function0 $parameters;

   public RepositoryInjector(ComponentCallbacks $this_inject, ValueHolder $qualifier, Function0 $parameters) {
      super(0);
      this.$this_inject = $this_inject;
      this.$qualifier = $qualifier;
      this.$parameters = $parameters;
   }

   @Override
   public final Object invoke() {
      ComponentCallbacks $this$get$iv = this.$this_inject;
      ValueHolder qualifier$iv = this.$qualifier;
      Function0 parameters$iv = this.$parameters;
      return ComponentCallbackExtKt.getKoin($this$get$iv).get(Reflection.getOrCreateKotlinClass(CatalogRepository.class), qualifier$iv, parameters$iv);
   }
}
