/*
 * Generic RecyclerView adapter over a single layout. onCreateViewHolder inflates the layout and
 * hands the view to a caller-supplied factory that builds an ItemHolder. onBindViewHolder passes
 * the item at that position, plus the optional listener, to the holder's bind. The item list is
 * the caller's own list, which replaceItems edits in place before redrawing every row.
 */
package app.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ItemAdapter<T> extends RecyclerView.Adapter {
    private final int layoutRes;
    private final Function2 listener;
    private List items;

    private final Function1 holderFactory;

    /**
     * The list is stored, not copied, so it must be mutable for replaceItems, and changes made to
     * it elsewhere appear on the next redraw.
     */
    public ItemAdapter(int layoutRes, List<T> list, Function1<? super View, ? extends ItemHolder> holderFactory, Function2<? super T, ? super Integer, Unit> listener) {

        Intrinsics.checkNotNullParameter(list, "items");
        Intrinsics.checkNotNullParameter(holderFactory, "holderFactory");
        this.layoutRes = layoutRes;
        this.items = list;
        this.holderFactory = holderFactory;
        this.listener = listener;
    }

    private final View createView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
        int layoutRes = getLayoutRes(viewType);
        View inflate = inflater.inflate(layoutRes, parent,false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(obtainL…viewType), parent, false)");
        return inflate;
    }

    /**
     * Ignores viewType; every row uses the constructor's layout unless a subclass overrides this.
     */
    public int getLayoutRes(int viewType) {
        return this.layoutRes;
    }

    public void bindItem(ItemHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.items.get(position), this.listener);
    }



    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View createView = createView(parent, viewType);
        return (ItemHolder) this.holderFactory.invoke(createView);
    }

    public final void replaceItems(List<? extends T> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Because clearing comes first, passing the adapter's own list empties it: clear removes
        // everything and addAll then has nothing to add.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    // Default-arguments constructor: bit 0 defaults the layout to 0, bit 3 the listener to null.
    public ItemAdapter(int layoutRes, List<T> list, Function1<? super View, ? extends ItemHolder> holderFactory) {
        this(layoutRes, list, holderFactory, null);
    }

    public ItemAdapter(int layoutRes, List list, Function1 holderFactory, Function2 listener, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: defaultsMask 9 has bits 1 and 8 set, so the layout becomes 0 and the listener
        // null, whatever values were passed.
        this((defaultsMask & 1) != 0 ? 0 : layoutRes, list, holderFactory, (defaultsMask & 8) != 0 ? null : listener);
    }
}
