/*
 * Holds the payment screen's state and turns user actions into tracking events. loadPaymentGroups
 * records a ScanRequestEvent, and openPaymentGroup records an OpenGroupEvent that carries the
 * chosen group. The fragment observes the groups and errors streams. The Koin lookups are lazy and
 * synchronized, so each one resolves once, on first access, even across threads.
 */
package app.payment3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.sheet.ScopedComponent;
import app.support2.SingleEventLiveData;

import checkout.ScanRequestEvent;
import checkout.OpenGroupEvent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import ru.pelveza.data.entities.remote.PaymentGroupDto;

public final class PaymentViewModel extends ScopedComponent {
  private final Lazy store = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PaymentStoreInitializer(this, null, null));
  private final Lazy api = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new PaymentApiInitializer(this, null, null));
  private final MutableLiveData mutableGroups = new MutableLiveData();
  /**
   * Exposed as read-only LiveData, so only this class can set new groups.
   */
  private final LiveData groups = mutableGroups;

  private final SingleEventLiveData errors = new SingleEventLiveData();


  public final SingleEventLiveData getErrors()

  {
    return this.errors;
  }

  public final LiveData getPaymentGroups() {
    return this.groups;
  }

  public final void loadPaymentGroups() {
    getTracker().track(new ScanRequestEvent());
  }

  public final void openPaymentGroup(PaymentGroupDto item) {
    Intrinsics.checkNotNullParameter(item, "item");
    getTracker().track(new OpenGroupEvent(item));
  }
}
