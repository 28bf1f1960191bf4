/*
 * Drives a two-field PIN entry screen. Text typed into the PIN and confirmation EditTexts reaches
 * PinViewModel.setFirstPin and setSecondPin through two AmountTextWatcher callbacks. The view
 * model answers through LiveData that paints ten PinView indicators, toggles the mismatch error,
 * shows error alerts, clears the inputs on a reset event and, on a success event, offers biometric
 * login. The view model is created in onCreate, the watchers and click listeners are built in
 * onViewReady, and the observers are registered in onAfterViewCreated. The watchers are attached
 * only between onResume and onPause, and views come from a per-view cache that onDestroyView
 * empties.
 */
package app.pin3;

import app.sheet.BaseFragment;
import app.sheet.NavAction;

import app.support2.SingleEventLiveData;
import app.support2.ViewUtils;

import app.text.AmountTextWatcher;
import app.text.BiometricHelper;

import kotlin.Unit;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.functions.Function1;

import java.util.LinkedHashMap;
import java.util.Map;

import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

import ru.pelveza.ui.view.PinView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * PIN setup screen.
 *
 * <p>Responsibilities:
 * - Capture the PIN and its confirmation, show the mismatch error.
 * - Offer to enable biometric login once setup succeeds.
 * - Clear inputs when the view model requests a reset.
 */
public final class PinSetupFragment extends BaseFragment {

    /**
     * Fixed layout resource id, reported through getLayoutId.
     */
    private final int layoutId = LayoutIds.fragment_pin_setup;
    /**
     * Maps a view id (boxed as an Integer key) to the View found for it in the current hierarchy.
     * findViewCached fills it lazily and clearCache empties it, so after onDestroyView no entry
     * points into a destroyed view tree.
     */
    public Map viewCache;
    private PinViewModel viewModel;
    /**
     * Watchers for the PIN and confirmation fields. They are built in onViewReady, attached in
     * onResume and detached in onPause, so each field has its watcher registered at most once at a
     * time.
     */
    private AmountTextWatcher pinListener;
    private AmountTextWatcher retryListener;

    public PinSetupFragment() {
        super();
        this.viewCache = new LinkedHashMap();
    }

    /**
     * Static accessor through which the local callback classes read the view model. It yields null
     * until onCreate has assigned it, and the callers turn that null into an exception.
     */
    public static final PinViewModel getViewModel(PinSetupFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Returns the cached view for id, or finds it under getView() and caches it. It returns null
     * when the fragment has no view yet or the id is absent from the hierarchy. Such misses are
     * not stored, so a later call made after inflation still finds the view.
     */
    public View findViewCached(int id) {
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View content = getView();
            if (content == null) return null;
            View view1 = content.findViewById(id);
            if (view1 == null) return null;
            this.viewCache.put(id, view1);
            return view1;
        }
        return view;
    }

    @Override
    public void clearCache() {
        // Called from onDestroyView; dropping every entry keeps findViewCached from handing back
        // views of an old hierarchy once a new view is created.
        this.viewCache.clear();
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // The toolbar has to be in the inflated layout; a null from findViewCached fails the check
        // before initToolbar runs.
        MaterialToolbar toolbar = (MaterialToolbar) findViewCached(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        NavAction action = NavAction.NONE;
        String string = getString(StringIds.pin_setup_title_toolbar);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pin_setup_title_toolbar)");
        initToolbar(toolbar, action, string);

        // Wraps the PIN field handler as a Kotlin Function1 for AmountTextWatcher. Lambda(1)
        // records the arity, and invoke casts the untyped argument to String, calls handle and
        // returns Unit.
        final class PinInputCallback extends Lambda implements Function1 {
            PinInputCallback() {
                super(1);
            }

            public final void handle(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PinViewModel pinViewModel = PinSetupFragment.getViewModel(PinSetupFragment.this);
                // throwUninitializedPropertyAccessException always throws, so the null assignment
                // after it never runs; the same guard precedes every viewModel read in this class.
                if (pinViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    pinViewModel = null;
                }
                // Example: once the text reaches "12345", the view model stores it first, then the
                // exact length check of 5 moves focus and the keyboard to the confirmation field.
                // A length of 4 or 6 leaves focus where it is.
                pinViewModel.setFirstPin(it);
                // Move on to the confirmation field once the whole PIN is entered
                if (it.length() == 5) {
                    ((EditText) PinSetupFragment.this.findViewCached(ViewIds.pinRetryInput)).requestFocus();
                    ViewUtils.showKeyboard((EditText) PinSetupFragment.this.findViewCached(ViewIds.pinRetryInput));
                }
            }

            @Override
            public Object invoke(Object o) {
                handle((String) o);
                return Unit.INSTANCE;
            }
        }
        this.pinListener = new AmountTextWatcher(new PinInputCallback());

        // Same adapter for the confirmation field, forwarding its text to setSecondPin.
        final class RetryInputCallback extends Lambda implements Function1 {
            RetryInputCallback() {
                super(1);
            }

            public final void handle(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PinViewModel pinViewModel = PinSetupFragment.getViewModel(PinSetupFragment.this);
                if (pinViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    pinViewModel = null;
                }
                // Example: deleting the last confirmation digit yields "", which is still
                // forwarded to the view model before focus returns to the PIN field. Any non-empty
                // text leaves focus alone.
                pinViewModel.setSecondPin(it);
                // Go back to the first field when the confirmation is cleared
                if (it.length() == 0) {
                    ((EditText) PinSetupFragment.this.findViewCached(ViewIds.pinInput)).requestFocus();
                    ViewUtils.showKeyboard((EditText) PinSetupFragment.this.findViewCached(ViewIds.pinInput));
                }
            }

            @Override
            public Object invoke(Object o) {
                handle((String) o);
                return Unit.INSTANCE;
            }
        }
        // Tapping either row container focuses its field and opens the keyboard, and the continue
        // button calls continueSetup. These listeners are set once per created view, unlike the
        // text watchers, which follow onResume and onPause.
        this.retryListener = new AmountTextWatcher(new RetryInputCallback());

        ((LinearLayout) findViewCached(ViewIds.pinContainer)).setOnClickListener((view4) -> focusPinField(this, view4));
        ((LinearLayout) findViewCached(ViewIds.pinRetryContainer)).setOnClickListener((view3) -> focusRetryField(this, view3));
        ((MaterialButton) findViewCached(ViewIds.pinContinueButton)).setOnClickListener((view2) -> onResetClick(this, view2));
    }

    /**
     * Subscribes the screen to the view model. Every observer is bound to getViewLifecycleOwner,
     * so it is dropped along with the view instead of piling up on the fragment's longer
     * lifecycle. The five PIN digit states feed pinView1 to pinView5 in order, and the five
     * confirmation states feed pinRetryView1 to pinRetryView5 in order.
     */
    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();

        PinViewModel vm = this.viewModel;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        }
        vm.getFirstDigitState().observe(getViewLifecycleOwner(), given0 -> setPinFourthState(this, (PinView.PinState) given0));

        PinViewModel vm2 = this.viewModel;
        if (vm2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm2 = null;
        }
        vm2.getSecondDigitState().observe(getViewLifecycleOwner(), given0 -> setPinFifthState(this, (PinView.PinState) given0));

        PinViewModel vm3 = this.viewModel;
        if (vm3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm3 = null;
        }
        vm3.getThirdDigitState().observe(getViewLifecycleOwner(), given0 -> setPinSixthState(this, (PinView.PinState) given0));

        PinViewModel vm4 = this.viewModel;
        if (vm4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm4 = null;
        }
        vm4.getFourthDigitState().observe(getViewLifecycleOwner(), given0 -> setPinSeventhState(this, (PinView.PinState) given0));

        PinViewModel vm5 = this.viewModel;
        if (vm5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm5 = null;
        }
        vm5.getFifthDigitState().observe(getViewLifecycleOwner(), given0 -> setPinEighthState(this, (PinView.PinState) given0));

        PinViewModel vm6 = this.viewModel;
        if (vm6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm6 = null;
        }
        vm6.getConfirmDigitState1().observe(getViewLifecycleOwner(), given0 -> setPinNinthState(this, (PinView.PinState) given0));

        PinViewModel vm7 = this.viewModel;
        if (vm7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm7 = null;
        }
        vm7.getConfirmDigitState2().observe(getViewLifecycleOwner(), given0 -> setPinTenthState(this, (PinView.PinState) given0));

        PinViewModel vm8 = this.viewModel;
        if (vm8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm8 = null;
        }
        vm8.getConfirmDigitState3().observe(getViewLifecycleOwner(), given0 -> setPinTopState(this, (PinView.PinState) given0));

        PinViewModel vm9 = this.viewModel;
        if (vm9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm9 = null;
        }
        vm9.getConfirmDigitState4().observe(getViewLifecycleOwner(), given0 -> setPinSecondState(this, (PinView.PinState) given0));

        PinViewModel vm10 = this.viewModel;
        if (vm10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm10 = null;
        }
        vm10.getConfirmDigitState5().observe(getViewLifecycleOwner(), given0 -> setPinThirdState(this, (PinView.PinState) given0));

        PinViewModel vm11 = this.viewModel;
        if (vm11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm11 = null;
        }
        // The mismatch flag shows or hides the error text, and a true value also asks the view
        // model for its delayed reset.
        vm11.getPinMismatchLive().observe(getViewLifecycleOwner(), given0 -> showRetryError(this, (Boolean) given0));

        PinViewModel vm12 = this.viewModel;
        if (vm12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm12 = null;
        }
        vm12.getErrorMessageLive().observe(getViewLifecycleOwner(), given0 -> showErrorDialog(this, (String) given0));

        PinViewModel vm13 = this.viewModel;
        if (vm13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm13 = null;
        }
        // The reset event clears both fields; its Unit value carries no data.
        SingleEventLiveData resetEvent = vm13.getResetEvent();
        LifecycleOwner resetOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(resetOwner, "viewLifecycleOwner");
        resetEvent.observe(resetOwner, given0 -> clearPinInputs(this, (Unit) given0));

        PinViewModel vm14 = this.viewModel;
        if (vm14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm14 = null;
        }
        // The success event carries a Boolean that decides whether biometric login is offered; see
        // onBiometricToggled.
        SingleEventLiveData successEvent = vm14.getSuccessEvent();
        LifecycleOwner successOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(successOwner, "viewLifecycleOwner");
        successEvent.observe(successOwner, given0 -> onBiometricToggled(this, (Boolean) given0));
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // A ViewModelProvider scoped to this fragment returns the same PinViewModel from the
        // fragment's ViewModelStore and builds it through the factory only when none is stored
        // yet. This has to happen before onAfterViewCreated and the callbacks run, because they
        // all throw while viewModel is null.
        this.viewModel = (PinViewModel) new ViewModelProvider(this, (ViewModelProvider.Factory) PinViewModel.Companion.getFactory().invoke()).get(PinViewModel.class);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detaching here pairs with onResume. Without it, the next onResume would add the same
        // watcher again, and every text change would reach the view model twice.
        TextView z = (TextView) ((EditText) findViewCached(ViewIds.pinInput));
        AmountTextWatcher amountTextWatcher = this.pinListener;
        if (amountTextWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinListener");
            amountTextWatcher = null;
        }
        z.removeTextChangedListener(amountTextWatcher);

        TextView z2 = (TextView) ((EditText) findViewCached(ViewIds.pinRetryInput));
        AmountTextWatcher amountTextWatcher2 = this.retryListener;
        if (amountTextWatcher2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryListener");
            amountTextWatcher2 = null;
        }
        z2.removeTextChangedListener(amountTextWatcher2);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-attaching on each resume restores input handling after onPause. pinListener and
        // retryListener must already exist, so onViewReady has to have run before the first
        // onResume or this throws.
        TextView z = (TextView) ((EditText) findViewCached(ViewIds.pinInput));
        AmountTextWatcher amountTextWatcher = this.pinListener;
        if (amountTextWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinListener");
            amountTextWatcher = null;
        }
        z.addTextChangedListener(amountTextWatcher);

        TextView z2 = (TextView) ((EditText) findViewCached(ViewIds.pinRetryInput));
        AmountTextWatcher amountTextWatcher2 = this.retryListener;
        if (amountTextWatcher2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryListener");
            amountTextWatcher2 = null;
        }
        z2.addTextChangedListener(amountTextWatcher2);

        ((EditText) findViewCached(ViewIds.pinInput)).requestFocus();
        // Together with the focus request above, every resume returns the user to the first PIN
        // field with the keyboard open, whichever field was active before.
        ViewUtils.showKeyboard((EditText) findViewCached(ViewIds.pinInput));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache so the next view hierarchy is looked up afresh.
        clearCache();
    }

    /**
     * Click handler for the PIN row, so a tap anywhere on the row, not only on the EditText,
     * starts PIN entry.
     */
    private static final void focusPinField(PinSetupFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((EditText) this$0.findViewCached(ViewIds.pinInput)).requestFocus();
        ViewUtils.showKeyboard((EditText) this$0.findViewCached(ViewIds.pinInput));
    }

    private static final void focusRetryField(PinSetupFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((EditText) this$0.findViewCached(ViewIds.pinRetryInput)).requestFocus();
        ViewUtils.showKeyboard((EditText) this$0.findViewCached(ViewIds.pinRetryInput));
    }

    /**
     * Continue button handler; continueSetup in the view model decides the next step, and nothing
     * here changes the views directly.
     */
    private static final void onResetClick(PinSetupFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinViewModel pinViewModel = this$0.viewModel;
        if (pinViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pinViewModel = null;
        }
        pinViewModel.continueSetup();
    }

    /**
     * Each of these ten setters paints one PinView from its LiveData value, and a null value falls
     * back to EMPTY, which clears the indicator. setPinTopState, setPinSecondState and
     * setPinThirdState drive confirmation indicators 3 to 5. setPinFourthState through
     * setPinEighthState drive PIN indicators 1 to 5, and setPinNinthState and setPinTenthState
     * drive confirmation indicators 1 and 2.
     */
    private static final void setPinTopState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinRetryView3);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinSecondState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinRetryView4);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinThirdState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinRetryView5);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinFourthState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinView1);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinFifthState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinView2);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinSixthState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinView3);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinSeventhState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinView4);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinEighthState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinView5);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinNinthState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinRetryView1);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    private static final void setPinTenthState(PinSetupFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinRetryView2);
        PinView.PinState pinState2 = pinState;
        if (pinState2 == null) pinState2 = PinView.PinState.EMPTY;
        pinView.setState(pinState2);
    }

    /**
     * Shows or hides the mismatch text. A null value is rejected by the check before the
     * visibility changes. When the value is true, the view model is also asked for its delayed
     * reset.
     */
    private static final void showRetryError(PinSetupFragment this$0, Boolean isError) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextView retryError = (TextView) this$0.findViewCached(ViewIds.pinRetryErrorView);
        Intrinsics.checkNotNullExpressionValue(retryError, "pinRetryErrorView");
        Intrinsics.checkNotNullExpressionValue(isError, "isError");
        ViewUtils.setVisible(retryError, isError.booleanValue());
        if (isError.booleanValue()) {
            PinViewModel pinViewModel = this$0.viewModel;
            if (pinViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                pinViewModel = null;
            }
            pinViewModel.resetAfterDelay();
        }
    }

    /**
     * Shows the message under the error title; a null message is shown as an empty body instead of
     * failing.
     */
    private static final void showErrorDialog(PinSetupFragment this$0, String message) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String string = this$0.getString(StringIds.error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error)");
        this$0.showAlert(string, message == null ? "" : message);
    }

    /**
     * Handles the reset event. Setting null text empties both fields, then focus and the keyboard
     * return to the first field so entry starts over.
     */
    private static final void clearPinInputs(PinSetupFragment this$0, Unit it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ((EditText) this$0.findViewCached(ViewIds.pinInput)).setText(null);
        ((EditText) this$0.findViewCached(ViewIds.pinRetryInput)).setText(null);
        ((EditText) this$0.findViewCached(ViewIds.pinInput)).requestFocus();
        ViewUtils.showKeyboard((EditText) this$0.findViewCached(ViewIds.pinInput));
    }

    /**
     * Handles the success event, and only a true value acts. If biometrics are available, the user
     * is asked whether to enable them; otherwise setup finishes at once. A false value does
     * nothing here.
     */
    private static final void onBiometricToggled(PinSetupFragment this$0, boolean isOn) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (isOn) {
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            if (this$0.isBiometricAvailable(requireContext)) {
                this$0.showBiometricPrompt();
            } else {
                PinViewModel pinViewModel = this$0.viewModel;
                if (pinViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    pinViewModel = null;
                }
                pinViewModel.finishSetup();
            }
        }
    }

    /**
     * Delegates to BiometricHelper.canAuthenticate; it is checked both before the dialog is
     * offered and again before authentication starts.
     */
    private final boolean isBiometricAvailable(Context context) {
        return BiometricHelper.INSTANCE.canAuthenticate(context);
    }

    /**
     * Offers biometric login in a Material dialog. The positive button leads to onBiometricEnable
     * and the negative one to onBiometricDecline, and each of those dismisses the dialog itself.
     */
    private final void showBiometricPrompt() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("Биометрическая авторизация")
                .setMessage("Хотите ли вы осуществлять вход в приложение с помощью биометрии?")
                .setPositiveButton("Да", (dialog, which) -> onBiometricEnable(this, dialog, which)).setNegativeButton(getString(StringIds.decline), (dialog, which) -> onBiometricDecline(this, dialog, which)).show();
    }

    /**
     * The user accepted: finishSession runs on the view model first, then authentication starts,
     * and the dialog is dismissed last.
     */
    private static final void onBiometricEnable(PinSetupFragment this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinViewModel pinViewModel = this$0.viewModel;
        if (pinViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pinViewModel = null;
        }
        pinViewModel.finishSession();
        Context requireContext = this$0.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this$0.startBiometricAuth(requireContext);
        dialog.dismiss();
    }

    /**
     * Starts biometric authentication only if it is still available; otherwise it does nothing. A
     * successful result calls verifyCurrentPin. The third callback given to createPrompt is
     * PinSetupNoOp, so whatever the helper reports through it is ignored.
     */
    private final void startBiometricAuth(Context context) {
        if (isBiometricAvailable(context)) {
            BiometricHelper biometricHelper = BiometricHelper.INSTANCE;
            final class BiometricSuccessCallback extends Lambda implements Function1 {
                BiometricSuccessCallback() {
                    super(1);
                }

                public final void handle(BiometricPrompt.AuthenticationResult it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    PinViewModel pinViewModel = PinSetupFragment.getViewModel(PinSetupFragment.this);
                    if (pinViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        pinViewModel = null;
                    }
                    pinViewModel.verifyCurrentPin();
                }

                @Override
                public Object invoke(Object o) {
                    handle((BiometricPrompt.AuthenticationResult) o);
                    return Unit.INSTANCE;
                }
            }
            biometricHelper.authenticate(
                biometricHelper.createPrompt(this, new BiometricSuccessCallback(), PinSetupNoOp.instance),
                this
            );
        }
    }

    /**
     * The user declined: setup finishes without biometrics, the same call made when biometrics are
     * unavailable.
     */
    private static final void onBiometricDecline(PinSetupFragment this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinViewModel pinViewModel = this$0.viewModel;
        if (pinViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            pinViewModel = null;
        }
        pinViewModel.finishSetup();
        dialog.dismiss();
    }
}
