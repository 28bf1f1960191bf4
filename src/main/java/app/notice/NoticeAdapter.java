/*
 * Shows notification entries in a RecyclerView. The owner hands a list to submitItems, which
 * copies it into the adapter's own list and redraws every row. onBindViewHolder then passes each
 * entry, together with the click callback, to a NoticeViewHolder. Row count and binding both read
 * that private list, not ListAdapter's managed list. The static diff callback is given to
 * ListAdapter at construction, but submitItems does not go through it.
 */
package app.notice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.account.NotifyItemData;
import app.res.LayoutIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoticeAdapter extends ListAdapter<NotifyItemData, NoticeViewHolder> {

    /**
     * Backing list for row counts and binding. Only submitItems fills it, and getItems returns it
     * live.
     */
    private final ArrayList<NotifyItemData> items;
    private final Function1<? super NotifyItemData, Unit> onItemClick;

    public static final NoticeAdapter.Companion Companion = new NoticeAdapter.Companion((DefaultConstructorMarker)null);
    /**
     * Identity rules: types 1, 3 and 4 match when both notify id and category id are equal, type 2
     * always matches, and any other type never matches. Only the old item's type decides the case.
     */
    private static final DiffUtil.ItemCallback<NotifyItemData> diffCallback = (DiffUtil.ItemCallback) (new DiffUtil.ItemCallback<NotifyItemData>() {
        public boolean areItemsTheSame(NotifyItemData oldItem, NotifyItemData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            int oldTypeId = oldItem.getTypeId();
            switch(oldTypeId) {
                case 1:
                case 3:
                case 4:
                    return Objects.equals(oldItem.getNotifyId(), newItem.getNotifyId()) && Objects.equals(oldItem.getCategoryId(), newItem.getCategoryId());
                case 2:
                    return true;
                default:
                    return false;
            }

        }

        public boolean areContentsTheSame(NotifyItemData oldItem, NotifyItemData newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Reference equality, so two distinct objects with equal fields still count as
            // changed.
            return oldItem == newItem;
        }
    });

    public NoticeAdapter(Function1<? super NotifyItemData, Unit> onItemClick) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(onItemClick, "onItemClick");
        this.onItemClick = onItemClick;
        this.items = new ArrayList();
    }

    public void bindItem(NoticeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position must be below items.size(), the value getItemCount() returns.
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "items[position]");
        holder.bind((NotifyItemData)item, (Function1)this.onItemClick);
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = LayoutIds.ITEM_NOTIFICATION;
        ViewGroup root = parent;
        boolean attachToRoot = false;
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so the layout params are built for it.
        View view = inflater.inflate(layoutId, root, attachToRoot);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…ification, parent, false)");
        return new NoticeViewHolder(view);
    }

    /**
     * Copies the given elements, so later changes to the caller's list do not show until the next
     * call. notifyDataSetChanged rebinds all rows without item animations.
     */
    public final void submitItems(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.items.clear();
        this.items.addAll((Collection)list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Returns the live list, not a copy; NotificationFragment reads it when it is destroyed.
     */
    public final ArrayList<NotifyItemData> getItems() {
        return this.items;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
