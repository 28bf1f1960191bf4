/*
 * Row holder for one accrual: the constructor looks up the date text view once, and each bind
 * writes the item's period name into it and replaces the row's click listener.
 */
package app.vallatro;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import res.ViewIds;

import ru.pelveza.data.entities.remote.VallaTroDto;

public final class VallaTroViewHolder extends ItemHolder {

    private final AppCompatTextView dateText;

    public VallaTroViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View view = itemView.findViewById(ViewIds.date_accrual);
        Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.date_accrual)");
        this.dateText = (AppCompatTextView) view;
    }

    @Override
    public void bind(Object data, Function2 onClick) {
        bindItem((VallaTroDto) data, onClick);
    }

    public void bindItem(VallaTroDto data, Function2 onClick) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.dateText.setText(data.getPeriodName()) ;
        // The listener captures this item, so after a rebind clicks report the newly bound item.
        // The position is read at click time, and a null callback makes taps do nothing.
        itemView.setOnClickListener((view) -> {
            if (onClick != null) {
                onClick.invoke(data, this.getAdapterPosition());
            }

        });
    }
}
