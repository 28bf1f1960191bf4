/*
 * Shows a list of item types to pick for a request. onCreate gets the view model from its factory,
 * and onViewReady gives it the RequestData from the arguments, sets up the toolbar and attaches an
 * adapter to the RecyclerView. onAfterViewCreated observes the view model's items and pushes each
 * list into the adapter. A row click goes back to the view model through selectItem. Views are
 * found once through findViewCached, and the cache is emptied in onDestroyView so it never holds
 * views from a destroyed layout.
 */
package app.itemlist;

import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.account.RequestData;
import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.sheet.BaseFragment;
import app.sheet.ItemAdapter;
import app.sheet.ItemHolder;
import app.sheet.NavAction;
import app.sheet.ValueBinder;
import app.payment.ItemTypeRequest;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemListFragment extends BaseFragment {
    private final int layoutId = LayoutIds.T;
    /**
     * Maps view id to the View found under the current root view; filled lazily by findViewCached
     * and emptied by clearCache.
     */
    public Map viewCache = new LinkedHashMap();
    /**
     * Set in onCreate; every later read checks it and throws the uninitialized-property exception
     * if it is still null.
     */
    private ItemListViewModel viewModel;
    /**
     * Created in setupAdapter; onItemsLoaded throws if a list arrives before that.
     */
    private ItemAdapter adapter;

    // Reads the request passed in the fragment arguments.
    public static final class FragmentArgsInitializer extends Lambda implements Function0 {
        private final Fragment fragment;

        public FragmentArgsInitializer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            IBinder iBinder;
            Bundle arguments = this.fragment.getArguments();
            // Yields null when there are no arguments, no binder under default_bundle_key, or a
            // binder that is not a ValueBinder; otherwise the wrapped value is cast to
            // RequestData, so a value of another type throws ClassCastException.
            return (arguments == null || (iBinder = arguments.getBinder("default_bundle_key")) == null || !(iBinder instanceof ValueBinder)) ? null : (RequestData) ((ValueBinder) iBinder).getValue();
        }
    }

    /**
     * Observer body: replaces all adapter rows with the emitted list, which must be non-null, and
     * the adapter must already exist.
     */
    private static final void onItemsLoaded(ItemListFragment itemListFragment, List list) {
        Intrinsics.checkNotNullParameter(itemListFragment, "this$0");
        ItemAdapter itemAdapter = itemListFragment.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            itemAdapter = null;
        }
        Intrinsics.checkNotNullExpressionValue(list, "list");
        itemAdapter.replaceItems(list);
    }

    /**
     * Lets the nested click listener read the private viewModel field.
     */
    public static final /* synthetic */ ItemListViewModel access$getViewModel$p(ItemListFragment itemListFragment) {
        return itemListFragment.viewModel;
    }

    private final void setupAdapter() {
        // Adapter callback taking (item, position); only the item is handed to selectItem.
        final class ItemClickListener extends Lambda implements Function2 {

            ItemClickListener() {
                super(2);
            }

            public final void onItemClick(ItemTypeRequest itemTypeRequest, int i) {
                Intrinsics.checkNotNullParameter(itemTypeRequest, "item");
                ItemListViewModel itemListViewModel = ItemListFragment.access$getViewModel$p(ItemListFragment.this);
                if (itemListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    itemListViewModel = null;
                }
                itemListViewModel.selectItem(itemTypeRequest);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                onItemClick((ItemTypeRequest) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }

        // Starts empty; rows use layout q0, holders come from ViewHolderFactory, and clicks go to
        // ItemClickListener.
        this.adapter = new ItemAdapter(LayoutIds.q0, new ArrayList(), ViewHolderFactory.INSTANCE, new ItemClickListener());
        // findViewCached returns null when there is no root view yet or U4 is absent, and
        // setAdapter on that null would throw.
        RecyclerView recyclerView = (RecyclerView) findViewCached(ViewIds.U4);
        ItemAdapter itemAdapter = this.adapter;
        if (itemAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            itemAdapter = null;
        }
        recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected void onViewReady(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ItemListViewModel itemListViewModel = this.viewModel;
        if (itemListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            itemListViewModel = null;
        }
        // Builds a new lazy on each call and reads it at once, so the arguments are read again on
        // every onViewReady; a null result leaves the view model with no filter.
        itemListViewModel.setFilter((RequestData) LazyKt.lazy(LazyThreadSafetyMode.NONE, new FragmentArgsInitializer(this)).getValue());
        MaterialToolbar materialToolbar = (MaterialToolbar) findViewCached(ViewIds.h6);
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        NavAction navAction = NavAction.BACK;
        String title = getString(StringIds.u0);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.subject)");
        // Toolbar gets the back action and the subject string as its title.
        initToolbar(materialToolbar, navAction, title);
        setupAdapter();
    }

    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        ItemListViewModel itemListViewModel = this.viewModel;
        if (itemListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            itemListViewModel = null;
        }
        // Tied to the view lifecycle owner, so updates stop when the view is destroyed and each
        // new view registers its own observer.
        itemListViewModel.getItems().observe(getViewLifecycleOwner(), list -> ItemListFragment.onItemsLoaded(this, (List) list));
    }

    /**
     * Returns the cached view for id i, or else looks it up under getView() and caches a hit; with
     * no root view or no match it returns null and caches nothing, so a later call tries again.
     */
    public View findViewCached(int i) {
        Map map = this.viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null || (view = rootView.findViewById(i)) == null) {
                return null;
            }
            map.put(i, view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The provider is scoped to this fragment, so repeated onCreate calls on the same fragment
        // get the instance already held there; the factory builds it with the no-argument
        // constructor.
        this.viewModel = (ItemListViewModel) new ViewModelProvider(this, (ViewModelProvider.Factory) ItemListViewModel.Companion.getFactory().invoke()).get(ItemListViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy and must not be reused by the next view.
        clearCache();
    }

    /**
     * Shared stateless factory turning a row view into an ItemViewHolder.
     */
    static final class ViewHolderFactory extends Lambda implements Function1 {
        public static final ViewHolderFactory INSTANCE = new ViewHolderFactory();

        ViewHolderFactory() {
            super(1);
        }

        public final ItemHolder invoke(View view) {
            Intrinsics.checkNotNullParameter(view, "it");
            return new ItemViewHolder(view);
        }

        @Override
        public Object invoke(Object obj) {
            return invoke((View) obj);
        }
    }
}
