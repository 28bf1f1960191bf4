/*
 * Displays one item type as a row with its name and a radio button, and reports a pick to the
 * listener passed to bind. bind fills the row and attaches both handlers. A row click, or the
 * radio turning checked, sets the item's select flag and then calls the listener with the item and
 * the holder's adapter position.
 */
package app.appeal;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.payment.ItemTypeRequest;
import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import res.ViewIds;

public final class AppealItemViewHolder extends ItemHolder {
   public AppealItemViewHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
   }

   /**
    * Runs on a row click. With no listener nothing happens, not even the flag change; otherwise
    * the item is flagged selected before the listener sees it.
    */
   private static final void onItemClick(Function2 $tmp0, ItemTypeRequest $data, AppealItemViewHolder this$0, View it) {
      if ($tmp0 != null) {
         $data.setSelect(true);
         $tmp0.invoke($data, this$0.getAdapterPosition());
      }

   }

   /**
    * Only a change to checked marks the item selected and reports it.
    */
   private static final void onItemCheckedChange(Function2 $tmp0, ItemTypeRequest $data, AppealItemViewHolder this$0, CompoundButton buttonView, boolean isChecked) {
      if ($tmp0 != null && isChecked) {
         $data.setSelect(true);
         $tmp0.invoke($data, this$0.getAdapterPosition());
      }

   }

   /**
    * The base holder passes untyped items, so every item in the adapter must be an ItemTypeRequest
    * or this cast throws.
    */
   @Override
   public void bind(Object item, Function2 listener) {
      this.bind((ItemTypeRequest)item, listener);
   }

   public void bind(ItemTypeRequest data, Function2 listener) {
      Intrinsics.checkNotNullParameter(data, "data");
      View root = this.itemView;
      View vt = this.itemView;
      View vt2 = this.itemView;
      AppealItemViewHolder holder = this;
      ((AppCompatTextView)vt.findViewById(ViewIds.text_name)).setText((CharSequence)data.getName());
      // The previous item's listener is dropped first, so setting the state does not report it.
      ((MaterialRadioButton)vt2.findViewById(ViewIds.radio_button)).setOnCheckedChangeListener(null);
      ((MaterialRadioButton)vt2.findViewById(ViewIds.radio_button)).setChecked(data.getIsSelect());
      // Both lambdas capture this call's data, so a recycled holder reports the item it was last
      // bound to.
      this.itemView.setOnClickListener((View.OnClickListener) (v) -> {
         AppealItemViewHolder.onItemClick(listener, data, holder, v);
      });
      ((MaterialRadioButton)root.findViewById(ViewIds.radio_button)).setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (buttonView, isChecked) -> {
         AppealItemViewHolder.onItemCheckedChange(listener, data, holder, buttonView, isChecked);
      });
   }
}
