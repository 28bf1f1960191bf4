/*
 * Runs a screen where the user types a new PIN and then types it again to confirm it. Two EditText
 * fields feed their text to PinViewModel through AmountTextWatcher listeners. These listeners are
 * built in onViewReady, attached in onResume and detached in onPause. The view model's per-digit
 * LiveData states come back through observers registered in onAfterViewCreated, and each state
 * updates one of ten PinView indicators. The view model must be created in onCreate before any
 * listener or observer runs, and every view lookup goes through a per-view cache that is emptied
 * when the view is destroyed.
 */
package app.pin;

import app.sheet.BaseFragment;

import app.sheet.NavAction;

import app.text.AmountTextWatcher;

import kotlin.Unit;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.LinkedHashMap;
import java.util.Map;

import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import app.support2.SingleEventLiveData;
import app.support2.ViewUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.pelveza.ui.view.PinView;

public final class PinChangeFragment extends BaseFragment {
    /**
     * The layout id is fixed here, and the insertion-ordered map starts empty; findCachedViewById
     * fills it lazily.
     */
    public PinChangeFragment() {
        super();
        this.layoutResId = LayoutIds.fragment_pin_change;
        this.views = new LinkedHashMap();
    }

    /**
     * Assigned in onCreate; every read below checks it first and throws an uninitialized-property
     * exception if it is still null.
     */
    private PinViewModel viewModel;
    /**
     * Both watchers are created in onViewReady; onResume and onPause throw if they run before
     * that.
     */
    private AmountTextWatcher pinListener;
    private AmountTextWatcher retryListener;

    private final int layoutResId;

    /**
     * Shows the confirmation error text exactly when value is true, and then asks the view model
     * to clear the PINs after a delay; a null value fails the not-null check and throws.
     */
    private static final void showRetryError(final PinChangeFragment this$0, final Boolean value) {
        TextView pinRetryErrorView = (TextView) this$0.findCachedViewById(ViewIds.pinRetryErrorView);
        Intrinsics.checkNotNullExpressionValue(pinRetryErrorView, "pinRetryErrorView");
        Intrinsics.checkNotNullExpressionValue(value, "isError");
        ViewUtils.setVisible(pinRetryErrorView, value);
        if (value) {
            PinViewModel vm = this$0.viewModel;

            if (vm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                vm = null;
            }

            vm.resetPinsAfterDelay();
        }
    }

    /**
     * Fed by the view model's completed LiveData; a null message is shown as an empty string, so
     * the dialog still opens with only the error title.
     */
    private static final void showErrorDialog(final PinChangeFragment this$0, final String value) {
        String title = this$0.getString(StringIds.error);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.error)");
        this$0.showDialog(title, value == null ? "" : value);
    }
    
    /**
     * Runs on each navigate event: it empties both fields and puts the focus and keyboard back on
     * the first field, so entry starts over.
     */
    private static final void resetPinInputs(final PinChangeFragment this$0, final Unit it) {
        ((EditText) this$0.findCachedViewById(ViewIds.pinInput)).setText((CharSequence) null);
        ((EditText) this$0.findCachedViewById(ViewIds.pinRetryInput)).setText((CharSequence) null);
        ((EditText) this$0.findCachedViewById(ViewIds.pinInput)).requestFocus();
        ViewUtils.showKeyboard((EditText) this$0.findCachedViewById(ViewIds.pinInput));
    }
    
    private static final void showChangeSuccess(final PinChangeFragment this$0, final Unit it) {
        String message = this$0.getString(StringIds.success_change_pin);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.success_change_pin)");
        this$0.showMessage(message);
    }

    /**
     * Lets the local listener classes in onViewReady read the private field; it returns the field
     * as is, so callers do their own null check.
     */
    public static final PinViewModel getViewModel(PinChangeFragment $this) {
        return $this.viewModel;
    }

    /**
     * A tap anywhere on the first PIN row sends focus and the keyboard to the first input field.
     */
    private static final void focusPinInput(PinChangeFragment this$0, View v) {
        EditText pinInputLarge = (EditText) this$0.findCachedViewById(ViewIds.pinInput);
        pinInputLarge.requestFocus();
        ViewUtils.showKeyboard((EditText) this$0.findCachedViewById(ViewIds.pinInput));
    }

    /**
     * A tap anywhere on the confirmation row sends focus and the keyboard to the confirmation
     * input.
     */
    private static final void focusRetryInput(PinChangeFragment this$0, View v) {
        EditText pinRetryInput = (EditText) this$0.findCachedViewById(ViewIds.pinRetryInput);
        pinRetryInput.requestFocus();
        ViewUtils.showKeyboard((EditText) this$0.findCachedViewById(ViewIds.pinRetryInput));
    }

    /**
     * Each update method sets one PinView and shows EMPTY for a null state. As wired in
     * onAfterViewCreated, this one receives confirm digit 4 and drives pinRetryDigit4.
     */
    private static final void updateFirstPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinRetryDigit4)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    /**
     * Receives confirm digit 5 and drives pinRetryDigit5.
     */
    private static final void updateSecondPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinRetryDigit5)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    /**
     * This and the next four methods receive first-entry digits 1 to 5 and drive pinDigit1 to
     * pinDigit5 in order.
     */
    private static final void updateThirdPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinDigit1)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    private static final void updateFourthPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinDigit2)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    private static final void updateFifthPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinDigit3)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    private static final void updateSixthPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinDigit4)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    private static final void updateSeventhPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinDigit5)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    /**
     * This and the next two methods receive confirm digits 1 to 3 and drive pinRetryDigit1 to
     * pinRetryDigit3.
     */
    private static final void updateEighthPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinRetryDigit1)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    private static final void updateNinthPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinRetryDigit2)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    private static final void updateTenthPinState(PinChangeFragment this$0, PinView.PinState state) {
        ((PinView) this$0.findCachedViewById(ViewIds.pinRetryDigit3)).setState(state == null ? PinView.PinState.EMPTY : state);
    }

    @Override
    public void onPause() {
        // Removing the watchers while paused stops text changes, such as a restore of the fields'
        // state, from reaching the view model until onResume adds them again.
        super.onPause();
        EditText pinInput = (EditText) this.findCachedViewById(ViewIds.pinInput);
        AmountTextWatcher pinWatcher = this.pinListener;

        if (pinWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinListener");
            pinWatcher = null;
        }

        pinInput.removeTextChangedListener(pinWatcher);
        EditText retryInput = (EditText) this.findCachedViewById(ViewIds.pinRetryInput);
        AmountTextWatcher retryWatcher = this.retryListener;

        if (retryWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryListener");
            retryWatcher = null;
        }

        retryInput.removeTextChangedListener(retryWatcher);
    }

    @Override
    public void onResume() {
        // Adding the watchers here and removing them in onPause keeps each field at one watcher
        // across repeated pause and resume cycles, where adding them again would report each
        // change twice.
        super.onResume();
        EditText pinInput = (EditText) this.findCachedViewById(ViewIds.pinInput);
        AmountTextWatcher pinWatcher = this.pinListener;

        if (pinWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pinListener");
            pinWatcher = null;
        }

        pinInput.addTextChangedListener(pinWatcher);
        EditText retryInput = (EditText) this.findCachedViewById(ViewIds.pinRetryInput);
        AmountTextWatcher retryWatcher = this.retryListener;

        if (retryWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryListener");
            retryWatcher = null;
        }

        retryInput.addTextChangedListener(retryWatcher);
        // On every resume the first field takes the focus, even if the user had moved to the
        // confirmation field.
        EditText pinInputLarge = (EditText) this.findCachedViewById(ViewIds.pinInput);
        pinInputLarge.requestFocus();
        ViewUtils.showKeyboard((EditText) this.findCachedViewById(ViewIds.pinInput));
    }

    @Override
    public void clearCache() {
        // Only drops the cached references; the views themselves are left untouched.
        this.views.clear();
    }

    @Override
    protected int getLayoutId() {
        return layoutResId;
    }

    @Override
    protected void onViewReady(final View view, final Bundle savedInstanceState) {
        // Sets up the toolbar with a back action and the pin_change title, then builds both
        // watchers and the row click handlers.
        Intrinsics.checkNotNullParameter(view, "view");
        MaterialToolbar toolbar = (MaterialToolbar) this.findCachedViewById(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
        NavAction navAction = NavAction.BACK;
        String title = this.getString(StringIds.pin_change);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.pin_change)");
        this.initToolbar(toolbar, navAction, title);
        // Wraps a Kotlin one-argument function so AmountTextWatcher can pass it the first field's
        // current text.
        final class PinChangeListener extends Lambda implements Function1 {
            PinChangeListener() {
                super(1);
            }
        
            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PinViewModel vm = PinChangeFragment.getViewModel(PinChangeFragment.this);
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    vm = null;
                }

                // Every change is forwarded, including partial input. When the text reaches five
                // characters, focus jumps to the confirmation field; typing a sixth character does
                // not trigger the jump again.
                vm.setFirstPin(it);
                // a complete PIN moves the focus to the confirmation field
                if (it.length() == 5) {
                    EditText retryInput = (EditText) PinChangeFragment.this.findCachedViewById(ViewIds.pinRetryInput);
                    retryInput.requestFocus();
                    ViewUtils.showKeyboard((EditText) PinChangeFragment.this.findCachedViewById(ViewIds.pinRetryInput));
                }
            }
        
            @Override
            public Object invoke(Object p1) {
                invoke((String) p1);
                return Unit.INSTANCE;
            }
        }
        // The watcher is only stored here; onResume attaches it to the field.
        this.pinListener = new AmountTextWatcher(new PinChangeListener());
        final class RetryChangeListener extends Lambda implements Function1 {
            RetryChangeListener() {
                super(1);
            }
        
            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                PinViewModel vm = PinChangeFragment.getViewModel(PinChangeFragment.this);
                if (vm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    vm = null;
                }
        
                // Forwards the confirmation text; emptying it, for example by deleting every
                // character, moves the focus back to the first field.
                vm.onConfirmPinEntered(it);
                // an emptied confirmation field returns the focus to the PIN field
                if (it.length() == 0) {
                    EditText pinInput = (EditText) PinChangeFragment.this.findCachedViewById(ViewIds.pinInput);
                    pinInput.requestFocus();
                    ViewUtils.showKeyboard((EditText) PinChangeFragment.this.findCachedViewById(ViewIds.pinInput));
                }
            }
        
            @Override
            public Object invoke(Object p1) {
                invoke((String) p1);
                return Unit.INSTANCE;
            }
        }

        this.retryListener = new AmountTextWatcher(new RetryChangeListener());
        // Captures the fragment for the click lambdas below.
        final PinChangeFragment this$0 = this;
    
        ((LinearLayout) this.findCachedViewById(ViewIds.pinContainer)).setOnClickListener((view$v) -> {
            PinChangeFragment.focusPinInput(this$0, view$v);
        });
    
        ((LinearLayout) this.findCachedViewById(ViewIds.pinRetryContainer)).setOnClickListener((view$v) -> {
            PinChangeFragment.focusRetryInput(this$0, view$v);
        });
    }
    
    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        // Every observer is bound to the view lifecycle owner, so it stops when the view is
        // destroyed and is registered again for a new view.
        PinViewModel current = this.viewModel;
        PinViewModel vm;

        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            vm = null;
        } else {
            vm = current;
        }

        vm.getFirstDigit1State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateThirdPinState(this, (PinView.PinState) value);
        });
        vm.getFirstDigit2State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateFourthPinState(this, (PinView.PinState) value);
        });
        vm.getFirstDigit3State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateFifthPinState(this, (PinView.PinState) value);
        });
        vm.getFirstDigit4State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateSixthPinState(this, (PinView.PinState) value);
        });
        vm.getFirstDigit5State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateSeventhPinState(this, (PinView.PinState) value);
        });
        vm.getConfirmDigit1State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateEighthPinState(this, (PinView.PinState) value);
        });
        vm.getConfirmDigit2State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateNinthPinState(this, (PinView.PinState) value);
        });
        vm.getConfirmDigit3State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateTenthPinState(this, (PinView.PinState) value);
        });
        vm.getConfirmDigit4State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateFirstPinState(this, (PinView.PinState) value);
        });
        vm.getConfirmDigit5State().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.updateSecondPinState(this, (PinView.PinState) value);
        });
        // True shows the confirmation error and schedules a reset; false only hides the error.
        vm.getErrorState().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.showRetryError(this, (Boolean) value);
        });
        // Each value from the completed stream opens an error dialog; null becomes empty text.
        vm.getCompleted().observe(this.getViewLifecycleOwner(), (value) -> {
            PinChangeFragment.showErrorDialog(this, (String) value);
        });
        // The navigate event clears both inputs, and the success event below shows a confirmation
        // message.
        SingleEventLiveData event = vm.getNavigateEvent();

        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        event.observe(owner, (value) -> {
            PinChangeFragment.resetPinInputs(this, (Unit) value);
        });
        event = vm.getSuccessEvent();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        event.observe(owner, (value) -> {
            PinChangeFragment.showChangeSuccess(this, (Unit) value);
        });
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory comes from the view model's companion. Scoping the provider to this fragment
        // returns the same instance after the fragment is recreated, for example on rotation.
        this.viewModel = (PinViewModel) (new ViewModelProvider(this, (ViewModelProvider.Factory) PinViewModel.Companion.getFactory().invoke())).get(PinViewModel.class);
    }

    @Override
    public void onDestroyView() {
        // Emptying the cache after the view is torn down stops the next view from being handed
        // references to the old, detached views.
        super.onDestroyView();
        this.clearCache();
    }

    public Map views;

    /**
     * On a miss it searches the fragment's root view and stores the result. For example, the first
     * lookup of pinInput does a findViewById, and each later lookup returns the stored view. It
     * returns null when there is no root view yet or no match, and misses are not stored, so a
     * later call tries again.
     */
    public View findCachedViewById(final int i) {
        Map cache = this.views;
        View view = (View) cache.get(i);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found;
            if ((found = root.findViewById(i)) == null) {
                return null;
            }

            view = found;
            cache.put(i, found);
        }

        return view;
    }
}
