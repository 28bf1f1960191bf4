/*
 * Lists RequestData rows in a RecyclerView, each bound by an OrderViewHolder that also gets the
 * total item count and the click callback. The adapter keeps its own ArrayList; setItems replaces
 * its contents by copying from the given list and redraws every row.
 */
package app.orders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

import app.account.RequestData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class RequestAdapter extends RecyclerView.Adapter {
    private final ArrayList items;
    private final Function1<? super RequestData, Unit> onItemClick;

    public RequestAdapter(Function1<? super RequestData, Unit> onItemClick) {
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = onItemClick;
        this.items = new ArrayList();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.itemRequests, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "from(parent.context).inf…_requests, parent, false)");
        return new OrderViewHolder(viewInflate);
    }

    /**
     * Later changes to the caller's list are not seen until setItems is called again.
     */
    public final void setItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((OrderViewHolder) viewHolder, position);
    }

    /**
     * items holds untyped objects, so an element that is not RequestData fails its cast here at
     * bind time, not in setItems.
     */
    public void bindItem(OrderViewHolder orderViewHolder, int position) {
        Intrinsics.checkNotNullParameter(orderViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "items[position]");
        // The current size is passed on every bind; because setItems calls notifyDataSetChanged,
        // all rows are rebound and each gets the new count.
        orderViewHolder.bind((RequestData) obj, this.items.size(), this.onItemClick);
    }
}
