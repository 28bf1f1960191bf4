/*
 * Shows the request types and hands the tapped one to a view model. onCreate gets the
 * RequestViewModel through its factory; onViewReady reads the request passed in the arguments,
 * gives it to the view model and sets up the toolbar; onAfterViewCreated observes the view model's
 * results, and each non-null list is filtered and bound to a new adapter. Views are found through
 * findViewCached, whose cache onDestroyView empties.
 */
package app.ui;

import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import app.account.RequestData;
import app.account.RequestTypeData;
import app.sheet.BaseFragment;
import app.sheet.ItemAdapter;
import app.sheet.NavAction;
import app.sheet.ValueBinder;

/**
 * Lists the request types and submits the selected one to the view model.
 */
public final class RequestListFragment extends BaseFragment {
    /**
     * Keys are boxed view ids; entries are added only by findViewCached when a lookup succeeds.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Assigned in onCreate; the methods below use it without a null check.
     */
    private RequestViewModel viewModel;
    private ItemAdapter adapter;

    private final int layoutId = LayoutIds.Q;

    /**
     * A null list is skipped and the current adapter stays. Example: types with category ids 1, 2,
     * 2, 3 are filtered to 1, 2, 3, since filterTypes keeps an item only when its category matches
     * the next expected step.
     */
    private static final void onListChanged(RequestListFragment fragment, List types) {
        if (types != null) {
            RequestViewModel vm = fragment.viewModel;
            fragment.setupAdapter(vm.filterTypes(types));
        }
    }

    private final void setupAdapter(ArrayList counterTypeList) {
        // Each emission gets a new adapter with row layout t0 and one ItemViewHolder per row view.
        this.adapter = new ItemAdapter(LayoutIds.t0,
                counterTypeList,
                (v) -> new ItemViewHolder((View) v),
                (item, position) -> {
                    // Clicks go to the view model; Unit is the value the listener returns.
                    RequestViewModel vm = this.viewModel;
                    // If no request was set, submitSelection ignores the tap.
                    vm.submitSelection((RequestTypeData) item);
                    return Unit.INSTANCE;
                });
        ((RecyclerView) findViewCached(ViewIds.Y4)).setAdapter(this.adapter);
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        RequestViewModel vm = this.viewModel;

        // NONE mode skips locking; getValue is called right below on the same thread.
        Lazy binderLazy = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                () -> {
                    RequestData result = null;
                    Bundle args = this.getArguments();
                    if (args != null) {
                        // A missing arguments bundle, a missing binder or a binder of another type
                        // all give null.
                        IBinder ibinder = args.getBinder("default_bundle_key");
                        if (ibinder != null && ibinder instanceof ValueBinder) {
                            ValueBinder binder = (ValueBinder) ibinder;
                            result = (RequestData) binder.getValue();
                        }
                    }
                    return result;
                }
        );
        RequestData selectedItem = (RequestData) binderLazy.getValue();

        // Null is stored as is, and later taps then change nothing.
        vm.setSelectedItem(selectedItem);

        MaterialToolbar toolbar = (MaterialToolbar) findViewCached(ViewIds.h6);
        NavAction action = NavAction.BACK;
        String title = getString(StringIds.E0);
        initToolbar(
                toolbar,
                action,
                title
        );
    }

    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();

        RequestViewModel vm = this.viewModel;

        // The view lifecycle owner. Every non-null emission rebuilds the adapter.
        vm.getResults().observe(getViewLifecycleOwner(), types -> onListChanged(this, (List) types));
    }

    /**
     * Only found views are cached, so an id that is not found is searched again on each call.
     */
    public View findViewCached(final int id) {
        View view = (View) this.viewCache.get(Integer.valueOf(id));

        if (view == null) {
            View ctx = getView();
            // When getView() is null there is nothing to search, and null is returned.
            if (ctx != null) {
                view = ctx.findViewById(id);
                if (view != null) {
                    this.viewCache.put(id, view);
                }
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // invoke() unwraps the value held by the companion's factory. ViewModelProvider gives back the
        // same instance for this fragment on later calls.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) RequestViewModel.companion.getFactory().invoke();

        RequestViewModel vm = new ViewModelProvider(this, factory).get(RequestViewModel.class);

        this.viewModel = vm;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped here, so later lookups search getView() again.
        clearCache();
    }
}
