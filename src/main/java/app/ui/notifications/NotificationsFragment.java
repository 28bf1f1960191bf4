/*
 * Shows a list of PushSettingData switch rows backed by NotificationsViewModel. onCreate gets the
 * view model, onViewReady creates an empty adapter and the toolbar, and onAfterViewCreated
 * subscribes to the settings list, which refills the adapter, and to one-shot messages, which
 * appear as snackbars. A toggled row goes back to the view model as its type id and new state.
 */
package app.ui.notifications;

import kotlin.Unit;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.account.PushSettingData;
import app.sheet.BaseFragment;
import app.sheet.ItemAdapter;
import app.sheet.NavAction;
import app.support2.SingleEventLiveData;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public final class NotificationsFragment extends BaseFragment {
    private final int layoutId;
    /**
     * Maps view ids (boxed ints) to views already found under the root; findViewCached fills it
     * and clearCache empties it.
     */
    public Map viewCache;
    private NotificationsViewModel viewModel;
    private ItemAdapter adapter;

    public NotificationsFragment() {
        this.layoutId = LayoutIds.fragment_push_notifications;
        this.viewCache = (Map) (new LinkedHashMap());
    }

    /**
     * Lets the nested click listener read viewModel; the value is null until onCreate runs.
     */
    public static final NotificationsViewModel access$getViewModel$p(NotificationsFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Needs the view to exist: before that findViewCached returns null, and setAdapter then throws
     * a NullPointerException.
     */
    private final void setupAdapter() {
        final class ItemClickListener extends Lambda implements Function2 {
            ItemClickListener() {
                super(2);
            }

            /**
             * NotificationViewHolder has already written the switch's new state into item, so
             * isEnabled is the value the user just chose.
             */
            public final void onItemClick(PushSettingData item, int position) {
                Intrinsics.checkNotNullParameter(item, "item");
                NotificationsViewModel viewModel = NotificationsFragment.access$getViewModel$p(NotificationsFragment.this);
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }
                viewModel.updatePushSetting(item.getTypeId(), item.isEnabled());
            }

            @Override
            public Object invoke(Object item, Object position) {
                this.onItemClick((PushSettingData) item, ((Number) position).intValue());
                return Unit.INSTANCE;
            }
        }
        this.adapter = new ItemAdapter(LayoutIds.item_push_notification, (List) (new ArrayList()), ViewHolderFactory.INSTANCE, new ItemClickListener());
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(ViewIds.recycler_view);
        ItemAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the adapter's whole item list with the emitted one; it throws if setupAdapter has
     * not run or if the list is null.
     */
    private static final void updateList(NotificationsFragment this$0, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ItemAdapter adapter = this$0.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }

        Intrinsics.checkNotNullExpressionValue(it, "it");
        adapter.replaceItems(it);
    }

    private static final void onPushReceived(NotificationsFragment this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.showSnackbar(it);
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
        Intrinsics.checkNotNullParameter(view, "view");
        this.setupAdapter();
        MaterialToolbar toolbar = (MaterialToolbar) this.findViewCached(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        NavAction navAction = NavAction.BACK;
        String title = this.getString(StringIds.push_notification);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.push_notification)");
        this.initToolbar(toolbar, navAction, title);
    }

    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        NotificationsViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.getPushSettings().observe(this.getViewLifecycleOwner(), list -> updateList(this, (List) list));
        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        SingleEventLiveData messageEvent = viewModel.getMessageEvent();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        messageEvent.observe(owner, message -> onPushReceived(this, (String) message));
    }

    /**
     * Misses are not cached, so a lookup made with no root view, or for an id the layout lacks,
     * searches again on the next call. For example, the first toolbar lookup stores the view, and
     * the second returns it without calling findViewById.
     */
    public View findViewCached(int id) {
        View cached = (View) this.viewCache.get(id);
        View result = cached;
        if (cached == null) {
            View root = this.getView();
            if (root != null) {
                View found = root.findViewById(id);
                if (found != null) {
                    this.viewCache.put(id, found);
                    result = found;
                    return result;
                }
            }

            result = null;
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the fragment, so it survives view recreation;
        // onAfterViewCreated and the click listener depend on this assignment.
        this.viewModel = (NotificationsViewModel) new ViewModelProvider(this, (ViewModelProvider.Factory) NotificationsViewModel.Companion.getFactory().invoke()).get(NotificationsViewModel.class);
    }

    @Override
    public void onDestroyView() {
        // Clears the cache so a recreated view never gets references to views from the destroyed
        // one.
        super.onDestroyView();
        this.clearCache();
    }
}
