package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

import app.res.ViewIds;

import app.account.RequestTypeData;
import app.search.data.IconMapper;
import app.sheet.ItemHolder;

/**
 * ViewHolder for item data.
 * Handles binding and click events for each row.
 */
public final class ItemViewHolder extends ItemHolder {
    public ItemViewHolder(final View view) {
        super(view);
    }

    @Override public void bind(Object data, Function2 listener) {
        // Throws ClassCastException if data is not a RequestTypeData.
        bindData((RequestTypeData) data, listener);
    }

    public void bindData(final RequestTypeData data, final Function2 listener) {
        View ctx;

        // Both child views are looked up under itemView, and itemView takes the click.
        ctx = this.itemView;
        Drawable iconRes = ContextCompat.getDrawable(
                ctx.getContext(),
                IconMapper.instance.map(data.getCategoryId())
        );
        ((AppCompatImageView) ctx.findViewById(ViewIds.G1)).setImageDrawable(iconRes);

        AppCompatTextView txtView = (AppCompatTextView) ctx.findViewById(ViewIds.h3);
        txtView.setText(data.getTypeName());

        // Binding again replaces the old listener, so a reused row never reports a previous item.
        ctx.setOnClickListener(v -> onItemClick(listener, data, this, v));
    }

    private static void onItemClick(Function2 listener, RequestTypeData data, ItemViewHolder holder, View v) {
        // With a null listener a click does nothing. The position from holder.getAdapterPosition() is read at click
        // time, not at bind time.
        if (listener != null) {
            listener.invoke(data, holder.getAdapterPosition());
        }
    }
}
