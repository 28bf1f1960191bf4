/*
 * Runs a change-password screen whose three text fields send their text into a fragment-scoped
 * RegisterViewModel, while the fragment observes that model's one-shot events to put errors on the
 * fields, show an alert, or reveal a success layout. onCreate obtains the model. onViewReady
 * builds the toolbar, the three watchers and the click handlers. onAfterViewCreated subscribes to
 * the model's events with the view lifecycle owner. Watchers are attached in onResume and removed
 * in onPause, and views are looked up through a cache that onDestroyView empties.
 */
package app.password;

import app.sheet.BaseBottomSheet;
import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.sheet.SettingsSheet;
import app.text.AmountTextWatcher;
import app.support2.SingleEventLiveData;
import app.support2.ViewUtils;

import kotlin.Unit;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public final class ChangePasswordFragment extends BaseFragment {
   /**
    * Created once in bindInputListeners and reused across every resume and pause, so the instance
    * onResume adds is the same one onPause can remove.
    */
   private AmountTextWatcher oldPasswordListener;
   private AmountTextWatcher newPasswordListener;
   private AmountTextWatcher confirmationPasswordListener;
   /**
    * Holds a SettingsSheet created in onViewReady and shown from the new-password field's end
    * icon; reading it before then throws.
    */
   private BaseBottomSheet bottomSheet;
   /**
    * Holds views keyed by resource id, filled lazily by findCachedView and emptied by clearCache
    * when the view hierarchy is destroyed.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
   private final int layoutId;

   /**
    * Set in onCreate; every later read checks for null and throws
    * UninitializedPropertyAccessException instead of dereferencing null.
    */
   private RegisterViewModel viewModel;

   @Override
   protected int getLayoutId() {
      return this.layoutId;
   }

   @Override
   protected void onViewReady(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      this.bottomSheet = new SettingsSheet();
      // The lookup goes through the view cache, and the non-null check throws if the layout has no
      // toolbar with this id.
      MaterialToolbar toolbar = (MaterialToolbar)this.findCachedView(ViewIds.toolbar);
      Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
      NavAction action = NavAction.BACK;
      String title = this.getString(StringIds.change_password);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.change_password)");
      this.initToolbar(toolbar, action, title);
      // The watchers are only built here; they start receiving text once onResume attaches them.
      this.bindInputListeners();
   }

   @Override
   public void onAfterViewCreated() {
      super.onAfterViewCreated();
      RegisterViewModel model = this.viewModel;
      // This is only assigned in the else branch, but the throw call never returns, so lastModel
      // always equals viewModel when the success event is read.
      RegisterViewModel lastModel = null;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      // Each subscription uses the view's lifecycle owner, so it stops when the view is destroyed
      // and a recreated view subscribes again instead of stacking observers.
      SingleEventLiveData submitResult = model.getSubmitResult();
      LifecycleOwner owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      // The submit result carries a message string, which is shown in an alert titled with the
      // error string.
      submitResult.observe(owner, value -> this.showErrorDialog((String) value));
      model = this.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      SingleEventLiveData errors = model.getConfirmPasswordError();
      owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      // The confirm, new and old error events each carry a string resource id or null and are
      // routed to their matching input layout.
      errors.observe(owner, value -> this.showConfirmPasswordError((Integer) value));
      model = this.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      errors = model.getPasswordError();
      owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      errors.observe(owner, value -> this.showNewPasswordError((Integer) value));
      model = this.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      errors = model.getEmailError();
      owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      // The old-password field displays the model's email error, the same property the
      // old-password watcher writes through setEmail.
      errors.observe(owner, value -> this.showOldPasswordError((Integer) value));
      model = this.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      } else {
         lastModel = model;
      }

      SingleEventLiveData successEvent = lastModel.getSuccessEvent();
      owner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
      // The success event carries only Unit; receiving it swaps the toolbar for the success
      // layout.
      successEvent.observe(owner, value -> this.showPasswordChangeSuccess((Unit) value));
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The provider is scoped to this fragment, so the same model instance is returned across
      // configuration changes; the companion's factory function is invoked to get the Factory that
      // builds it.
      this.viewModel = (RegisterViewModel)(new ViewModelProvider(this, (ViewModelProvider.Factory)RegisterViewModel.Companion.getFactory().invoke())).get(RegisterViewModel.class);
   }

   /**
    * Only creates the watchers; they are attached to the edit texts in onResume and detached in onPause.
    * Click handlers go straight onto the views.
    */
   private final void bindInputListeners() {
      // Each local class is a one-argument Kotlin function handed to an AmountTextWatcher; invoke
      // casts the value it receives to String, forwards it to one setter on the model and returns
      // Unit.
      final class OldPasswordCallback extends Lambda implements Function1 {
         OldPasswordCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onTextChanged((String)value);
            return Unit.INSTANCE;
         }

         public final void onTextChanged(String password) {
            Intrinsics.checkNotNullParameter(password, "password");
            RegisterViewModel model = ChangePasswordFragment.this.viewModel;
            if (model == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               model = null;
            }

            // The old-password text goes to setEmail, and errors for it come back through
            // getEmailError.
            model.setEmail(password);
         }
      }
      this.oldPasswordListener = new AmountTextWatcher(new OldPasswordCallback());
      final class NewPasswordCallback extends Lambda implements Function1 {
         NewPasswordCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onTextChanged((String)value);
            return Unit.INSTANCE;
         }

         public final void onTextChanged(String password) {
            Intrinsics.checkNotNullParameter(password, "password");
            RegisterViewModel model = ChangePasswordFragment.this.viewModel;
            if (model == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               model = null;
            }

            // The new-password text goes to setPassword, and errors for it come back through
            // getPasswordError.
            model.setPassword(password);
         }
      }
      this.newPasswordListener = new AmountTextWatcher(new NewPasswordCallback());
      final class ConfirmationPasswordCallback extends Lambda implements Function1 {
         ConfirmationPasswordCallback() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.onTextChanged((String)value);
            return Unit.INSTANCE;
         }

         public final void onTextChanged(String password) {
            Intrinsics.checkNotNullParameter(password, "password");
            RegisterViewModel model = ChangePasswordFragment.this.viewModel;
            if (model == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               model = null;
            }

            // The confirmation text goes to setConfirmPassword, and errors for it come back
            // through getConfirmPasswordError.
            model.setConfirmPassword(password);
         }
      }
      this.confirmationPasswordListener = new AmountTextWatcher(new ConfirmationPasswordCallback());
      // The fragment is captured for the static handlers below, which take it as an explicit
      // parameter and check it for null.
      ChangePasswordFragment fragment = this;
      ((MaterialButton)this.findCachedView(ViewIds.button_submit)).setOnClickListener(view -> ChangePasswordFragment.onSubmitClick(fragment, view));
      ((AppCompatImageView)this.findCachedView(ViewIds.image_cancel)).setOnClickListener(view -> ChangePasswordFragment.onCancelClick(fragment, view));
      ((TextInputLayout)this.findCachedView(ViewIds.input_new_password)).setEndIconOnClickListener(view -> ChangePasswordFragment.showBottomSheet(fragment, view));
   }

   /**
    * Submitting only asks the model to validate; outcomes arrive later through the observed error,
    * submit-result and success events, not as a return value.
    */
   private static final void onSubmitClick(ChangePasswordFragment fragment, View it) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      RegisterViewModel model = fragment.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.validateForm();
   }

   /**
    * Cancel hands navigation to the model instead of changing the back stack here.
    */
   private static final void onCancelClick(ChangePasswordFragment fragment, View it) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      RegisterViewModel model = fragment.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.navigateHome();
   }

   /**
    * Shows the settings sheet in the child fragment manager, using the sheet's own toString as its
    * tag; bottomSheet is read twice, and each read throws if onViewReady has not run.
    */
   private static final void showBottomSheet(ChangePasswordFragment fragment, View it) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      BaseBottomSheet sheet = fragment.bottomSheet;
      if (sheet == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
         sheet = null;
      }

      FragmentManager fragmentManager = fragment.getChildFragmentManager();
      BaseBottomSheet tagSource = fragment.bottomSheet;
      if (tagSource == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bottomSheet");
         tagSource = null;
      }

      sheet.show(fragmentManager, tagSource.toString());
   }

   private final void showErrorDialog(String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      String title = this.getString(StringIds.error);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error)");
      showAlert(title, it);
   }

   /**
    * A null id clears the layout's error, and a non-null id is resolved with getString and shown
    * under the confirmation field; the two methods below do the same for their fields.
    */
   private final void showConfirmPasswordError(Integer it) {
      ((TextInputLayout)this.findCachedView(ViewIds.input_confirmation_password)).setError(it == null ? null : this.getString(it.intValue()));
   }

   private final void showNewPasswordError(Integer it) {
      ((TextInputLayout)this.findCachedView(ViewIds.input_new_password)).setError(it == null ? null : this.getString(it.intValue()));
   }

   private final void showOldPasswordError(Integer it) {
      ((TextInputLayout)this.findCachedView(ViewIds.input_old_password)).setError(it == null ? null : this.getString(it.intValue()));
   }

   /**
    * Only the toolbar is hidden and the success layout shown; nothing here clears the fields or
    * navigates away.
    */
   private final void showPasswordChangeSuccess(Unit it) {
      Intrinsics.checkNotNullParameter(it, "it");
      MaterialToolbar toolbar = (MaterialToolbar)this.findCachedView(ViewIds.toolbar);
      Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
      ViewUtils.hide(toolbar);
      LinearLayoutCompat successLayout = (LinearLayoutCompat)this.findCachedView(ViewIds.layout_change_password_successful);
      Intrinsics.checkNotNullExpressionValue(successLayout, "layout_change_password_successful");
      ViewUtils.show(successLayout);
   }

   @Override
   public void onPause() {
      super.onPause();
      // getEditText can return null when the layout holds no edit text, and in that case the field
      // is skipped.
      TextView editText = ((TextInputLayout)this.findCachedView(ViewIds.input_old_password)).getEditText();
      if (editText != null) {
         AmountTextWatcher listener = this.oldPasswordListener;
         if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oldPasswordListener");
            listener = null;
         }

         // Removal mirrors onResume; without it, each resume would add the same watcher again and
         // every edit would reach the model more than once.
         editText.removeTextChangedListener(listener);
      }

      editText = ((TextInputLayout)this.findCachedView(ViewIds.input_new_password)).getEditText();
      if (editText != null) {
         AmountTextWatcher listener = this.newPasswordListener;
         if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPasswordListener");
            listener = null;
         }

         editText.removeTextChangedListener(listener);
      }

      editText = ((TextInputLayout)this.findCachedView(ViewIds.input_confirmation_password)).getEditText();
      if (editText != null) {
         AmountTextWatcher listener = this.confirmationPasswordListener;
         if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmationPasswordListener");
            listener = null;
         }

         editText.removeTextChangedListener(listener);
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Watchers are attached only while the fragment is resumed, so text changes made while it is
      // paused are not forwarded to the model.
      TextView editText = ((TextInputLayout)this.findCachedView(ViewIds.input_old_password)).getEditText();
      if (editText != null) {
         AmountTextWatcher listener = this.oldPasswordListener;
         if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oldPasswordListener");
            listener = null;
         }

         editText.addTextChangedListener(listener);
      }

      editText = ((TextInputLayout)this.findCachedView(ViewIds.input_new_password)).getEditText();
      if (editText != null) {
         AmountTextWatcher listener = this.newPasswordListener;
         if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("newPasswordListener");
            listener = null;
         }

         editText.addTextChangedListener(listener);
      }

      editText = ((TextInputLayout)this.findCachedView(ViewIds.input_confirmation_password)).getEditText();
      if (editText != null) {
         AmountTextWatcher listener = this.confirmationPasswordListener;
         if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmationPasswordListener");
            listener = null;
         }

         editText.addTextChangedListener(listener);
      }

   }

   @Override
   public void clearCache() {
      this.viewCache.clear();
   }

   // Looks a view up once in the fragment's root view and caches it by id.
   public View findCachedView(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      // A miss is never cached: when there is no root view or no view with that id, null is
      // returned without being stored, so a later call tries the lookup again.
      if (view == null) {
         View root = this.getView();
         if (root != null) {
            view = root.findViewById(id);
            if (view != null) {
               cache.put(id, view);
               return view;
            }
         }

         view = null;
      }

      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing after the view is destroyed keeps findCachedView from returning views of the old
      // hierarchy once a new view is created.
      this.clearCache();
   }

   public ChangePasswordFragment() {
      // The layout id is fixed at construction and returned by getLayoutId.
      this.layoutId = LayoutIds.fragment_change_password;
   }
}
