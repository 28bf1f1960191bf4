/*
 * Runs the login screen and keeps its fields, errors and buttons in step with an AccountViewModel.
 * onCreate obtains that view model from its factory and obtains the shared CheckoutViewModel; both
 * must exist before any later callback, or the Kotlin uninitialized-property check throws.
 * onViewReady seeds account info, fills both fields from the view model, builds text watchers that
 * push edits back, and wires the buttons. onResume attaches the watchers and onPause detaches
 * them. onAfterViewCreated observes errors, messages, navigation and demo mode on the view's
 * lifecycle. Views are found through findCachedView.
 */
package account.model;

import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.sheet.ScopedComponent;

import checkout.CheckoutViewModel;

import app.text.AmountTextWatcher;
import text.SwitchBinder;

import app.support2.SingleEventLiveData;
import app.support2.ViewUtils;

import kotlin.Unit;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public final class LoginFragment extends BaseFragment {
    private AccountViewModel viewModel;
    private CheckoutViewModel rootViewModel;
    /**
     * Created in onViewReady and attached or detached around resume and pause; the same instance
     * must be used for both calls or removal does nothing.
     */
    private AmountTextWatcher emailListener;
    private AmountTextWatcher passwordListener;
    private final int layoutId = LayoutIds.fragment_login;

    public LoginFragment() {
        super();
        // The cache is created here rather than at its declaration so findCachedView can use it
        // from the first lookup.
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added first because the window only paints the status
     * bar colour when it draws the system bar backgrounds itself.
     */
    private final void setupWindow() {
        Window window = requireActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
    }

    /**
     * Runs at the end of onViewReady, so the view model is already assigned when any of these
     * handlers fire.
     */
    private final void setupListeners() {
        LoginFragment fragment = this;
        ((FloatingActionButton)findCachedView(ViewIds.fab)).setOnClickListener((View view) -> onFabClick(fragment, view));
        ((MaterialButton)findCachedView(ViewIds.button_guest)).setOnClickListener((View view) -> onGuestClick(fragment, view));
        ((MaterialButton)findCachedView(ViewIds.button_forgot)).setOnClickListener((View view) -> onForgotClick(fragment, view));
        ((MaterialButton)findCachedView(ViewIds.button_login)).setOnClickListener((View view) -> onLoginClick(fragment, view));
        ((MaterialCheckBox)findCachedView(ViewIds.checkbox)).setOnCheckedChangeListener((CompoundButton button, boolean checked) -> onCheckChanged(button, checked));
        // The switch view is checked for null before SwitchBinder is given it, so a layout without
        // it fails here with the view id's name.
        View view = findCachedView(ViewIds.demo_switch);
        Intrinsics.checkNotNullExpressionValue(view, "demo_switch");

        // Adapts the two-argument callback from SwitchBinder to onDemoChanged, unboxing the index
        // and the checked flag.
        final class SwitchListener extends Lambda implements Function2 {
            SwitchListener() {
                super(2);
            }

            @Override
            public Object invoke(Object first, Object second) {
                onDemoChanged(((Number) first).intValue(), (Boolean) second);
                return Unit.INSTANCE;
            }

            public final void onDemoChanged(int index, boolean checked) {
                // Only the combination of index 3 and checked starts demo mode; any other index,
                // or an unchecked state, is ignored.
                if (index == 3 && checked) {
                    AccountViewModel model = getViewModel(LoginFragment.this);
                    if (model == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        model = null;
                    }
                    model.activateDemo();
                }
            }
        }

        SwitchListener listener = new SwitchListener();
        new SwitchBinder(view, listener);
    }

    /**
     * Each click handler is static and receives the fragment explicitly, and each only forwards to
     * one view model action; the view model decides what happens next.
     */
    private static final void onFabClick(LoginFragment $this, View view) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        AccountViewModel model = $this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        model.navigateToRegistration();
    }

    private static final void onGuestClick(LoginFragment $this, View view) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        AccountViewModel model = $this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        model.navigateToMain();
    }

    private static final void onForgotClick(LoginFragment $this, View view) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        AccountViewModel model = $this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        model.navigateToSupport();
    }

    /**
     * Login does not read the fields here; the watchers have already copied both values into the
     * view model, which validates them.
     */
    private static final void onLoginClick(LoginFragment $this, View view) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        AccountViewModel model = $this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        model.validateInput();
    }

    private static final void onCheckChanged(CompoundButton buttonView, boolean bl) {
    }

    /**
     * A null resource id clears the field's error; otherwise the id is resolved to text, so the
     * view model sends ids, not strings.
     */
    private static final void showEmailError(LoginFragment $this, Integer res) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        ((TextInputLayout)$this.findCachedView(ViewIds.input_email))
                .setError(res == null ? null : $this.getString(res.intValue()));
    }

    private static final void showPasswordError(LoginFragment $this, Integer res) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        ((TextInputLayout)$this.findCachedView(ViewIds.input_password))
                .setError(res == null ? null : $this.getString(res.intValue()));
    }

    /**
     * Every message from the single-event stream opens a dialog titled with the error string, so a
     * message is shown once rather than again after recreation.
     */
    private static final void showErrorDialog(LoginFragment $this, String it) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        String title = $this.getString(StringIds.error);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error)");
        $this.showDialog(title, it);
    }

    /**
     * Called for every navigation event, so the keyboard is closed before the screen changes.
     */
    private static final void hideKeyboard(LoginFragment $this, Unit it) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ViewUtils.hideKeyboard($this);
    }

    private static final void updateDemoLabel(LoginFragment this$0, Boolean demoMode) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView textView = (TextView)this$0.findCachedView(ViewIds.demo_label);
        Intrinsics.checkNotNullExpressionValue(textView, "demo_label");
        // Comparing with Boolean.TRUE makes a null value hide the label just as false does.
        ViewUtils.setVisible(textView, Intrinsics.areEqual(demoMode, Boolean.TRUE));
    }

    // Gives the local listener classes access to the view model field.
    public static final AccountViewModel getViewModel(LoginFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        AccountViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        // Account info is fetched again on every resume, not only on first display.
        model.fetchAccountInfo();
        setupWindow();
        // Watchers are added here and removed in onPause so that each resume adds exactly one
        // copy; a missing EditText is skipped.
        EditText editText = (((TextInputLayout)findCachedView(ViewIds.input_email)).getEditText());
        if (editText != null) {
            AmountTextWatcher watcher = emailListener;
            if (watcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailListener");
                watcher = null;
            }
            editText.addTextChangedListener(watcher);
        }
        editText = (((TextInputLayout)findCachedView(ViewIds.input_password)).getEditText());
        if (editText != null) {
            AmountTextWatcher watcher = passwordListener;
            if (watcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("passwordListener");
                watcher = null;
            }
            editText.addTextChangedListener(watcher);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removal mirrors onResume, so edits made while the fragment is paused never reach the
        // view model.
        EditText editText = ((TextInputLayout)findCachedView(ViewIds.input_email)).getEditText();
        AmountTextWatcher watcher = null;
        if (editText != null) {
            AmountTextWatcher watcher1 = emailListener;
            if (watcher1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailListener");
                watcher1 = null;
            }
            editText.removeTextChangedListener(watcher1);
        }
        editText = ((TextInputLayout)findCachedView(ViewIds.input_password)).getEditText();
        if (editText != null) {
            AmountTextWatcher watcher2 = passwordListener;
            if (watcher2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("passwordListener");
            } else {
                watcher = watcher2;
            }
            editText.removeTextChangedListener(watcher);
        }
    }

    @Override
    public void clearCache() {
        viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Called with the inflated view; the order of steps matters because the watchers built here
     * are attached later in onResume.
     */
    @Override
    protected void onViewReady(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        AccountViewModel model = viewModel;
        AccountViewModel accountViewModel = null;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        CheckoutViewModel checkoutViewModel = rootViewModel;
        if (checkoutViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
            checkoutViewModel = null;
        }
        // The account info starts from the discount held by the shared checkout view model.
        model.setAccountInfo(checkoutViewModel.getDiscount());
        MaterialToolbar toolbar = (MaterialToolbar)this.findCachedView(ViewIds.toolbar_login);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar_login");
        initToolbar(toolbar, NavAction.NONE);

        // The fields are filled before the watchers exist and before they are attached, so
        // restoring the text does not echo back into the view model.
        EditText editText = ((TextInputLayout)findCachedView(ViewIds.input_email)).getEditText();
        if (editText != null) {
            AccountViewModel model2 = viewModel;
            if (model2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model2 = null;
            }
            editText.setText(model2.getEmail());
        }

        final class EmailWatcher extends Lambda implements Function1 {
            EmailWatcher() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onEmailChanged((String) obj);
                return Unit.INSTANCE;
            }

            public final void onEmailChanged(String email) {
                Intrinsics.checkNotNullParameter(email, "email");
                AccountViewModel model = getViewModel(LoginFragment.this);
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                model.setEmail(email);
            }
        }

        // Wraps the email callback in AmountTextWatcher, which passes the field's text as a String
        // to EmailWatcher.invoke.
        emailListener = new AmountTextWatcher(new EmailWatcher());

        editText = ((TextInputLayout)this.findCachedView(ViewIds.input_password)).getEditText();
        if (editText != null) {
            accountViewModel = viewModel;
            if (accountViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                accountViewModel = null;
            }
            editText.setText(accountViewModel.getPassword());
        }

        // Same pattern as EmailWatcher: forwards each password change to the view model.
        final class PasswordWatcher extends Lambda implements Function1 {
            PasswordWatcher() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onPasswordChanged((String) obj);
                return Unit.INSTANCE;
            }

            public final void onPasswordChanged(String password) {
                Intrinsics.checkNotNullParameter(password, "password");
                AccountViewModel model = getViewModel(LoginFragment.this);
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                model.setPassword(password);
            }
        }

        passwordListener = new AmountTextWatcher(new PasswordWatcher());

        // Listener setup comes last, after the fields and watchers are ready.
        setupListeners();
    }

    @Override
    public void onAfterViewCreated() {
        AccountViewModel model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        // All observers use the view lifecycle owner, so they stop when the view is destroyed and
        // are not doubled when it is recreated.
        model.getEmailErrorLive().observe(this.getViewLifecycleOwner(), res -> showEmailError(this, (Integer) res));

        model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        model.getPasswordErrorLive().observe(this.getViewLifecycleOwner(), res -> showPasswordError(this, (Integer) res));

        model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        // The account data stream carries error messages for the dialog, delivered once per event.
        SingleEventLiveData liveData = model.getAccountData();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        liveData.observe(lifecycleOwner, it -> showErrorDialog(this, (String) it));

        ScopedComponent component = viewModel;
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            component = null;
        }
        // The navigator comes from the ScopedComponent type, which the view model is assigned to
        // here.
        liveData = component.getNavigator();
        lifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
        liveData.observe(lifecycleOwner, it -> hideKeyboard(this, (Unit) it));

        model = viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            model = null;
        }
        // Shows or hides the demo label whenever the demo flag changes.
        model.getDemoMode().observe(this.getViewLifecycleOwner(), demoMode -> updateDemoLabel(this, (Boolean) demoMode));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views of the destroyed hierarchy, so a recreated view is looked
        // up fresh instead of returning stale references.
        this.clearCache();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory supplied by AccountViewModel builds the model, scoped to this fragment, so
        // it survives configuration changes.
        ViewModelProvider provider = new ViewModelProvider(
                this,
                AccountViewModel.Companion.getFactory().invoke()
        );

        viewModel = provider.get(AccountViewModel.class);
        // The checkout view model is obtained through its companion helper, which is given this
        // fragment.
        rootViewModel = CheckoutViewModel.companion.of(this);

    }

    /**
     * Returns the view for an id, first from the cache and otherwise from the fragment's root
     * view; returns null when there is no root view or no such id.
     */
    public View findCachedView(int viewId) {
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View parentView = this.getView();
            if (parentView != null) {
                view = parentView.findViewById(viewId);
                // Only found views are cached, so a missing id is searched again on the next call.
                if (view != null)
                    viewCache.put(viewId, view);
            }
        }
        return view;
    }

    public Map viewCache;

}
