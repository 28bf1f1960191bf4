package app.vallatro;

import android.view.View;

import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One stateless instance is shared by the adapter. It builds an VallaTroViewHolder for each
 * row view.
 */
final class ItemViewHolderFactory extends Lambda implements Function1 {
    public static final ItemViewHolderFactory INSTANCE = new ItemViewHolderFactory();

    ItemViewHolderFactory() {
        super(1);
    }

    public final ItemHolder create(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        return new VallaTroViewHolder(view);
    }

    /**
     * Untyped Function1 entry point. Any argument that is not a View fails the cast.
     */
    @Override
    public Object invoke(Object view) {
        return this.create((View) view);
    }
}
