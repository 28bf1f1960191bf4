package app.history;

import android.view.View;

import app.sheet.ItemHolder;

import k3.l_2;

import l3.m_2;

/**
 * Stateless singleton. n casts its argument to View, so any other type throws ClassCastException.
 */
final class CounterHolderFactory extends m_2 implements l_2 {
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


    @Override
    public Object n(Object obj) {
        return this.createHolder(
                (View) obj
        );
    }
}
