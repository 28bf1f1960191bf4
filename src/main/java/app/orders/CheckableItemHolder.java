/*
 * Binds one account row in a bottom sheet: a radio button showing whether the item is selected,
 * plus address, name and pay code texts. Checking the radio button or tapping the row calls the
 * optional callback with the bound item and the holder's adapter position, read at the moment of
 * the event.
 */
package app.orders;

import app.payment.AccountBottomSheetItem;

import app.res.ViewIds;

import app.sheet.ItemHolder;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.radiobutton.MaterialRadioButton;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CheckableItemHolder extends ItemHolder {
    public CheckableItemHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }

    /**
     * Fires only when the button becomes checked, so the unchecked side of a change reports
     * nothing.
     */
    private static final void bind$lambda$0(Function2 function2, AccountBottomSheetItem accountBottomSheetItem, CheckableItemHolder checkableItemHolder, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(accountBottomSheetItem, "$data");
        Intrinsics.checkNotNullParameter(checkableItemHolder, "this$0");
        if (!isChecked || function2 == null) {
            return;
        }
        function2.invoke(accountBottomSheetItem, Integer.valueOf(checkableItemHolder.getAdapterPosition()));
    }

    /**
     * A tap anywhere on the row reports the same item and getAdapterPosition() value as a check does.
     */
    private static final void bind$lambda$1(Function2 function2, AccountBottomSheetItem accountBottomSheetItem, CheckableItemHolder checkableItemHolder, View view) {
        Intrinsics.checkNotNullParameter(accountBottomSheetItem, "$data");
        Intrinsics.checkNotNullParameter(checkableItemHolder, "this$0");
        if (function2 != null) {
            function2.invoke(accountBottomSheetItem, Integer.valueOf(checkableItemHolder.getAdapterPosition()));
        }
    }

    /**
     * Generic entry from ItemHolder; an object that is not an AccountBottomSheetItem fails the
     * cast with ClassCastException.
     */
    @Override
    public void bind(Object obj, Function2 function2) {
        bind((AccountBottomSheetItem) obj, function2);
    }

    public void bind(final AccountBottomSheetItem accountBottomSheetItem, final Function2 function2) {
        Intrinsics.checkNotNullParameter(accountBottomSheetItem, "data");
        // The listener is removed before setChecked so that restoring this item's selection on a
        // reused view does not call the callback; it is attached again after the texts are set.
        View view = this.itemView;
        ((MaterialRadioButton) view.findViewById(ViewIds.selectButton)).setOnCheckedChangeListener(null);
        ((MaterialRadioButton) view.findViewById(ViewIds.selectButton)).setChecked(accountBottomSheetItem.getSelect());
        ((AppCompatTextView) view.findViewById(ViewIds.addressText)).setText(accountBottomSheetItem.getAddress());
        ((AppCompatTextView) view.findViewById(ViewIds.nameText)).setText(accountBottomSheetItem.getName());
        ((AppCompatTextView) view.findViewById(ViewIds.payCodeText)).setText(accountBottomSheetItem.getPayCode());
        ((MaterialRadioButton) view.findViewById(ViewIds.selectButton)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                CheckableItemHolder.bind$lambda$0(function2, accountBottomSheetItem, CheckableItemHolder.this, compoundButton, isChecked);
            }
        });
        // A row tap reports even when the button is already checked, a case in which the
        // checked-change listener stays silent.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                CheckableItemHolder.bind$lambda$1(function2, accountBottomSheetItem, CheckableItemHolder.this, view2);
            }
        });
    }
}
