/*
 * Supplies the single row-holder factory for the counter history list: given an inflated row view,
 * it returns a new CounterViewHolder for that view.
 */
package app.history;

import android.view.View;

import app.sheet.ItemHolder;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class CounterHolderFactory extends Lambda implements Function1 {
    /**
     * Shared stateless instance, created once in the static initializer; HistoryFragment passes it
     * to its ItemAdapter.
     */
    public static final CounterHolderFactory INSTANCE;

    CounterHolderFactory() {
        super(1);
    }


    public final ItemHolder createHolder(View it) {
        return new CounterViewHolder(it);
    }

    static {
        CounterHolderFactory counterHolderFactory = new CounterHolderFactory();

        INSTANCE = counterHolderFactory;
    }


    /**
     * Generic Function1 entry point; the argument must be a View, or the cast throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object obj) {
        return this.createHolder(
                (View) obj
        );
    }
}
