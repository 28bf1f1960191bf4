/*
 * Screen listing notifications. onCreate gets a NotificationViewModel from its factory plus the
 * CheckoutViewModel. onAfterViewCreated observes the notification list and error events, and
 * onResume asks for a fresh load. Each non-null list switches between the list and the empty
 * message and builds a new NoticeAdapter, whose clicks go back to the view model. On destroy, the
 * last adapter's items are handed to CheckoutViewModel.loadItems. View lookups go through a per-id
 * cache that is cleared along with the view.
 */
package app.notice;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.account.NotifyItemData;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.support2.SingleEventLiveData;
import app.support2.ViewUtils;

import checkout.CheckoutViewModel;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationFragment extends BaseFragment {
    private final int layoutRes = LayoutIds.FRAGMENT_NOTIFICATION;
    private NoticeAdapter adapter;
    private NotificationViewModel viewModel;
    private CheckoutViewModel rootViewModel;
    /**
     * Id-to-view cache filled by findCachedView. It may only hold views of the current view
     * hierarchy, which is why onDestroyView empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Runs on every list emission. It builds a fresh adapter, attaches it to the recycler and
     * fills it, so the previous adapter and its rows are dropped.
     */
    private final void setupRecycler(List<NotifyItemData> list) {
        this.adapter = new NoticeAdapter(item -> {
            Intrinsics.checkNotNullParameter(item, "it");
            NotificationViewModel model = this.viewModel;
            if (model == null) {
                // Throws when onCreate never set viewModel, so the null assignment after it is not
                // reached.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            model.onNotificationClick(item);
            return Unit.INSTANCE;
        });
        RecyclerView recycler = (RecyclerView) this.findCachedView(ViewIds.RECYCLER_NOTIFICATION);
        NoticeAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            currentAdapter = null;
        }
        recycler.setAdapter(currentAdapter);
        currentAdapter = this.adapter;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            currentAdapter = null;
        }

        currentAdapter.submitItems(list);
    }

    static void onNotificationsChanged$lambda$4$lambda$3(NotificationFragment this$0, List it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null emission changes nothing. An empty list hides the recycler and shows the empty
        // message, but still installs an adapter with no rows, so onDestroy has an adapter to
        // read.
        if (it != null) {
            RecyclerView recycler = (RecyclerView) this$0.findCachedView(ViewIds.RECYCLER_NOTIFICATION);
            Intrinsics.checkNotNullExpressionValue(recycler, "recycler_notification");
            ViewUtils.setVisible((View)recycler, !((Collection) it).isEmpty());
            AppCompatTextView emptyView = (AppCompatTextView) this$0.findCachedView(ViewIds.NOT_NOTIFICATION);
            Intrinsics.checkNotNullExpressionValue(emptyView, "not_notification");
            ViewUtils.setVisible((View)emptyView, it.isEmpty());
            this$0.setupRecycler(it);
        }
    }

    static void showError$lambda$8(NotificationFragment this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        String title = this$0.getString(StringIds.ERROR);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error)");
        // Shows the error event's message under the error string as title.
        this$0.showDialog(title, it);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notifications are reloaded every time onResume runs, not only on first creation.
        NotificationViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }

        model.loadNotifications();
    }

    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutRes;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        MaterialToolbar toolbar = (MaterialToolbar)this.findCachedView(ViewIds.TOOLBAR);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        NavAction action = NavAction.BACK;
        String title = this.getString(StringIds.NOTIFICATION);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.notification)");
        // The toolbar gets back navigation and the notification title.
        this.initToolbar(toolbar, action, title);
    }

    @Override
    public void onAfterViewCreated() {
        // Both reads of viewModel below throw if onCreate has not set it yet.
        super.onAfterViewCreated();
        NotificationViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }

        // Both observers use the owner returned by getViewLifecycleOwner().
        model.getNotifications().observe(this.getViewLifecycleOwner(), obj -> onNotificationsChanged$lambda$4$lambda$3(this, (List) obj));
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }

        SingleEventLiveData errorEvent = model.getErrorEvent();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        // Each error string this emits opens a dialog through showError$lambda$8.
        errorEvent.observe(owner, obj -> showError$lambda$8(this, (String) obj));
    }

    /**
     * Returns null when getView() returns null or the id is not found. Misses are not cached, so a later
     * call tries again. Found views stay cached until clearCache.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view;
        if ((view = (View)cache.get(id)) == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is requested with this fragment as owner, so it survives configuration
        // changes of the same fragment. This must run before onAfterViewCreated and onResume,
        // which both read viewModel.
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory) NotificationViewModel.Companion.getFactory().invoke();
        Object model = (new ViewModelProvider(this, factory)).get(NotificationViewModel.class);
        this.viewModel = (NotificationViewModel)model;
        this.rootViewModel = CheckoutViewModel.Companion.from(this);
    }

    @Override
    public void onDestroy() {
        // Only setupRecycler sets adapter, so if no list ever arrived nothing is passed on.
        // Otherwise the last submitted items go to rootViewModel.loadItems before the fragment is
        // torn down.
        if (this.adapter != null) {
            CheckoutViewModel root = this.rootViewModel;
            if (root == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
                root = null;
            }

            NoticeAdapter currentAdapter = this.adapter;
            if (currentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                currentAdapter = null;
            }

            root.loadItems((List)currentAdapter.getItems());
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy. Clearing them lets findCachedView look
        // up the new views if the fragment builds its view again.
        this.clearCache();
    }
}
