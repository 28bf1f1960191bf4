/*
 * Stateless shared function that wraps each inflated item view in an AppealItemViewHolder; the
 * theme appeal adapter uses it to create its holders.
 */
package app.appeal;

import android.view.View;

import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ItemHolderCreator extends Lambda implements Function1 {
   public static final ItemHolderCreator INSTANCE = new ItemHolderCreator();

   ItemHolderCreator() {
      super(1);
   }

   public final ItemHolder createHolder(View it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return new AppealItemViewHolder(it);
   }

   @Override
   public Object invoke(Object o) {
      return this.createHolder((View)o);
   }
}
