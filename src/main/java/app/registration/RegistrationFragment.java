/*
 * Runs a registration screen that collects an account name, surname, email, password, password
 * confirmation, tenant and consent, and sends each edit to RegistrationViewModel. onCreate gets
 * the view model from its factory. onViewReady sets up the toolbar, binds the listeners and
 * creates the settings sheet. onAfterViewCreated observes the view model's error and state
 * streams, and onResume restores the tenant text and button state before attaching the text
 * watchers that onPause detaches again. Views are looked up through a per-fragment cache that
 * onDestroyView empties.
 */
package app.registration;

import app.account.TenantData;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.sheet.SettingsSheet;
import app.support2.SingleEventLiveData;
import app.tenant.TenantSelectionListener;
import app.text.AmountTextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RegistrationFragment extends BaseFragment {

  /**
   * Maps view ids to views found under the root view. findCachedView fills it lazily and
   * clearCache empties it on onDestroyView, so views from a destroyed hierarchy are not handed out
   * once the view is recreated.
   */
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Returned from getLayoutId as the layout this fragment inflates.
   */
  private final int layoutId = LayoutIds.fragmentRegistration;

  /**
   * Set in onCreate. Each checked read throws UninitializedPropertyAccessException naming
   * "viewModel" if it is still null, so a callback that arrives before onCreate fails with a clear
   * message.
   */
  private RegistrationViewModel viewModel;

  /**
   * Created by initBottomSheets during onViewReady and shown when the password field's end icon is
   * clicked.
   */
  private SettingsSheet bottomSheets;

  /**
   * Each field has one watcher. They are built once in bindListeners, added in onResume and removed in
   * onPause. Removal only works on the same instance that was added, so these fields must not be
   * reassigned between those calls.
   */
  private AmountTextWatcher accountListener;

  private AmountTextWatcher surnameListener;

  private AmountTextWatcher emailListener;

  private AmountTextWatcher passwordListener;

  private AmountTextWatcher passwordConfirmListener;

  /**
   * One instance kept for the fragment's lifetime and handed to the view model on each tenant
   * field click. On selection it only stores the tenant in the view model; the field's text is
   * written from that stored tenant in onResume.
   */
  private final TenantSelectionListener tenantListener = new TenantSelectionListener() {
    @Override
    public void onTenantSelected(TenantData tenant) {
      RegistrationViewModel vm = viewModel;
      if (vm == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        vm = null;
      }
      vm.setTenant(tenant);
    }
  };

  /**
   * Used by the local callback classes in bindListeners. It returns the field without the
   * uninitialized check, so a call before onCreate yields null and the caller fails with a
   * NullPointerException.
   */
  public static final RegistrationViewModel getViewModel(RegistrationFragment registrationFragment) {
    return registrationFragment.viewModel;
  }

  /**
   * Passes the same tenantListener to addTenantListener on every click of the tenant field;
   * whether repeated clicks register it more than once depends on addTenantListener.
   */
  private static final void onTenantFieldClicked(RegistrationFragment registrationFragment, View view) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    RegistrationViewModel vm = registrationFragment.viewModel;
    if (vm == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm = null;
    }
    vm.addTenantListener(registrationFragment.tenantListener);
  }

  /**
   * Only asks the view model to validate; any outcome comes back through the error streams
   * observed in onAfterViewCreated.
   */
  private static final void onRegisterClicked(RegistrationFragment registrationFragment, View view) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    RegistrationViewModel vm = registrationFragment.viewModel;
    if (vm == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm = null;
    }
    vm.validate();
  }

  /**
   * Pushes the new checked state to the view model. The register button does not change here; its
   * enabled state follows the getConsentChecked stream and the value read in onResume.
   */
  private static final void onConsentCheckedChanged(RegistrationFragment registrationFragment, CompoundButton compoundButton, boolean isChecked) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    RegistrationViewModel vm = registrationFragment.viewModel;
    if (vm == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm = null;
    }
    vm.setConsentGiven(isChecked);
  }

  /**
   * Shows the sheet in the child fragment manager under the tag "MODEL_REG_BOTTOM", which
   * identifies it in that manager.
   */
  private static final void onPasswordEndIconClicked(RegistrationFragment registrationFragment, View view) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    SettingsSheet settingsSheet = registrationFragment.bottomSheets;
    if (settingsSheet == null) {
      Intrinsics.throwUninitializedPropertyAccessException("bottomSheets");
      settingsSheet = null;
    }
    settingsSheet.show(registrationFragment.getChildFragmentManager(), "MODEL_REG_BOTTOM");
  }

  /**
   * The error streams carry string resource ids. A null id clears the message, so emitting null
   * removes an error shown earlier, and a non-null id is resolved through getString. The other
   * field error handlers below follow the same rule.
   */
  private static final void showPasswordConfirmationError(RegistrationFragment registrationFragment, Integer num) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    ((TextInputLayout) registrationFragment.findCachedView(ViewIds.passwordConfirmLayout)).setError(num != null ? registrationFragment.getString(num.intValue()) : null);
  }

  private static final void showPasswordError(RegistrationFragment registrationFragment, Integer num) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    ((TextInputLayout) registrationFragment.findCachedView(ViewIds.passwordLayout)).setError(num != null ? registrationFragment.getString(num.intValue()) : null);
  }

  /**
   * The error event carries a ready message, not a resource id, and it is shown as an alert titled
   * with the StringIds.error string. A null message fails checkNotNullParameter before any alert
   * appears.
   */
  private static final void showErrorDialog(RegistrationFragment registrationFragment, String str) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");
    Intrinsics.checkNotNullParameter(str, "it");
    String title = registrationFragment.getString(StringIds.error);
    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error)");
    registrationFragment.showAlert(title, str);
  }

  /**
   * Receives the first-name error stream (see onAfterViewCreated) and shows it on the account
   * layout.
   */
  private static final void showAccountError(RegistrationFragment registrationFragment, Integer num) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    ((TextInputLayout) registrationFragment.findCachedView(ViewIds.accountLayout)).setError(num != null ? registrationFragment.getString(num.intValue()) : null);
  }

  /**
   * Uses the checkbox's own setError, because the consent control is not inside a TextInputLayout.
   */
  private static final void showConsentError(RegistrationFragment registrationFragment, Integer num) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    ((MaterialCheckBox) registrationFragment.findCachedView(ViewIds.consentCheckBox)).setError(num != null ? registrationFragment.getString(num.intValue()) : null);
  }

  private static final void showEmailError(RegistrationFragment registrationFragment, Integer num) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    ((TextInputLayout) registrationFragment.findCachedView(ViewIds.emailLayout)).setError(num != null ? registrationFragment.getString(num.intValue()) : null);
  }

  /**
   * Fed by the last-name error stream.
   */
  private static final void showSurnameError(RegistrationFragment registrationFragment, Integer num) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    ((TextInputLayout) registrationFragment.findCachedView(ViewIds.surnameLayout)).setError(num != null ? registrationFragment.getString(num.intValue()) : null);
  }

  private static final void showTenantError(RegistrationFragment registrationFragment, Integer num) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");

    ((TextInputLayout) registrationFragment.findCachedView(ViewIds.tenantLayout)).setError(num != null ? registrationFragment.getString(num.intValue()) : null);
  }

  /**
   * A null value fails checkNotNull with an exception, so the consent-checked stream must emit
   * only true or false.
   */
  private static final void setRegisterEnabled(RegistrationFragment registrationFragment, Boolean bool) {
    Intrinsics.checkNotNullParameter(registrationFragment, "this$0");
    Intrinsics.checkNotNull(bool);
    ((MaterialButton) registrationFragment.findCachedView(ViewIds.registerButton)).setEnabled(bool.booleanValue());
  }

  /**
   * Each call replaces the sheet instance; the click handler reads whichever instance is current
   * when it runs.
   */
  private final void initBottomSheets() {
    this.bottomSheets = new SettingsSheet();
  }

  /**
   * Click, check and end-icon listeners take effect immediately. The five text watchers are only
   * built here and stored in fields for onResume to attach. The tenant click listener is set only
   * when the layout has an edit text.
   */
  private final void bindListeners() {
    EditText editText = ((TextInputLayout) findCachedView(ViewIds.tenantLayout)).getEditText();
    if (editText != null) {
      editText.setOnClickListener(view -> onTenantFieldClicked(this, view));
    }
    ((MaterialButton) findCachedView(ViewIds.registerButton)).setOnClickListener(view -> onRegisterClicked(this, view));
    ((MaterialCheckBox) findCachedView(ViewIds.consentCheckBox)).setOnCheckedChangeListener((buttonView, isChecked) -> onConsentCheckedChanged(this, buttonView, isChecked));
    ((MaterialCheckBox) findCachedView(ViewIds.consentCheckBox)).setMovementMethod(LinkMovementMethod.getInstance());
    ((TextInputLayout) findCachedView(ViewIds.passwordLayout)).setEndIconOnClickListener(view -> onPasswordEndIconClicked(this, view));
    // A one-argument Lambda implementing Function1, so AmountTextWatcher can call invoke with the
    // field's text. invoke casts the argument to String, forwards it and returns Unit.INSTANCE; a
    // non-String argument would throw ClassCastException.
    final class AccountCallback extends Lambda implements Function1 {
      AccountCallback() {
        super(1);
      }

      public final void onAccountChanged(String account) {
        Intrinsics.checkNotNullParameter(account, "account");
        // The account field's text is stored in the view model through setFirstName.
        RegistrationFragment.getViewModel(RegistrationFragment.this).setFirstName(account);
      }

      @Override
      public Object invoke(Object p1) {
        onAccountChanged((String) p1);
        return Unit.INSTANCE;
      }
    }
    // The watchers are only created here. onResume attaches them to the fields.
    this.accountListener = new AmountTextWatcher(new AccountCallback());
    // Same shape as AccountCallback; forwards surname text to setLastName.
    final class SurnameCallback extends Lambda implements Function1 {
      SurnameCallback() {
        super(1);
      }

      public final void onSurnameChanged(String surname) {
        Intrinsics.checkNotNullParameter(surname, "surname");
        RegistrationFragment.getViewModel(RegistrationFragment.this).setLastName(surname);
      }

      @Override
      public Object invoke(Object p1) {
        onSurnameChanged((String) p1);
        return Unit.INSTANCE;
      }
    }
    this.surnameListener = new AmountTextWatcher(new SurnameCallback());
    // Same shape; forwards email text to setEmail.
    final class EmailCallback extends Lambda implements Function1 {
      EmailCallback() {
        super(1);
      }

      public final void onEmailChanged(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        RegistrationFragment.getViewModel(RegistrationFragment.this).setEmail(email);
      }

      @Override
      public Object invoke(Object p1) {
        onEmailChanged((String) p1);
        return Unit.INSTANCE;
      }
    }
    this.emailListener = new AmountTextWatcher(new EmailCallback());
    // Same shape; forwards password text to setPassword.
    final class PasswordCallback extends Lambda implements Function1 {
      PasswordCallback() {
        super(1);
      }

      public final void onPasswordChanged(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        RegistrationFragment.getViewModel(RegistrationFragment.this).setPassword(password);
      }

      @Override
      public Object invoke(Object p1) {
        onPasswordChanged((String) p1);
        return Unit.INSTANCE;
      }
    }
    this.passwordListener = new AmountTextWatcher(new PasswordCallback());
    // Same shape; forwards the confirmation text to setPasswordConfirmation, kept separate from
    // the password value.
    final class PasswordConfirmCallback extends Lambda implements Function1 {
      PasswordConfirmCallback() {
        super(1);
      }

      public final void onPasswordConfirmChanged(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        RegistrationFragment.getViewModel(RegistrationFragment.this).setPasswordConfirmation(password);
      }

      @Override
      public Object invoke(Object p1) {
        onPasswordConfirmChanged((String) p1);
        return Unit.INSTANCE;
      }
    }
    this.passwordConfirmListener = new AmountTextWatcher(new PasswordConfirmCallback());

  }

  /**
   * Removes the watchers that onResume adds. onResume adds the same instances again each time it runs.
   * Skipping this would leave a field with two copies of its watcher, and each edit would reach
   * the view model twice.
   */
  @Override
  public void onPause() {
    EditText editText;
    // The base class pause runs first, then the watchers are detached.
    super.onPause();

    //TextWatchers :
    editText = ((TextInputLayout) findCachedView(ViewIds.accountLayout)).getEditText();
    // A null edit text here means onResume could not attach a watcher either, so skipping the
    // removal keeps adds and removes matched. The same holds for the four checks below.
    if(editText !=null){
      editText.removeTextChangedListener(this.accountListener);
    }

    editText = ((TextInputLayout) findCachedView(ViewIds.surnameLayout)).getEditText();
    if(editText !=null){
      editText.removeTextChangedListener(this.surnameListener);
    }

    editText = ((TextInputLayout) findCachedView(ViewIds.emailLayout)).getEditText();
    if(editText !=null){
      editText.removeTextChangedListener(this.emailListener);
    }

    editText = ((TextInputLayout) findCachedView(ViewIds.passwordLayout)).getEditText();
    if(editText !=null){
      editText.removeTextChangedListener(this.passwordListener);
    }

    editText = ((TextInputLayout) findCachedView(ViewIds.passwordConfirmLayout)).getEditText();
    if(editText !=null){
      editText.removeTextChangedListener(this.passwordConfirmListener);
    }
  }

  /**
   * Restores the tenant text and the button state from the view model, then attaches the text
   * watchers. Every add here must stay paired with a removal in onPause.
   */
  @Override
  public void onResume() {
    // Everything below repeats on every resume, including returns from the tenant picker or the
    // settings sheet.
    super.onResume();

    RegistrationViewModel vm = viewModel;
    EditText editText;

    if(vm == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm = null;
    }
    // ping and loadTenants are both called on every resume, not only the first.
    vm.ping();

    vm = viewModel;
    if(vm == null){
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm = null;
    }
    vm.loadTenants();

    //Selected tenant:
    vm = viewModel;
    if(vm == null){
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm = null;
    }
    // With no tenant stored, the tenant field keeps whatever text it already has.
    if(vm.getTenant() != null){
      editText = ((TextInputLayout) findCachedView(ViewIds.tenantLayout)).getEditText();
      if (editText != null) {
        vm = viewModel;
        if(vm == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          vm = null;
        }
        TenantData tenant = vm.getTenant();
        // getTenant is read a second time here, and checkNotNull makes a null result fail with an
        // exception instead of a NullPointerException inside getName.
        Intrinsics.checkNotNull(tenant);
        editText.setText(tenant.getName());
      }
    }

    //Consent:
    MaterialButton button;
    button = (MaterialButton) findCachedView(ViewIds.registerButton);
    vm = viewModel;
    if (vm == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm = null;
    }
    // Reads the current consent value directly, so the button matches the stored state without
    // waiting for a consent-checked event.
    button.setEnabled(vm.getConsentGiven());

    //TextWatchers:
    editText = ((TextInputLayout) findCachedView(ViewIds.accountLayout)).getEditText();
    // Watchers are attached only after the stored state has been restored above.
    if(editText !=null){
      editText.addTextChangedListener(this.accountListener);
    }

    editText = ((TextInputLayout) findCachedView(ViewIds.surnameLayout)).getEditText();
    if(editText !=null){
      editText.addTextChangedListener(this.surnameListener);
    }

    editText = ((TextInputLayout) findCachedView(ViewIds.emailLayout)).getEditText();
    if(editText !=null){
      editText.addTextChangedListener(this.emailListener);
    }

    editText = ((TextInputLayout) findCachedView(ViewIds.passwordLayout)).getEditText();
    if(editText !=null){
      editText.addTextChangedListener(this.passwordListener);
    }

    editText = ((TextInputLayout) findCachedView(ViewIds.passwordConfirmLayout)).getEditText();
    if(editText !=null){
      editText.addTextChangedListener(this.passwordConfirmListener);
    }
  }

  @Override
  public void clearCache() {
    // Only the id-to-view map is emptied; the views themselves are untouched.
    this.viewCache.clear();
  }

  /**
   * Example: the first call for registerButton misses the map, finds the view under getView() and
   * stores it, and later calls return the stored view. If getView() is null (no view yet, or
   * already destroyed) or the id is missing from the layout, it returns null and caches nothing,
   * so a later call tries again. Callers cast and dereference the result without a check, so it
   * must only be used while the view exists.
   */
  public View findCachedView(int id) {
    Map<Integer, View> map = this.viewCache;
    View view = map.get(id);

    if (view == null) {
      View rootView = getView();
      View view2 = null;

      if (rootView != null) {
        view2 = rootView.findViewById(id);
        if (view2 != null) {
          map.put(id, view2);
        }
      }
      view = view2;
    }

    return view;
  }

  @Override
  protected int getLayoutId() {
    // The layout id is fixed when the fragment is constructed.
    return this.layoutId;
  }

  @Override
  protected void onViewReady(View view, Bundle bundle) {
    // The order is toolbar (back navigation, registration title), then listeners, then the sheet.
    // Creating the sheet last is harmless because the end icon handler reads bottomSheets only
    // when clicked.
    Intrinsics.checkNotNullParameter(view, "view");

    MaterialToolbar materialToolbar = (MaterialToolbar) findCachedView(ViewIds.toolbar);
    Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
    NavAction navAction = NavAction.BACK;
    String title = getString(StringIds.registration);
    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.registration)");
    initToolbar(materialToolbar, navAction, title);

    bindListeners();

    initBottomSheets();
  }

  @Override
  public void onAfterViewCreated() {
    // Each stream is observed with the view lifecycle owner, so observers stop at onDestroyView
    // and a recreated view registers a fresh set instead of stacking on old ones.
    super.onAfterViewCreated();
    RegistrationViewModel vm = viewModel;
    if (vm == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm = null;
    }
    SingleEventLiveData singleEventLiveData = vm.getPasswordConfirmationError();
    LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
    // Values are cast to Integer resource ids; a value of another type would throw
    // ClassCastException.
    singleEventLiveData.observe(viewLifecycleOwner,value -> showPasswordConfirmationError(this,(Integer) value));

    RegistrationViewModel vm2 = viewModel;
    if (vm2 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm2 = null;
    }
    SingleEventLiveData singleEventLiveData2 = vm2.getPasswordError();
    LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
    singleEventLiveData2.observe(viewLifecycleOwner2,value -> showPasswordError(this,(Integer) value));

    RegistrationViewModel vm3 = viewModel;
    if (vm3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm3 = null;
    }
    SingleEventLiveData singleEventLiveData3 = vm3.getErrorEvent();
    LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
    // This stream's values are cast to String messages, not ids.
    singleEventLiveData3.observe(viewLifecycleOwner3,value -> showErrorDialog(this,(String) value));

    RegistrationViewModel vm4 = viewModel;
    if (vm4 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm4 = null;
    }
    SingleEventLiveData singleEventLiveData4 = vm4.getFirstNameError();
    LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
    // The first-name error is shown on the account layout, matching the account field that feeds
    // setFirstName.
    singleEventLiveData4.observe(viewLifecycleOwner4, value -> showAccountError(this, (Integer) value));

    RegistrationViewModel vm5 = viewModel;
    if (vm5 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm5 = null;
    }
    SingleEventLiveData consentErrorEvent = vm5.getConsentError();
    LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner5, "viewLifecycleOwner");
    consentErrorEvent.observe(viewLifecycleOwner5, value -> showConsentError(this, (Integer) value));

    RegistrationViewModel vm6 = viewModel;
    if (vm6 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm6 = null;
    }
    SingleEventLiveData emailErrorEvent = vm6.getEmailError();
    LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner6, "viewLifecycleOwner");
    emailErrorEvent.observe(viewLifecycleOwner6, value -> showEmailError(this, (Integer) value));

    RegistrationViewModel vm7 = viewModel;
    if (vm7 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm7 = null;
    }
    // Despite its name, this variable holds the last-name error stream, and that stream drives the
    // surname layout.
    SingleEventLiveData consentCheckedEvent = vm7.getLastNameError();
    LifecycleOwner viewLifecycleOwner7 = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner7, "viewLifecycleOwner");
    consentCheckedEvent.observe(viewLifecycleOwner7, value -> showSurnameError(this, (Integer) value));

    RegistrationViewModel vm8 = viewModel;
    if (vm8 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm8 = null;
    }
    SingleEventLiveData tenantErrorEvent = vm8.getTenantError();
    LifecycleOwner viewLifecycleOwner8 = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner8, "viewLifecycleOwner");
    tenantErrorEvent.observe(viewLifecycleOwner8, value -> showTenantError(this, (Integer) value));

    RegistrationViewModel vm9 = viewModel;
    if (vm9 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      vm9 = null;
    }
    // The consent-checked stream enables or disables the register button.
    SingleEventLiveData registerEnabledEvent = vm9.getConsentChecked();
    LifecycleOwner viewLifecycleOwner9 = getViewLifecycleOwner();
    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner9, "viewLifecycleOwner");
    registerEnabledEvent.observe(viewLifecycleOwner9, value -> setRegisterEnabled(this, (Boolean) value));
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    // The factory comes from RegistrationViewModel.Companion.getFactory().invoke() and is used to
    // build the view model.
    ViewModelProvider.Factory factory = (ViewModelProvider.Factory) RegistrationViewModel.Companion.getFactory().invoke();
    //ViewModel creating:
    this.viewModel = (RegistrationViewModel) new ViewModelProvider(this, factory).get(RegistrationViewModel.class);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The cache is cleared after the base teardown so no destroyed view stays reachable through
    // findCachedView.
    clearCache();
  }
}
