/*
 * Settings screen that forwards row taps and the biometrics switch to a SettingsViewModel and
 * reflects the model's LiveData back into the views. onCreate obtains the view model, onViewReady
 * sets up the toolbar and listeners, and onAfterViewCreated subscribes to the biometrics, language
 * and about streams with the view lifecycle owner. Views are looked up through findCachedView,
 * which keeps findViewById hits in viewCache until onDestroyView clears it. Every listener and
 * observer reads the viewModel field, so each relies on onCreate having run first.
 */
package app.settings;

import app.R;

import app.sheet.BaseFragment;
import app.sheet.NavAction;

import app.support2.ViewUtils;

import app.text.BiometricHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends BaseFragment {
   /**
    * Keys are Integer ids boxed from findCachedView's int argument; values are the views found for
    * them in the current view.
    */
   public Map viewCache = new LinkedHashMap();
   /**
    * Set once in the constructor and returned by getLayoutId.
    */
   private final int layoutResId;
   /**
    * Assigned only in onCreate; each reader checks it for null and throws
    * UninitializedPropertyAccessException naming viewModel.
    */
   private SettingsViewModel viewModel;

   public SettingsFragment() {
      this.layoutResId = R.layout.fragment_settings;
   }

   /**
    * requireContext() throws IllegalStateException when the fragment is not attached, so this must
    * be called only while attached.
    */
   private final boolean isBiometricSupported() {
      BiometricHelper helper = BiometricHelper.INSTANCE;
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      return helper.canAuthenticate(context);
   }

   /**
    * Must run while a view exists: without one, findCachedView returns null and the following
    * setOnClickListener calls would throw NullPointerException.
    */
   private final void setupClickListeners() {
      ((LinearLayoutCompat)this.findCachedView(R.id.layout_language)).setOnClickListener(view -> setupClickListeners$lambda$0(this, view));
      ((LinearLayoutCompat)this.findCachedView(R.id.layout_change_password)).setOnClickListener(view -> setupClickListeners$lambda$1(this, view));
      ((LinearLayoutCompat)this.findCachedView(R.id.layout_change_pin)).setOnClickListener(view -> setupClickListeners$lambda$2(this, view));
      ((LinearLayoutCompat)this.findCachedView(R.id.layout_about)).setOnClickListener(view -> setupClickListeners$lambda$3(this, view));
      ((AppCompatTextView)this.findCachedView(R.id.text_logout)).setOnClickListener(view -> setupClickListeners$lambda$4(this, view));
      // When biometrics are unsupported, the switch gets no listener and its whole row is hidden,
      // so onBiometricsToggled cannot be reached from this screen.
      if (this.isBiometricSupported()) {
         ((SwitchMaterial)this.findCachedView(R.id.switch_biometrics)).setOnCheckedChangeListener((buttonView, isChecked) -> setupClickListeners$lambda$5(this, buttonView, isChecked));
      } else {
         LinearLayoutCompat biometricsLayout = (LinearLayoutCompat)this.findCachedView(R.id.layout_login_in_biometrics);
         // Throws if the layout lacks the row id, before hide is called.
         Intrinsics.checkNotNullExpressionValue(biometricsLayout, "layout_login_in_biometrics");
         ViewUtils.hide(biometricsLayout);
      }

   }

   /**
    * Each of these handlers ignores the clicked view and forwards only the event to the view
    * model.
    */
   private static final void setupClickListeners$lambda$0(SettingsFragment this$0, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      SettingsViewModel model = this$0.viewModel;
      // viewModel is set in onCreate. If it is still null, throwUninitializedPropertyAccessException is called with the field name before
      // any use.
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.onLanguageClicked();
   }

   private static final void setupClickListeners$lambda$1(SettingsFragment this$0, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      SettingsViewModel model = this$0.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.onChangePasswordClicked();
   }

   private static final void setupClickListeners$lambda$2(SettingsFragment this$0, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      SettingsViewModel model = this$0.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.onChangePinClicked();
   }

   private static final void setupClickListeners$lambda$3(SettingsFragment this$0, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      SettingsViewModel model = this$0.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.onAboutClicked();
   }

   private static final void setupClickListeners$lambda$4(SettingsFragment this$0, View v) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      SettingsViewModel model = this$0.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.onLogoutClicked();
   }

   /**
    * This listener also fires when syncBiometricSwitch$lambda$6 calls setChecked with a changed
    * value, so the model gets back the value it just published.
    */
   private static final void setupClickListeners$lambda$5(SettingsFragment this$0, CompoundButton buttonView, boolean isChecked) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      SettingsViewModel model = this$0.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.onBiometricsToggled(isChecked);
   }

   /**
    * A null value leaves the switch as it is. For example, publishing true while the switch is off
    * calls setChecked(true); publishing true while it is already on makes no call.
    */
   private static final void syncBiometricSwitch$lambda$6(SettingsFragment this$0, Boolean enabled) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      if (enabled != null) {
         boolean enabledValue = enabled;
         if (((SwitchMaterial)this$0.findCachedView(R.id.switch_biometrics)).isChecked() != enabledValue) {
            ((SwitchMaterial)this$0.findCachedView(R.id.switch_biometrics)).setChecked(enabledValue);
         }

      }
   }

   @Override
   public void clearCache() {
      // Called from onDestroyView; it drops every cached view so later lookups search again.
      this.viewCache.clear();
   }

   @Override
   protected int getLayoutId() {
      return this.layoutResId;
   }

   @Override
   protected void onViewReady(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      // The toolbar is looked up here, not in onCreate, because findCachedView needs getView() to
      // be non-null.
      MaterialToolbar toolbar = (MaterialToolbar)this.findCachedView(R.id.toolbar);
      Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
      NavAction navAction = NavAction.BACK;
      String title = this.getString(R.string.settings);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.settings)");
      this.initToolbar(toolbar, navAction, title);
      this.setupClickListeners();
   }

   @Override
   public void onAfterViewCreated() {
      super.onAfterViewCreated();
      SettingsViewModel model = this.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      // Observing with the view lifecycle owner stops updates once the view is destroyed, and a
      // recreated view registers fresh observers instead of stacking them.
      model.getBiometricsEnabled().observe(this.getViewLifecycleOwner(), value -> syncBiometricSwitch$lambda$6(this, (Boolean) value));
      // Each language value is handed straight to startActivity, so the LiveData must carry an
      // Intent.
      model.getLanguage().observe(this.getViewLifecycleOwner(), this::startActivity);
      // Each about value is a pair; its first and second are passed to showAlert in that order.
      model.getAbout().observe(this.getViewLifecycleOwner(), about -> this.showAlert(about.getFirst(), about.getSecond()));
   }

   /**
    * Returns null when getView() returns null or no view has this id. Misses are not stored, so the next
    * call searches again.
    */
   public View findCachedView(int key) {
      Map cache = this.viewCache;
      // The int id is boxed to Integer here, the same form used as the key in put below.
      View result = (View)cache.get(key);
      if (result == null) {
         View root = this.getView();
         if (root == null) {
            result = null;
         } else {
            View found = root.findViewById(key);
            result = found;
            if (found == null) {
               return null;
            }

            // Only hits are stored. A first lookup of R.id.toolbar runs findViewById and caches
            // the result, and a second lookup returns it without searching.
            cache.put(key, result);
         }
      }

      return result;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Gets the view model from a ViewModelProvider scoped to this fragment, using the factory
      // from SettingsViewModel.Companion.getFactory().
      this.viewModel = (SettingsViewModel)(new ViewModelProvider(this, (ViewModelProvider.Factory)SettingsViewModel.Companion.getFactory().invoke())).get(SettingsViewModel.class);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing after super.onDestroyView drops the old views, so once a new view is made,
      // findCachedView searches the new hierarchy instead of returning detached views.
      this.clearCache();
   }
}
