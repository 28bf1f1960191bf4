/*
 * Supplies the Tracker on demand. The constructor only stores a component, a qualifier and a
 * parameter supplier, and resolution waits until invoke runs. PaymentViewModel defers that call
 * through its synchronized store lazy.
 */
package app.payment3;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import app.tracking.Tracker;
import app.value.ValueHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PaymentStoreInitializer extends Lambda implements Function0 {
  final ComponentCallbacks callbacks;
  final ValueHolder qualifier;
  final Function0 parameters;

  public PaymentStoreInitializer(ComponentCallbacks callbacks, ValueHolder qualifier, Function0 params) {
    super(0);
    this.callbacks = callbacks;
    this.qualifier = qualifier;
    this.parameters = params;
  }

  @Override
  public final Object invoke() {
    ComponentCallbacks $this$inject$iv = this.callbacks;
    ValueHolder qualifier$iv = this.qualifier;
    Function0 parameters$iv = this.parameters;

    // Koin resolves the Tracker definition under the given qualifier. The view model passes null
    // for both the qualifier and the parameters.
    return ComponentCallbackExtKt.getKoin($this$inject$iv).get(Reflection.getOrCreateKotlinClass(Tracker.class), qualifier$iv, parameters$iv);
  }
}
