/*
 * Base view holder whose subclasses render one item and wire up the adapter's listener, which may
 * be null, in bind.
 */
package app.sheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public abstract void bind(Object item, Function2 listener);

    public ItemHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
    }
}
