/*
 * Shows payment services on a screen that holds a QR camera button, a list of payment groups and a
 * WebView. During view setup it loads a payment page into the WebView and hides the button and the
 * list, then wires the button and creates the list adapter. The view model, created in onCreate,
 * drives the rest: its paymentGroups LiveData replaces the adapter's items, and its errors stream
 * raises an alert. A camera click and a granted camera permission both call loadPaymentGroups, and
 * a row click calls openPaymentGroup. Views are found through an id-keyed cache that is emptied in
 * onDestroy.
 */
package app.payment3;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.config.AppConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.sheet.BaseFragment;
import app.sheet.ItemAdapter;
import app.sheet.NavAction;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ru.pelveza.App;
import ru.pelveza.data.entities.remote.PaymentGroupDto;

public final class PaymentServicesFragment extends BaseFragment {
  /**
   * Maps a view id to the View found under the fragment's root. findCachedView fills it and
   * clearCache empties it.
   */
  public Map viewCache = new LinkedHashMap();

  private ItemAdapter adapter;

  private final int layoutId = LayoutIds.fragmentPaymentServices;

  /**
   * Created in onCreate, so every later callback that reads it expects onCreate to have run first.
   */
  private PaymentViewModel viewModel;

  private final void loadPaymentPage() {
    View $this$with = (MaterialButton) this.findCachedView(ViewIds.buttonOpenQrCamera);

    Intrinsics.checkNotNullExpressionValue($this$with, "button_open_qr_camera");
    $this$with.setVisibility(View.GONE);

    View $this$with2 = (RecyclerView) this.findCachedView(ViewIds.recyclerPaymentServices);

    Intrinsics.checkNotNullExpressionValue($this$with2, "recycler_payment_services");
    $this$with2.setVisibility(View.GONE);

    // Web storage and cookies are process-wide, so this wipes them for every WebView in the app,
    // not only this one. flush writes the cookie removal to persistent storage.
    WebStorage.getInstance().deleteAllData();
    CookieManager.getInstance().removeAllCookies(null);
    CookieManager.getInstance().flush();

    View $this$with3 = (WebView) this.findCachedView(ViewIds.webView);

    Intrinsics.checkNotNullExpressionValue($this$with3, "");
    $this$with3.setVisibility(View.VISIBLE);
    WebView $this$loadPaymentPage_u24lambda_u2d4 = (WebView) $this$with3;

    // clearCache(true) also deletes the disk cache. Form data, history and remembered SSL
    // decisions are cleared as well.
    $this$loadPaymentPage_u24lambda_u2d4.clearCache(true);
    $this$loadPaymentPage_u24lambda_u2d4.clearFormData();
    $this$loadPaymentPage_u24lambda_u2d4.clearHistory();
    $this$loadPaymentPage_u24lambda_u2d4.clearSslPreferences();
    // A plain WebViewClient keeps link navigation inside this WebView rather than handing it to
    // another app.
    $this$loadPaymentPage_u24lambda_u2d4.setWebViewClient(new WebViewClient());
    $this$loadPaymentPage_u24lambda_u2d4.getSettings().setBuiltInZoomControls(true);
    $this$loadPaymentPage_u24lambda_u2d4.getSettings().setDisplayZoomControls(false);
    $this$loadPaymentPage_u24lambda_u2d4.getSettings().setLoadWithOverviewMode(true);
    $this$loadPaymentPage_u24lambda_u2d4.getSettings().setAllowFileAccess(true);
    $this$loadPaymentPage_u24lambda_u2d4.getSettings().setJavaScriptEnabled(true);
    $this$loadPaymentPage_u24lambda_u2d4.getSettings().setDomStorageEnabled(true);
    $this$loadPaymentPage_u24lambda_u2d4.getSettings().setDomStorageEnabled(true);
    $this$loadPaymentPage_u24lambda_u2d4.getSettings().setUseWideViewPort(true);

    App.Companion companion = App.companion;
    String authority = companion.isDemo() ? "demo.payments.example" : "payments.example";

    Uri.Builder builder = new Uri.Builder();
    builder.scheme("https");
    builder.authority(authority);
    builder.appendPath(companion.getCurrentSession());
    builder.appendPath("payment");
    String uri = builder.build().toString();

    Intrinsics.checkNotNullExpressionValue(uri, "Builder().apply {\n      …     }.build().toString()");

    $this$loadPaymentPage_u24lambda_u2d4.loadUrl(AppConfig.onServer(uri));
  }

  private static final void submitPaymentGroups(PaymentServicesFragment this$0, List<? extends PaymentGroupDto> it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");

    ItemAdapter itemAdapter = this$0.adapter;
    ItemAdapter adapter = null;
    // The adapter must already exist when the LiveData emits.
    if (itemAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    } else {
      adapter = itemAdapter;
    }
    // A null emission clears the list by replacing the items with an empty list.
    if (it == null) it = CollectionsKt.emptyList();

    adapter.replaceItems(it);
  }

  private static final void showError(PaymentServicesFragment this$0, String it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter(it, "it");

    // The alert's title is the generic error string, and its message is the emitted text.
    String it2 = this$0.getString(StringIds.error);
    Intrinsics.checkNotNullExpressionValue(it2, "getString(R.string.error)");

    this$0.showAlert(it2, it);
  }

  private final void setupOpenCameraButton() {
    final PaymentServicesFragment this$0 = this;

    ((MaterialButton) findCachedView(ViewIds.buttonOpenQrCamera)).setOnClickListener((v) -> onOpenCameraClick(this$0, v));
  }

  private static final void onOpenCameraClick(PaymentServicesFragment this$0, View it) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    // -1 is PERMISSION_DENIED. Without camera permission it requests BaseFragment's permission
    // list under request code 10; otherwise it calls loadPaymentGroups straight away.
    if (ContextCompat.checkSelfPermission(this$0.requireContext(), "android.permission.CAMERA") == -1) {
      this$0.requestPermissions(BaseFragment.Companion.getPermissions(), 10);

    } else {
      PaymentViewModel viewModel = this$0.viewModel;
      if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      viewModel.loadPaymentGroups();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    // Only request code 10 from the camera click is handled, and only the first result decides; 0
    // is PERMISSION_GRANTED. An empty result array does nothing, and super still runs for every
    // code.
    if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == 0) {
      PaymentViewModel viewModel = this.viewModel;
      if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      viewModel.loadPaymentGroups();
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void clearCache() {
    this.viewCache.clear();
  }

  @Override
  protected int getLayoutId() {
    return layoutId;
  }

  @Override
  protected void onViewReady(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    MaterialToolbar toolbar = (MaterialToolbar) findCachedView(ViewIds.toolbar);

    Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
    BaseFragment width = this;

    NavAction height = NavAction.BACK;
    String wrapHeight = width.getString(StringIds.paymentServices);
    Intrinsics.checkNotNullExpressionValue(wrapHeight, "getString(R.string.payment_services)");
    initToolbar(toolbar, height, wrapHeight);

    // Runs before the adapter is attached. It hides both the camera button and the list and shows
    // the WebView.
    loadPaymentPage();
    setupOpenCameraButton();

    // Rows use the item layout, start from an empty list and are built by the singleton factory.
    // The click callback ignores its second argument, the position, and returns Unit as Function2
    // requires.
    this.adapter = new ItemAdapter(LayoutIds.itemPaymentGroup, new ArrayList(), PaymentGroupViewHolderFactory.instance, (item, data) -> {
      Intrinsics.checkNotNullParameter(item, "item");
      PaymentViewModel viewModel = this.viewModel;
      if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      viewModel.openPaymentGroup((PaymentGroupDto) item);
      return Unit.INSTANCE;
    });
    RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerPaymentServices);

    ItemAdapter adapter = this.adapter;
    if (adapter == null) Intrinsics.throwUninitializedPropertyAccessException("adapter");

    recyclerView.setAdapter(adapter);
  }

  @Override
  public void onAfterViewCreated() {
    PaymentViewModel viewModel = this.viewModel;
    if (viewModel == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");

    // Both observers are tied to the view lifecycle, so they stop when the view is destroyed, and
    // a recreated view registers new ones.
    viewModel.getPaymentGroups().observe(getViewLifecycleOwner(), (it) -> { submitPaymentGroups(this, (List) it); });

    PaymentViewModel viewModel2 = this.viewModel;
    if (viewModel2 == null) Intrinsics.throwUninitializedPropertyAccessException("viewModel");

    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");

    viewModel2.getErrors().observe(viewLifecycleOwner, (it) -> { showError(this, (String) it); });
  }

  /**
   * A cached hit returns at once. On a miss it searches the fragment's root view and caches only a
   * non-null result. It returns null when the fragment has no view yet or the id is absent, and it
   * searches again on the next call.
   */
  public View findCachedView(int intArray) {
    Map $this$getOrPut$iv = this.viewCache;

    View value$iv = (View) $this$getOrPut$iv.get(intArray);

    View view = value$iv;

    if (view == null) {
      View getOrPut$blockValue = this.getView();

      if (getOrPut$blockValue != null) {
        value$iv = getOrPut$blockValue.findViewById(intArray);

        view = value$iv;

        if (view != null) {
          $this$getOrPut$iv.put(intArray, view);
        }

      }

    }

    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ViewModelProvider(this) scopes the view model to this fragment, so it survives configuration
    // changes.
    this.viewModel = (PaymentViewModel) new ViewModelProvider(this).get(PaymentViewModel.class);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops the cached views once the fragment itself is destroyed.
    clearCache();
  }
}
