/*
 * Feeds the counter list: submitItems sorts the counters with OrderComparator and stores them
 * after a placeholder Counter at position 0, which always renders as the attention header. For
 * other positions the row type is the size of the counter's value list, 1, 2 or 3, selecting
 * SingleCounterHolder, DualCounterHolder or CounterInputHolder; any other size, or no list, gets
 * an empty row. Every bind hands the holder the same shared flags and callbacks, so setActive and
 * submitItems both rebind the whole list.
 */
package app.counter.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.account.Counter;
import app.account.CounterData;
import app.account.CounterValueData;
import app.res.LayoutIds;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.pelveza.data.entities.remote.CounterValueDtoRequest;

public final class CounterAdapter extends ListAdapter {
    public static final Companion companion = new Companion(null);
    /**
     * Identity decides whether two Counters are the same item, and equals decides whether their
     * contents match.
     */
    private static final DiffUtil.ItemCallback<Counter> DIFF_CALLBACK = new DiffUtil.ItemCallback<Counter>() {
        @Override
        public boolean areItemsTheSame(Counter oldItem, Counter newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Counter oldItem, Counter newItem) {
            return oldItem.equals(newItem);
        }
    };
    /**
     * Text for the header row; null or empty hides it in AttentionHolder.
     */
    private final String attentionText;
    /**
     * Receives a counter id and its collected readings when a row's save button is tapped, as
     * CounterInputHolder does.
     */
    private final Function2<? super Integer, ? super List<CounterValueDtoRequest>, Unit> counterCallback;
    /**
     * Changed through setActive; together with isEnabled it decides whether input rows show their
     * scan icons.
     */
    private boolean isActive;
    private final boolean isEnabled;
    /**
     * Backing list for the rows, owned by the adapter; index 0 is the header placeholder once
     * submitItems has run, and the list is empty before that.
     */
    private final ArrayList<Counter> items;
    private final Function1<? super String, Unit> errorCallback;
    private final Function1<? super CounterValueData, Unit> scanCallback;
    private final Function1<? super CounterData, Unit> openInfoCallback;
    private final Function0<Unit> openHistoryCallback;

    public CounterAdapter(boolean isEnabled, boolean isActive, String str, Function0<Unit> itemCallBackOpenHistory, Function2<? super Integer, ? super List<CounterValueDtoRequest>, Unit> itemCallBackCounter, Function1<? super CounterData, Unit> onItemOpenInfo, Function1<? super CounterValueData, Unit> onItemScan, Function1<? super String, Unit> isError) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(itemCallBackOpenHistory, "itemCallBackOpenHistory");
        Intrinsics.checkNotNullParameter(itemCallBackCounter, "itemCallBackCounter");
        Intrinsics.checkNotNullParameter(onItemOpenInfo, "onItemOpenInfo");
        Intrinsics.checkNotNullParameter(onItemScan, "onItemScan");
        Intrinsics.checkNotNullParameter(isError, "isError");
        this.isEnabled = isEnabled;
        this.isActive = isActive;
        this.attentionText = str;
        this.openHistoryCallback = itemCallBackOpenHistory;
        this.counterCallback = itemCallBackCounter;
        this.openInfoCallback = onItemOpenInfo;
        this.scanCallback = onItemScan;
        this.errorCallback = isError;
        this.items = new ArrayList<>();
    }

    /**
     * Replaces all rows: the input is sorted into a new list, so the caller's list keeps its
     * order, then items is rebuilt as header plus sorted counters. Example: counters with orders
     * 3, 1, 2 become rows header, 1, 2, 3 at positions 0 to 3.
     */
    public final void submitItems(List<Counter> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        List sortedWith = CollectionsKt.sortedWith(list, new OrderComparator());
        this.items.clear();
        // Position 0 holds the attention header
        this.items.add(new Counter(null, null));
        this.items.addAll(sortedWith);
        // Redraws every row, since the whole list was replaced and no diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the header too, so one counter gives 2 rows; before any submitItems the count is
        // 0.
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Integer num;
        // The header placeholder carries no values, so position 0 is decided before
        // getCounterValue is read.
        if (position == 0) {
            return 0;
        }
        List<CounterValueData> counterValue = this.items.get(position).getCounterValue();
        if (counterValue != null) {
            num = Integer.valueOf(counterValue.size());
        } else {
            num = null;
        }
        // Example: a counter with two values returns 2 and is built as DualCounterHolder; four
        // values or a null list fall through to -1.
        if (num != null && num.intValue() == 1) {
            return 1;
        }
        if (num != null && num.intValue() == 2) {
            return 2;
        }
        return (num != null && num.intValue() == 3) ? 3 : -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each holder gets the item at its own position; EmptyHolder matches no branch and is left
        // unbound.
        if (holder instanceof AttentionHolder) {
            ((AttentionHolder) holder).bind(this.attentionText, this.openHistoryCallback);
        } else if (holder instanceof SingleCounterHolder) {
            ((SingleCounterHolder) holder).bind(this.isEnabled, this.isActive, this.items.get(position), this.counterCallback, this.openInfoCallback, this.scanCallback, this.errorCallback);
        } else if (holder instanceof DualCounterHolder) {
            ((DualCounterHolder) holder).bind(this.isEnabled, this.isActive, this.items.get(position), this.counterCallback, this.openInfoCallback, this.scanCallback, this.errorCallback);
        } else if (holder instanceof CounterInputHolder) {
            ((CounterInputHolder) holder).bind(this.isEnabled, this.isActive, this.items.get(position), this.counterCallback, this.openInfoCallback, this.scanCallback, this.errorCallback);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Types match getItemViewType: 0 is the header, 1 to 3 follow the value count. Layouts are
        // inflated with attachToRoot false because RecyclerView adds the view itself.
        switch (viewType) {
            case 0:
                View inflate4 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_counter_attention, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate4, "from(parent.context).inf…attention, parent, false)");
                return new AttentionHolder(inflate4);
            case 1:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_counter_first, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf…ter_first, parent, false)");
                return new SingleCounterHolder(inflate);
            case 2:
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_counter_second, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "from(parent.context).inf…er_second, parent, false)");
                return new DualCounterHolder(inflate2);
            case 3:
                View inflate3 = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_counter_third, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate3, "from(parent.context).inf…ter_third, parent, false)");
                return new CounterInputHolder(inflate3);
            default:
                // Rows of type -1 get a bare View with no content.
                return new EmptyHolder(new View(parent.getContext()));
        }
    }

    /**
     * Rebinds all rows so each input holder recomputes its scan icon visibility and listeners from
     * the new flag.
     */
    public final void setActive(boolean isActive) {
        this.isActive = isActive;
        notifyDataSetChanged();
    }

    /**
     * Holder for rows whose counter has no usable value count; it has no views to fill.
     */
    public final class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
