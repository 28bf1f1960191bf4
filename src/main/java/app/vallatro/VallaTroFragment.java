/*
 * Shows a history list of accruals. The view model is obtained in onCreate, the toolbar and a
 * RecyclerView with an ItemAdapter are set up once the view is ready, and the view model's state
 * and events are observed to refill the list or show an error dialog. Each resume asks the view
 * model to load the history again, and tapping a row hands that row's VallaTroDto back to the view
 * model. Child views are looked up through a per-view cache that is emptied when the view is
 * destroyed.
 */
package app.vallatro;

import kotlin.Unit;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.sheet.BaseFragment;
import app.sheet.ItemAdapter;
import app.sheet.NavAction;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import ru.pelveza.data.entities.remote.VallaTroDto;

public final class VallaTroFragment extends BaseFragment {

    /**
     * Caches views by id for findChildView. Only hits are stored, and it is cleared in
     * onDestroyView so views from a destroyed hierarchy are not returned.
     */
    public Map viewCache = new LinkedHashMap();


    private final int layoutId = LayoutIds.fragment_accrual_history;

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    private VallaTroViewModel viewModel;
    private ItemAdapter accrualAdapter;

    private void setupRecyclerView() {
        // The adapter starts with an empty list and gets rows only from updateAccruals. The
        // factory builds one VallaTroViewHolder per row, and the callback forwards the clicked
        // item while ignoring its position.
        accrualAdapter = new ItemAdapter(LayoutIds.item_accrual_history, new ArrayList(), ItemViewHolderFactory.INSTANCE,
                new Function2<VallaTroDto, Integer, Unit>() {
                    @Override
                    public Unit invoke(VallaTroDto item, Integer pos) {
                        viewModel.submitHistory(item);
                        return Unit.INSTANCE;
                    }
                });
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL);
        ((RecyclerView) findChildView(ViewIds.recycler_accrual_history)).setAdapter(accrualAdapter);
        ((RecyclerView) findChildView(ViewIds.recycler_accrual_history)).addItemDecoration(divider);
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        MaterialToolbar toolbar = (MaterialToolbar) this.findChildView(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        this.initToolbar(toolbar, NavAction.BACK, this.getString(StringIds.history_of_accruals));
        this.setupRecyclerView();
    }

    @Override
    public void onAfterViewCreated() {
        // Both observers use the view lifecycle owner, so they are detached when the view is
        // destroyed.
        viewModel.getEvents().observe(this.getViewLifecycleOwner(), (error) -> showError(this, (String) error));
        viewModel.getState().observe(this.getViewLifecycleOwner(), (accruals) -> updateAccruals(this, (List) accruals));
    }

    private static void showError(VallaTroFragment fragment, String message) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(message, "it");
        String title = fragment.getString(StringIds.error);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error)");
        fragment.showMessageDialog(title, message);
    }

    private static void updateAccruals(VallaTroFragment fragment, List list) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ItemAdapter adapter = fragment.accrualAdapter;
        // The adapter is only set in setupRecyclerView, so a state update arriving before it runs
        // throws an uninitialized-property exception instead of dropping the list.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterVallaTro");
            adapter = null;
        }
        Intrinsics.checkNotNullExpressionValue(list, "list");
        adapter.replaceItems(list);
    }

    public View findChildView(int viewId) {
        Map cache = this.viewCache;
        View cached = (View) cache.get(viewId);
        // A miss is not cached: with no root view or no view of that id the method returns null,
        // and the next call searches again.
        if (cached == null) {
            View root = this.getView();
            if (root != null) {
                View view = root.findViewById(viewId);
                if (view != null) {
                    cached = view;
                    cache.put(viewId, view);
                    return cached;
                }
            }

            cached = null;
        }

        return cached;
    }

    @Override
    public void clearCache() {
        this.viewCache.clear();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) VallaTroViewModel.Companion.getFactory().invoke();
       this.viewModel = (VallaTroViewModel) (new ViewModelProvider(this, factory)).get(VallaTroViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so returning to the screen reloads the
        // history.
        viewModel.loadHistory();
    }
}
