/*
 * Drives an add-account form screen. onCreate gets a LoginFormViewModel from a factory, and
 * onViewReady sets up the toolbar and calls setupListeners. setupListeners builds two text
 * watchers that push field text into the view model and wires the add and cancel buttons to it.
 * onResume attaches the watchers and onPause detaches them, and onAfterViewCreated subscribes to
 * five view-model streams under the view lifecycle owner. Every view lookup goes through
 * findCachedView, whose cache onDestroyView empties.
 */
package app.accounts;

import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.sheet.ScopedComponent;
import app.text.AmountTextWatcher;
import app.support2.SingleEventLiveData;
import app.support2.ViewUtils;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public final class AddAccountFragment extends BaseFragment {
   /**
    * Keys are boxed view ids and values are views found under getView(); findCachedView fills it
    * lazily, and clearCache empties it when the view is destroyed so that stale views are never
    * handed back.
    */
   public Map viewCache = new LinkedHashMap<>();
   /**
    * Fixed in the constructor and handed to the base class through getLayoutId.
    */
   private final int layoutRes;
   /**
    * Assigned in onCreate; each read checks for null and throws
    * UninitializedPropertyAccessException naming "viewModel", so every path that uses it needs
    * onCreate to have run first.
    */
   private LoginFormViewModel viewModel;
   /**
    * Text from the account-number field reaches the view model through setPassword, and text from
    * the second-name field reaches it through setLogin.
    */
   private AmountTextWatcher accountNumberListener;
   private AmountTextWatcher secondNameListener;

   public AddAccountFragment() {
      this.layoutRes = LayoutIds.fragment_add_account;
   }

   private final void setupListeners() {
      // One-argument function handed to AmountTextWatcher; invoke casts its argument to String,
      // forwards it to onNumber and returns Unit.
      final class AccountNumberCallback extends Lambda implements Function1 {
         AccountNumberCallback() {
            super(1);
         }

         public final void onNumber(String number) {
            Intrinsics.checkNotNullParameter(number, "number");
            LoginFormViewModel viewModel = AddAccountFragment.this.viewModel;
            LoginFormViewModel viewModel1 = viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               viewModel1 = null;
            }

            // The account number is stored as the password of the login form.
            viewModel1.setPassword(number);
         }

         @Override
         public Object invoke(Object p1) {
            onNumber((String) p1);
            return Unit.INSTANCE;
         }
      }
      // onPause and onResume read both watcher fields, so setupListeners has to run before either of them.
      this.accountNumberListener = new AmountTextWatcher(new AccountNumberCallback());
      // Same shape as AccountNumberCallback, but routes the text to setLogin.
      final class SecondNameCallback extends Lambda implements Function1 {
         SecondNameCallback() {
            super(1);
         }

         public final void onName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            LoginFormViewModel viewModel = AddAccountFragment.this.viewModel;
            LoginFormViewModel viewModel1 = viewModel;
            if (viewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               viewModel1 = null;
            }

            viewModel1.setLogin(name);
         }

         @Override
         public Object invoke(Object p1) {
            onName((String) p1);
            return Unit.INSTANCE;
         }
      }
      this.secondNameListener = new AmountTextWatcher(new SecondNameCallback());
      MaterialButton button = (MaterialButton)this.findCachedView(ViewIds.button_add);

      // Clicks go through static helpers that receive the fragment explicitly and read viewModel
      // at click time, not at wiring time.
      button.setOnClickListener((v) -> onSubmitClicked(this, v));

      button = (MaterialButton)this.findCachedView(ViewIds.button_cancel);

      button.setOnClickListener((v) -> onCancelClicked(this, v));
   }

   private static final void onSubmitClicked(AddAccountFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      LoginFormViewModel current = fragment.viewModel;
      LoginFormViewModel model = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      model.submit();
   }

   private static final void onCancelClicked(AddAccountFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      LoginFormViewModel current = fragment.viewModel;
      LoginFormViewModel model = current;
      if (current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      // Cancel is handled by asking the view model to navigate home, not by closing the fragment
      // directly.
      model.navigateHome();
   }

   /**
    * The pair's second element is the message text, and its first element goes to showMessage as
    * the second argument; ("a", null) or ("a", "") shows the generic error string, while ("a",
    * "Bad") shows "Bad".
    */
   private static final void showErrorMessage(AddAccountFragment fragment, Pair it) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      CharSequence second = (CharSequence)it.getSecond();
      boolean isEmpty = false;
      String value;
      String message;
      // Both null and zero-length text take the fallback branch.
      if (second != null && second.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (isEmpty) {
         message = fragment.getString(StringIds.error);
      } else {
         value = (String)it.getSecond();
         Intrinsics.checkNotNull(value);
         message = value;
      }

      Intrinsics.checkNotNullExpressionValue(message, "if (it.second.isNullOrEm\u2026g.error) else it.second!!");
      fragment.showMessage(message, (String)it.getFirst());
   }

   /**
    * Driven by the validity event, so the add button is enabled exactly when the last value
    * received was true.
    */
   private static final void setSubmitEnabled(AddAccountFragment fragment, boolean enabled) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      ((MaterialButton)fragment.findCachedView(ViewIds.button_add)).setEnabled(enabled);
   }

   /**
    * The navigator event's only effect here is hiding the keyboard; the Unit payload carries no
    * data.
    */
   private static final void onCloseRequested(AddAccountFragment fragment, Unit it) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      ViewUtils.hideKeyboard(fragment);
   }

   /**
    * Each info string is shown as a snackbar.
    */
   private static final void onAccountAdded(AddAccountFragment fragment, String it) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      Intrinsics.checkNotNullParameter(it, "it");
      fragment.showSnackbar(it);
   }

   @Override
   public void onPause() {
      super.onPause();
      // Removes the same watcher instances onResume added, because a new instance would not match.
      // Skipping removal would leave a second copy attached after the next onResume.
      TextView editText = ((TextInputLayout)this.findCachedView(ViewIds.input_account_number)).getEditText();
      // Stays null until the name branch assigns it; if secondNameListener is null, the throw
      // happens first, so null never reaches removeTextChangedListener.
      AmountTextWatcher watcher = null;
      if (editText != null) {
         AmountTextWatcher numberListener = this.accountNumberListener;
         if (numberListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountNumberListener");
            numberListener = null;
         }

         editText.removeTextChangedListener(numberListener);
      }

      TextView nameEditText = ((TextInputLayout)this.findCachedView(ViewIds.input_second_name)).getEditText();
      if (nameEditText != null) {
         AmountTextWatcher nameListener = this.secondNameListener;
         // Throws at this point, so the else branch is the only way the removal below runs.
         if (nameListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondNameListener");
         } else {
            watcher = nameListener;
         }

         nameEditText.removeTextChangedListener(watcher);
      }
   }

   @Override
   public void onResume() {
      // A field gets its watcher only when its input layout has an edit text, and onPause mirrors this
      // check.
      TextView editText = ((TextInputLayout)this.findCachedView(ViewIds.input_account_number)).getEditText();
      // Same null handling as in onPause: an unset listener throws before addTextChangedListener
      // is reached.
      AmountTextWatcher watcher = null;
      if (editText != null) {
         AmountTextWatcher numberListener = this.accountNumberListener;
         if (numberListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("accountNumberListener");
            numberListener = null;
         }

         editText.addTextChangedListener(numberListener);
      }

      TextView nameEditText = ((TextInputLayout)this.findCachedView(ViewIds.input_second_name)).getEditText();
      if (nameEditText != null) {
         AmountTextWatcher nameListener = this.secondNameListener;
         if (nameListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondNameListener");
         } else {
            watcher = nameListener;
         }

         nameEditText.addTextChangedListener(watcher);
      }

      // The watchers are attached before super.onResume, whereas onPause calls super.onPause
      // before detaching them.
      super.onResume();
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
      MaterialToolbar toolbar = (MaterialToolbar)this.findCachedView(ViewIds.toolbar);
      Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
      // CLOSE picks the toolbar's navigation action, and the title comes from a string resource.
      NavAction action = NavAction.CLOSE;
      String title = this.getString(StringIds.fragment_add_account_add);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.fragment_add_account_add)");
      this.initToolbar(toolbar, action, title);
      // Called from here, so the watcher fields and button listeners exist once the view is ready.
      this.setupListeners();
   }

   @Override
   public void onAfterViewCreated() {
      super.onAfterViewCreated();
      LoginFormViewModel model = this.viewModel;
      LoginFormViewModel checked = null;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         model = null;
      }

      // true hides the toolbar and shows the success layout; false does the reverse.
      model.getLoadingData().observe(this.getViewLifecycleOwner(), value -> updateToolbarVisibility(this, (Boolean) value));
      LoginFormViewModel errorModel = this.viewModel;
      if (errorModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         errorModel = null;
      }

      SingleEventLiveData errorEvent = errorModel.getErrorEvent();
      LifecycleOwner errorOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(errorOwner, "viewLifecycleOwner");
      errorEvent.observe(errorOwner, value -> showErrorMessage(this, (Pair) value));
      LoginFormViewModel validityModel = this.viewModel;
      if (validityModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         validityModel = null;
      }

      SingleEventLiveData validityEvent = validityModel.getValidityEvent();
      LifecycleOwner validityOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(validityOwner, "viewLifecycleOwner");
      validityEvent.observe(validityOwner, value -> setSubmitEnabled(this, (Boolean) value));
      // Read through the ScopedComponent type, which is where getNavigator is declared for this
      // model.
      ScopedComponent navigatorModel = this.viewModel;
      if (navigatorModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         navigatorModel = null;
      }

      SingleEventLiveData navigator = navigatorModel.getNavigator();
      LifecycleOwner navigatorOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(navigatorOwner, "viewLifecycleOwner");
      navigator.observe(navigatorOwner, value -> onCloseRequested(this, (Unit) value));
      LoginFormViewModel infoModel = this.viewModel;
      if (infoModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      } else {
         checked = infoModel;
      }

      // checked is non-null here, because the null branch throws before this line.
      SingleEventLiveData infoEvent = checked.getInfoEvent();
      LifecycleOwner infoOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(infoOwner, "viewLifecycleOwner");
      infoEvent.observe(infoOwner, value -> onAccountAdded(this, (String) value));
   }

   // Looks a view up by id once and keeps it in the cache afterwards.
   public View findCachedView(int id) {
      Map cache = this.viewCache;
      // The int id is boxed to Integer for the map lookup, which matches the key boxed by put
      // below.
      View cached = (View)cache.get(id);
      View found = cached;
      if (cached == null) {
         View root = this.getView();
         // Misses are not cached, so a view that is absent now is searched again on the next call.
         // Null comes back when getView() returns null.
         if (root == null || (found = root.findViewById(id)) == null) {
            return null;
         }

         // Only successful lookups are stored.
         cache.put(id, found);
      }

      return found;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The factory comes from a function on the companion; ViewModelProvider with this fragment
      // as owner hands back the same instance while the fragment's ViewModel store lives.
      ViewModelProvider.Factory factory = (ViewModelProvider.Factory)LoginFormViewModel.Companion.getFactory().invoke();
      this.viewModel = (LoginFormViewModel)(new ViewModelProvider(this, factory)).get(LoginFormViewModel.class);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared after the view is gone, so the next view hierarchy is looked up fresh.
      this.clearCache();
   }

   /**
    * With success true, the toolbar is hidden and layout_add_account_success is shown; with false,
    * the toolbar is shown and the layout is hidden.
    */
   private static final void updateToolbarVisibility(AddAccountFragment fragment, Boolean success) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      MaterialToolbar toolbar = (MaterialToolbar)fragment.findCachedView(ViewIds.toolbar);
      Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
      ViewUtils.setVisible(toolbar, !success);
      LinearLayoutCompat successLayout = (LinearLayoutCompat)fragment.findCachedView(ViewIds.layout_add_account_success);
      Intrinsics.checkNotNullExpressionValue(successLayout, "layout_add_account_success");
      Intrinsics.checkNotNullExpressionValue(success, "it");
      ViewUtils.setVisible(successLayout, success);
   }
}
