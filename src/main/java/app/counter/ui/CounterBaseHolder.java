/*
 * Base ViewHolder that CounterInputHolder extends; it adds only a non-null check on the row view.
 */
package app.counter.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class CounterBaseHolder extends RecyclerView.ViewHolder {
    public CounterBaseHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }
}
