/*
 * Shows the reading history screen: a toolbar, a RecyclerView of counter rows and a "not found"
 * label. onCreate obtains MainViewModel. onViewReady sets up the toolbar and adapter.
 * onAfterViewCreated subscribes to the list LiveData and to the error-message holder. onResume
 * asks the view model to fetch data. Child views are looked up through a per-fragment id cache,
 * which is emptied when the view is destroyed so that lookups never return views from an old
 * hierarchy.
 */
package app.history;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.sheet.BaseFragment;
import app.sheet.ItemAdapter;
import app.sheet.NavAction;
import app.support2.ViewUtils;

public final class HistoryFragment extends BaseFragment {
    /**
     * Created in setupRecycler; any list update that arrives before then throws
     * IllegalStateException.
     */
    private ItemAdapter adapter;
    private MainViewModel viewModel;

    private final int layoutId;
    /**
     * Maps view id to found view for the current view hierarchy only; it is cleared in
     * onDestroyView.
     */
    public java.util.Map viewCache;

    public HistoryFragment() {
        super();
        this.layoutId = LayoutIds.fragment_history_counters;
        this.viewCache = new java.util.LinkedHashMap();
    }

    /**
     * Needs the fragment's view to exist, because the list is found through findCachedView and a
     * null result fails at setAdapter.
     */
    private final void setupRecycler() {
        this.adapter = new ItemAdapter(
                LayoutIds.item_counter_history,
                new ArrayList<>(),
                CounterHolderFactory.INSTANCE,
                null,
                8,
                null
        );

        RecyclerView recyclerView = (RecyclerView) this.findCachedView(ViewIds.history_counters_list);
        ItemAdapter itemAdapter = this.adapter;

        if (itemAdapter == null) {
            throw new IllegalStateException("adapter");
        }

        recyclerView.setAdapter(itemAdapter);
    }

    /**
     * A null or empty list shows the "not found" label and a non-empty one hides it. The list,
     * even null, is then passed to replaceItems.
     */
    private static final void onHistoryLoaded(HistoryFragment fragment, List data) {
        if (data != null) {
            if (!((Collection) data).isEmpty()) {
                ViewUtils.hide(((AppCompatTextView) fragment.findCachedView(ViewIds.history_counters_not_found)));
            } else {
                ViewUtils.show(((AppCompatTextView) fragment.findCachedView(ViewIds.history_counters_not_found)));
            }
        } else {
            ViewUtils.show(((AppCompatTextView) fragment.findCachedView(ViewIds.history_counters_not_found)));
        }

        ItemAdapter itemAdapter = fragment.adapter;

        if (itemAdapter == null) {
            throw new IllegalStateException("adapter");
        }

        itemAdapter.replaceItems(data);
    }

    /**
     * Each message from the view model's state holder is shown under a fixed error title.
     */
    private static final void showError(HistoryFragment fragment, String message) {
        fragment.showMessage("Ошибка", message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is set in onCreate, which runs before onResume, so the null check only matters
        // if that order changes.
        MainViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            throw new IllegalStateException("viewModel");
        }

        // Runs on every resume, so returning to this screen reloads the history.
        viewModel.fetchData();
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
    protected void onViewReady(View view, Bundle savedInstanceState) {
        // Views are ready at this point, so the toolbar and list lookups can succeed.
        MaterialToolbar toolbar = (MaterialToolbar) this.findCachedView(ViewIds.toolbar);

        initToolbar(
                toolbar,
                NavAction.BACK,
                "История показаний"
        );
        this.setupRecycler();
    }

    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        MainViewModel viewModel = this.viewModel;

        if (viewModel == null) {
            throw new IllegalStateException("viewModel");
        }

        // Bound to the view lifecycle owner, so the observers stop with the view and are not
        // stacked across view recreation.
        viewModel.getLiveData().observe(
                this.getViewLifecycleOwner(),
                value -> onHistoryLoaded(
                        this,
                        (List) value
                )
        );

        MainViewModel viewModel2 = this.viewModel;

        if (viewModel2 == null) {
            throw new IllegalStateException("viewModel");
        }

        viewModel2.getStateHolder().observe(
                this.getViewLifecycleOwner(),
                value -> showError(
                        this,
                        (String) value
                )
        );
    }

    /**
     * Returns null when getView() gives no root view or the id is not found. Such misses are not cached,
     * so a later call looks again.
     */
    public View findCachedView(int id) {
        // Keys are boxed Integer ids.
        java.util.Map map = this.viewCache;
        View view = (View) map.get(id);

        if (view == null) {
            View rootView = this.getView();

            if (rootView != null) {
                view = rootView.findViewById(id);
                if (view != null) {
                    map.put(
                            id,
                            view
                    );
                } else {
                    view = null;
                }
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The view model is built with the factory from MainViewModel.Companion, scoped to this
        // fragment.
        this.viewModel = (MainViewModel) new ViewModelProvider(
                this,
                (ViewModelProvider.Factory) MainViewModel.Companion.getFactory().invoke()
        ).get(MainViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }
}
