/*
 * Binds one ItemTypeRequest row: shows its name and checks the radio button from its select flag.
 * A tap on the row, or the button turning checked, marks the item selected and calls the listener
 * with the item and the adapter position.
 */
package app.itemlist;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.ids.ViewIds;
import app.payment.ItemTypeRequest;
import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends ItemHolder {
    public ItemViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void bind(Object obj, Function2 function2) {
        bindData((ItemTypeRequest) obj, function2);
    }

    public void bindData(final ItemTypeRequest data, final Function2 listener) {
        Intrinsics.checkNotNullParameter(data, "data");
        final ItemViewHolder itemViewHolder = this;
        // The checked listener is cleared before setChecked so that restoring a recycled row's
        // state does not fire the previous binding's callback.
        View view = itemViewHolder.itemView;
        ((AppCompatTextView) view.findViewById(ViewIds.T0)).setText(data.getName());
        ((MaterialRadioButton) view.findViewById(ViewIds.y4)).setOnCheckedChangeListener(null);
        ((MaterialRadioButton) view.findViewById(ViewIds.y4)).setChecked(data.getIsSelect());
        // A row tap reports even when the item is already selected; with a null listener it does
        // nothing.
        itemViewHolder.itemView.setOnClickListener(view2 -> {
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
            if (listener != null) {
                data.setSelect(true);
                listener.invoke(data, itemViewHolder.getAdapterPosition());
            }
        });
        ((MaterialRadioButton) view.findViewById(ViewIds.y4)).setOnCheckedChangeListener((compoundButton, z) -> {
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(itemViewHolder, "this$0");
            // Only a change to checked reports; unchecking is ignored.
            if (listener != null && z) {
                data.setSelect(true);
                listener.invoke(data, itemViewHolder.getAdapterPosition());
            }
        });
    }
}
