/*
 * Singleton holder factory for the payment-group list. invoke casts the inflated row View and
 * wraps it in a PaymentGroupViewHolder, and the fragment passes instance to ItemAdapter.
 */
package app.payment3;

import android.view.View;

import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class  PaymentGroupViewHolderFactory extends Lambda implements Function1 {
  public static final PaymentGroupViewHolderFactory instance = new PaymentGroupViewHolderFactory();

  PaymentGroupViewHolderFactory() {
    super(1);
  }

  public final ItemHolder createViewHolder(View it) {
    Intrinsics.checkNotNullParameter(it, "it");
    return new PaymentGroupViewHolder(it);
  }

  @Override
  public Object invoke(Object p1) {
    return createViewHolder((View) p1);
  }
}
