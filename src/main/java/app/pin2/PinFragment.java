/*
 * Drives a PIN entry screen with five indicator dots and an optional biometric shortcut. Keys on
 * the KeyboardView go to PinViewModel, whose five indicator LiveData values redraw the five
 * PinView dots. A result event shakes the dots and removes digits, a lock event logs out, and a
 * successful biometric prompt submits the current PIN. Both view models are obtained in onCreate,
 * and the callbacks that read them throw UninitializedPropertyAccessException if they are unset.
 * Views are looked up through a per-view cache that is emptied in onDestroyView, and the keyboard
 * listener exists only between onResume and onPause.
 */
package app.pin2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.sheet.BaseFragment;
import app.support2.SingleEventLiveData;
import app.text.BiometricHelper;
import checkout.CheckoutViewModel;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import res.ColorIds;
import res.LayoutIds;
import res.ViewIds;

import ru.pelveza.ui.view.KeyboardView;
import ru.pelveza.ui.view.PinView;

public final class PinFragment extends BaseFragment {
    /**
     * Set in onCreate from a ViewModelProvider scoped to this fragment; each use checks it for
     * null first.
     */
    private PinViewModel viewModel;
    /**
     * Resolved in onCreate through CheckoutViewModel.Companion.resolveFrom and read only in
     * onViewReady, which takes its getDiscount() value from it.
     */
    private CheckoutViewModel rootViewModel;
    /**
     * Handed to the base fragment through getLayoutId.
     */
    private final int layoutRes = LayoutIds.fragment_pin;

    /**
     * Maps boxed view ids to views found in the current view hierarchy. findViewCached fills it,
     * and clearCache empties it when the view is destroyed, so no cached view outlives its
     * hierarchy.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Observer for the first indicator. A null state is drawn as EMPTY rather than passed on. The
     * next four methods do the same for dots two to five.
     */
    private static final void updatePin1State(PinFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinInput1);
        if (pinState == null) {
            pinState = PinView.PinState.EMPTY;
        }
        pinView.setState(pinState);
    }

    private static final void updatePin2State(PinFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinInput2);
        if (pinState == null) {
            pinState = PinView.PinState.EMPTY;
        }
        pinView.setState(pinState);
    }

    private static final void updatePin3State(PinFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinInput3);
        if (pinState == null) {
            pinState = PinView.PinState.EMPTY;
        }
        pinView.setState(pinState);
    }

    private static final void updatePin4State(PinFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinInput4);
        if (pinState == null) {
            pinState = PinView.PinState.EMPTY;
        }
        pinView.setState(pinState);
    }

    private static final void updatePin5State(PinFragment this$0, PinView.PinState pinState) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinView pinView = (PinView) this$0.findViewCached(ViewIds.pinInput5);
        if (pinState == null) {
            pinState = PinView.PinState.EMPTY;
        }
        pinView.setState(pinState);
    }

    /**
     * Handler for resultEvent. The String payload is only checked for null and is otherwise
     * unused. In all, one event calls deleteDigit twice: once here, right away, and once from
     * ResetPinAction when the fifth dot's shake ends.
     */
    private static final void resetPins(PinFragment this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        PinViewModel pinViewModel = this$0.viewModel;
        if (pinViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        pinViewModel.deleteDigit();
        // Each dot shakes; the fifth one's end of the shake deletes again.
        ((PinView) this$0.findViewCached(ViewIds.pinInput1)).shake(null);
        ((PinView) this$0.findViewCached(ViewIds.pinInput2)).shake(null);
        ((PinView) this$0.findViewCached(ViewIds.pinInput3)).shake(null);
        ((PinView) this$0.findViewCached(ViewIds.pinInput4)).shake(null);

        // Вызывается после сброса последнего индикатора
        final class ResetPinAction extends Lambda implements Function0 {
            ResetPinAction() {
                super(0);
            }

            public final void run() {
                PinViewModel pinViewModel = this$0.viewModel;
                if (pinViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                pinViewModel.deleteDigit();
            }

            /**
             * Adapts run to the Function0 shape that shake accepts, returning Unit.
             */
            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }
        ((PinView) this$0.findViewCached(ViewIds.pinInput5)).shake(new ResetPinAction());
    }

    /**
     * The lock count is not read. Any lock event logs out.
     */
    private static final void onFailureCountChanged(PinFragment this$0, int it) {
        // Registered on getLockEvent in onAfterViewCreated, which unboxes the event value from
        // Number before calling here.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinViewModel pinViewModel = this$0.viewModel;
        if (pinViewModel != null) {
            pinViewModel.logout();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Does nothing when canUseBiometric is false. Otherwise it builds a prompt tied to this
     * fragment with the two callbacks below and starts it at once. Both onBiometricReady and the
     * keyboard's backspace key lead here.
     */
    private final void showBiometricPrompt(Context context) {
        if (canUseBiometric(context)) {
            BiometricHelper helper = BiometricHelper.INSTANCE;

            // Wraps the success handler as a one-argument Kotlin function; invoke casts its
            // argument to AuthenticationResult before calling run.
            final class BiometricSuccessCallback extends Lambda implements Function1 {
                BiometricSuccessCallback() {
                    super(1);
                }

                /**
                 * Success submits whichever PIN the model holds at that moment. The
                 * AuthenticationResult is only checked for null.
                 */
                public final void run(BiometricPrompt.AuthenticationResult it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    PinViewModel pinViewModel = PinFragment.this.viewModel;
                    if (pinViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    pinViewModel.submitCurrentPin();
                }

                @Override
                public Object invoke(Object result) {
                    run((BiometricPrompt.AuthenticationResult) result);
                    return Unit.INSTANCE;
                }
            }

            // При ошибке только проверяется, что модель инициализирована
            final class BiometricErrorCallback extends Lambda implements Function0 {
                BiometricErrorCallback() {
                    super(0);
                }

                public final void run() {
                    if (PinFragment.this.viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }

            // The same fragment is passed both as the prompt's host in createPrompt and to
            // authenticate.
            helper.authenticate(helper.createPrompt(this, new BiometricSuccessCallback(), new BiometricErrorCallback()), this);
        }
    }

    /**
     * Observer of getBiometricEnabledData. Only a non-null true value opens the prompt, and only
     * while the fragment has a context; false or null does nothing.
     */
    private static final void onBiometricReady(PinFragment this$0, Boolean enabled) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (enabled != null && enabled.booleanValue()) {
            Context it = this$0.getContext();
            if (it != null) {
                Intrinsics.checkNotNullExpressionValue(it, "context");
                this$0.showBiometricPrompt(it);
            }
        }
    }

    /**
     * Back button handler wired in onViewReady: it removes a digit instead of leaving the screen.
     */
    private static final void onBackClicked(PinFragment this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        PinViewModel pinViewModel = this$0.viewModel;
        if (pinViewModel != null) {
            pinViewModel.deleteDigit();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * The same device check decides whether the prompt may open and, in onResume, whether the
     * biometric key is shown.
     */
    private final boolean canUseBiometric(Context context) {
        BiometricHelper helper = BiometricHelper.INSTANCE;
        return helper.canAuthenticate(context);
    }

    /**
     * Runs on every resume, so the status bar colour is applied again each time the screen
     * returns. The flag is added before the colour is set.
     */
    private final void configureStatusBar() {
        Window window = requireActivity().getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(requireContext(), ColorIds.status_bar));
    }

    @Override
    public void onPause() {
        // The listener is removed after super.onPause, so key presses are ignored while paused;
        // onResume installs a fresh one.
        super.onPause();
        ((KeyboardView) findViewCached(ViewIds.keyboard)).setListener(null);
    }

    @Override
    public void onResume() {
        // backspaceVisible is true only when the device can authenticate and the model reports
        // biometrics enabled. For example, a device that can authenticate with biometrics turned
        // off in the model gives false, which hides the key that opens the prompt.
        boolean backspaceVisible;
        super.onResume();
        configureStatusBar();
        Context context = getContext();
        // Without a context, visibility is left as it was, but the listener below is still
        // installed.
        if (context != null) {
            PinViewModel pinViewModel = null;
            KeyboardView keyboardView = (KeyboardView) findViewCached(ViewIds.keyboard);
            if (canUseBiometric(context)) {
                PinViewModel pinViewModel2 = this.viewModel;
                if (pinViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                } else {
                    pinViewModel = pinViewModel2;
                }
                backspaceVisible = pinViewModel.isBiometricEnabled();
            } else {
                backspaceVisible = false;
            }
            keyboardView.setBackspaceVisible(backspaceVisible);
        }
        ((KeyboardView) findViewCached(ViewIds.keyboard)).setListener(new KeyboardView.KeyboardListener() {
            // The clear key logs out rather than erasing the entry.
            @Override
            public void onClear() {
                PinViewModel pinViewModel = PinFragment.this.viewModel;
                if (pinViewModel != null) {
                    pinViewModel.logout();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }

            // The digit text goes unchanged to appendDigit; the model, not the fragment, decides
            // which indicators change.
            @Override
            public void onDigit(String number) {
                Intrinsics.checkNotNullParameter(number, "number");
                PinViewModel pinViewModel = PinFragment.this.viewModel;
                if (pinViewModel != null) {
                    pinViewModel.appendDigit(number);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }

            // The backspace key acts as the biometric trigger and deletes nothing; removing a
            // digit is done with the back button.
            @Override
            public void onBackspace() {
                Context context = PinFragment.this.getContext();
                if (context != null) {
                    PinFragment.this.showBiometricPrompt(context);
                }
            }
        });
        // Last step of onResume, after the status bar, key visibility and listener are set. Like
        // the steps before it, it needs viewModel.
        PinViewModel pinViewModel3 = this.viewModel;
        if (pinViewModel3 != null) {
            pinViewModel3.publishBiometricState();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * Overrides the base fragment's hook; it removes entries and keeps the map object.
     */
    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutRes;
    }

    /**
     * Needs both models from onCreate and checks viewModel first, then rootViewModel, throwing
     * with the missing field's name. The checkout model's getDiscount() value goes to the PIN
     * model through setSession4 before the back button is wired.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        PinViewModel pinViewModel = this.viewModel;
        if (pinViewModel != null) {
            CheckoutViewModel checkoutViewModel = this.rootViewModel;
            if (checkoutViewModel != null) {
                pinViewModel.setSession4(checkoutViewModel.getDiscount());
                ((ImageButton) findViewCached(ViewIds.backButton)).setOnClickListener(v -> onBackClicked(this, v));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Each observer uses getViewLifecycleOwner, so it stops when the view is destroyed and is
     * added again for the next view. viewModel is read again before each registration, and a
     * missing model throws before the first one.
     */
    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        PinViewModel pinViewModel = this.viewModel;
        PinViewModel pinViewModel2 = null;
        if (pinViewModel != null) {
            // The five indicator observers map one LiveData each to its own dot, in the same order
            // as pinInput1 to pinInput5.
            pinViewModel.getIndicator1().observe(getViewLifecycleOwner(), obj -> updatePin1State(this, (PinView.PinState) obj));
            PinViewModel pinViewModel3 = this.viewModel;
            if (pinViewModel3 != null) {
                pinViewModel3.getIndicator2().observe(getViewLifecycleOwner(), obj -> updatePin2State(this, (PinView.PinState) obj));
                PinViewModel pinViewModel4 = this.viewModel;
                if (pinViewModel4 != null) {
                    pinViewModel4.getIndicator3().observe(getViewLifecycleOwner(), obj -> updatePin3State(this, (PinView.PinState) obj));
                    PinViewModel pinViewModel5 = this.viewModel;
                    if (pinViewModel5 != null) {
                        pinViewModel5.getIndicator4().observe(getViewLifecycleOwner(), obj -> updatePin4State(this, (PinView.PinState) obj));
                        PinViewModel pinViewModel6 = this.viewModel;
                        if (pinViewModel6 != null) {
                            pinViewModel6.getIndicator5().observe(getViewLifecycleOwner(), obj -> updatePin5State(this, (PinView.PinState) obj));
                            PinViewModel pinViewModel7 = this.viewModel;
                            if (pinViewModel7 != null) {
                                // Result and lock events use SingleEventLiveData, and the owner is
                                // checked for null before subscribing.
                                SingleEventLiveData<String> resultEvent = pinViewModel7.getResultEvent();
                                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                                resultEvent.observe(viewLifecycleOwner, obj -> resetPins(this, (String) obj));
                                PinViewModel pinViewModel8 = this.viewModel;
                                if (pinViewModel8 != null) {
                                    SingleEventLiveData<Integer> lockEvent = pinViewModel8.getLockEvent();
                                    LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
                                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
                                    // The event value arrives as Object and is cast to Number and
                                    // unboxed to int for onFailureCountChanged.
                                    lockEvent.observe(viewLifecycleOwner2, obj -> onFailureCountChanged(this, ((Number) obj).intValue()));
                                    PinViewModel pinViewModel9 = this.viewModel;
                                    if (pinViewModel9 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    } else {
                                        pinViewModel2 = pinViewModel9;
                                    }
                                    // A biometric-enabled value seen here can open the prompt
                                    // without any key press, through onBiometricReady.
                                    pinViewModel2.getBiometricEnabledData().observe(getViewLifecycleOwner(), obj -> onBiometricReady(this, (Boolean) obj));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Fragment onCreate runs before the view is created, so both fields are set before
     * onViewReady, onAfterViewCreated and onResume use them. The factory is obtained by invoking
     * PinViewModel.Companion.getFactory(). Scoping the provider to this fragment returns the same
     * PinViewModel for as long as the fragment is kept.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.rootViewModel = CheckoutViewModel.Companion.resolveFrom(this);
        this.viewModel = (PinViewModel) new ViewModelProvider(this, (ViewModelProvider.Factory) PinViewModel.Companion.getFactory().invoke()).get(PinViewModel.class);
    }

    /**
     * Returns the cached view for viewId, or else searches getView() and caches a hit. A missing
     * root view or id gives null and caches nothing, so the next call searches again. For example,
     * a call made before the view exists returns null, and a later call finds and stores the view.
     */
    public View findViewCached(int viewId) {
        View cachedView = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (cachedView == null) {
            View view = getView();
            cachedView = view == null ? null : view.findViewById(viewId);
            if (cachedView != null) {
                this.viewCache.put(Integer.valueOf(viewId), cachedView);
            } else {
                cachedView = null;
            }
        }
        return cachedView;
    }

    /**
     * clearCache runs after super.onDestroyView so references into the old hierarchy are dropped;
     * a new view gets fresh lookups through findViewCached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }
}
