/*
 * Shows the theme appeal list and feeds picks back to AppealViewModel. onCreate obtains the view
 * model through its factory. onViewReady copies the request from the fragment arguments into it,
 * sets up the back toolbar and creates the adapter. onAfterViewCreated then observes the filtered
 * items and replaces the adapter's contents with each list. A row pick travels from the holder
 * through ItemSelectHandler to submitItemTypeRequest.
 */
package app.appeal;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.account.RequestData;
import app.payment.ItemTypeRequest;
import app.sheet.ItemAdapter;
import app.sheet.NavAction;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

/** Screen listing the item types that can be picked for a theme appeal. */
public final class ThemeAppealFragment extends app.sheet.BaseFragment {
  private AppealViewModel viewModel;
  private app.sheet.ItemAdapter adapter;
  private final int layoutId = LayoutIds.fragment_theme_appeal;
  /**
   * Keyed by view id. It holds views of the current view hierarchy only, which is why
   * onDestroyView clears it.
   */
  public java.util.Map views = new java.util.LinkedHashMap();

  /** Finds a view of the fragment's root by id, caching every view found. */
  public View findCachedView(final int n) {
    final Map vs = this.views;
    View view = (View)vs.get((Object)n);
    View view2;
    // A miss is not cached. An id looked up before the view exists, or one absent from it, returns
    // null and is searched again on the next call.
    if (view == null && (view2 = this.getView()) != null && (view = view2.findViewById(n)) != null) {
      vs.put((Object)n, (Object)view);
    }
    return view;
  }
  
  private final AppealViewModel getViewModel() {
    return this.viewModel;
  }
  
  private void setupAdapter() {
    class ItemSelectHandler extends Lambda implements Function2 {
      ItemSelectHandler() {
        super(2);
      }
      
      /**
       * The position is ignored; only the item reaches the view model.
       */
      public final void onSelect(final ItemTypeRequest itemTypeRequest, final int position) {
        ThemeAppealFragment.this.getViewModel().submitItemTypeRequest(itemTypeRequest);
      }
      
      @Override
      public Object invoke(final Object o, final Object o2) {
        this.onSelect((ItemTypeRequest)o, ((Number)o2).intValue());
        return Unit.INSTANCE;
      }
    }
    this.adapter = new ItemAdapter(
            LayoutIds.item_theme_appeal,
            new ArrayList(),
            ItemHolderCreator.INSTANCE,
            new ItemSelectHandler()
    );
    ((RecyclerView)this.findCachedView(ViewIds.recycler_view)).setAdapter(adapter);
  }

  /**
   * Reads the adapter field, so setupAdapter must have run before the first list is observed.
   */
  private static void submitList(final ThemeAppealFragment themeAppealFragment, final List list) {
    final ItemAdapter adapter = themeAppealFragment.adapter;
    adapter.replaceItems(list);
  }
  
  @Override
  public void clearCache() {
    this.views.clear();
  }
  
  @Override
  protected int getLayoutId() {
    return this.layoutId;
  }
  
  @Override
  protected void onViewReady(final View view, final Bundle bundle) {
    // Must come before the first emission of the filtered items, since the mapper returns an empty
    // list while no request is selected.
    this.getViewModel().setSelectedItem(
            (RequestData) LazyKt.lazy(LazyThreadSafetyMode.NONE, new BundleStateProvider(this)).getValue());
    final MaterialToolbar materialToolbar = (MaterialToolbar)this
            .findCachedView(ViewIds.toolbar);
    this.initToolbar(materialToolbar, NavAction.BACK, this.getString(StringIds.theme_appeal));
    this.setupAdapter();
  }
  
  @Override
  public void onAfterViewCreated() {
    super.onAfterViewCreated();
    this.getViewModel().getFilteredItems().observe(this.getViewLifecycleOwner(), list -> submitList(this, (List) list));
  }
  
  @Override
  public void onCreate(final Bundle bundle) {
    super.onCreate(bundle);
    this.viewModel = (AppealViewModel)new ViewModelProvider(
        this, (ViewModelProvider.Factory)AppealViewModel.Companion.getFactory().invoke()).get(AppealViewModel.class);
  }
  
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.clearCache();
  }
}
