/*
 * Runs a two-step password recovery screen: the user enters an email and requests a code, then
 * enters the code and confirms it. onCreate obtains a RecoveryViewModel, onViewReady builds the
 * text watchers, toolbar and click listeners, and onAfterViewCreated subscribes handlers to the
 * model's streams under the view lifecycle owner. Those handlers swap which fields and buttons are
 * visible, set field errors, show alerts and snackbars, and start or stop a 60-second resend
 * countdown. Views are looked up through findCachedView and kept in viewCache.
 */
package recovery;

import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.sheet.ScopedComponent;

import app.text.AmountTextWatcher;

import kotlin.Unit;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.support2.SingleEventLiveData;
import app.support2.ViewUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;

public final class RecoveryPasswordFragment extends BaseFragment {

    /**
     * Maps view ids to views found under the root. Entries are removed only by clearCache, so
     * until it runs, a lookup returns the view that was stored first.
     */
    public Map viewCache;
    /**
     * Set in onCreate. Every use checks it and throws the uninitialized-property error if onCreate
     * has not run yet.
     */
    private RecoveryViewModel viewModel;
    /**
     * Both watchers are created in onViewReady; onResume and onDestroyView throw if either one is
     * still null.
     */
    private AmountTextWatcher emailListener;
    private AmountTextWatcher codeListener;
    /**
     * Null until startCountdown first runs. Every other use checks for null first, so no countdown
     * means nothing is cancelled.
     */
    private CountDownTimer countDownTimer;
    private final int layoutId = LayoutIds.fragment_recovery_password;

    public RecoveryPasswordFragment() {
        super();
        viewCache = new LinkedHashMap();
    }

    /**
     * Bound to the confirm button; it asks the model to confirm the code that was entered.
     */
    private static final void onSubmitClick(RecoveryPasswordFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecoveryViewModel recoveryViewModel = fragment.viewModel;
        if (recoveryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            recoveryViewModel = null;
        }
        recoveryViewModel.confirmCode();
    }

    /**
     * A null value clears the email field's error; any other value is treated as a string resource
     * id. Any countdown is then stopped and its onFinish is run, so the resend text replaces the
     * timer row.
     */
    private static final void onEmailErrorChanged(RecoveryPasswordFragment fragment, Integer num) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.email_layout);
        textInputLayout.setError(num == null ? null : fragment.getString(num.intValue()));
        CountDownTimer countDownTimer = fragment.countDownTimer;
        if (countDownTimer != null) {
            if (countDownTimer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
                countDownTimer = null;
            }
            // onFinish only runs the callback; it does not cancel the timer, so it is cancelled first.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }

    }

    /**
     * Each code-sent event builds and starts a new 60-second countdown.
     */
    private static final void onCodeSent(RecoveryPasswordFragment fragment, Unit unit) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(unit, "it");
        fragment.startCountdown();
    }

    /**
     * Switches to the code step: the email field and send button go and the code field and
     * confirm button show.
     */
    private static final void onEmailSent(RecoveryPasswordFragment fragment, Unit unit) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(unit, "it");

        AppCompatTextView appCompatTextView = (AppCompatTextView) fragment.findCachedView(ViewIds.email_info_text);
        int messageId = StringIds.code_sent_to_email;
        RecoveryViewModel recoveryViewModel = fragment.viewModel;
        if (recoveryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            recoveryViewModel = null;
        }
        // The email from the model is passed as the format argument of the message resource.
        appCompatTextView.setText(fragment.getString(messageId, recoveryViewModel.getEmail()));

        TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.email_layout);
        textInputLayout.setVisibility(View.GONE);
        TextInputLayout codeInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.code_layout);
        codeInputLayout.setVisibility(View.VISIBLE);
        ((MaterialButton) fragment.findCachedView(ViewIds.confirm_button)).setVisibility(View.VISIBLE);
        ((MaterialButton) fragment.findCachedView(ViewIds.send_button)).setVisibility(View.GONE);

    }

    /**
     * Stops any countdown in the same way as onEmailErrorChanged, then passes the generic error
     * string and the event's text to showAlertWithDefaults.
     */
    private static final void onGeneralError(RecoveryPasswordFragment fragment, String str) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        CountDownTimer countDownTimer = fragment.countDownTimer;
        if (countDownTimer != null) {
            if (countDownTimer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
                countDownTimer = null;
            }
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
        String string = fragment.getString(StringIds.error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error)");

        fragment.showAlertWithDefaults(string, str);
    }

    /**
     * Same as the email error handler but for the code field, and it leaves the countdown alone.
     */
    private static final void onCodeErrorChanged(RecoveryPasswordFragment fragment, Integer num) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        TextInputLayout textInputLayout = (TextInputLayout) fragment.findCachedView(ViewIds.code_layout);
        textInputLayout.setError(num == null ? null : fragment.getString(num.intValue()));
    }

    /**
     * Navigator events only hide the keyboard here; the value they carry is not used.
     */
    private static final void onHideKeyboard(RecoveryPasswordFragment fragment, Unit unit) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(unit, "it");
        ViewUtils.hideKeyboard(fragment);
    }

    private static final void onSnackbarMessage(RecoveryPasswordFragment fragment, String str) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "it");
        fragment.showSnackbar(str);
    }

    /**
     * End state of the countdown, reached from the timer's onFinish: the timer row is hidden and
     * the resend text is shown.
     */
    private final void showResendLink() {
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) findCachedView(ViewIds.timer_layout);
        linearLayoutCompat.setVisibility(View.GONE);
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.resend_text);
        appCompatTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the timer row, hides the resend text and starts a 60000 ms timer that ticks every 1000
     * ms. Each tick shows the whole seconds left, so 42999 ms shows 42. The text view is looked up
     * again on every tick, and a tick when it cannot be found does nothing.
     */
    private final void startCountdown() {
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) findCachedView(ViewIds.timer_layout);
        linearLayoutCompat.setVisibility(View.VISIBLE);

        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.resend_text);
        appCompatTextView.setVisibility(View.GONE);

        CountDownTimer countDownTimerStart =
          new CountDownTimer((long) 60000,
          (long) 1000) {
            @Override public void onFinish() {
                showResendLink();
            }

            @Override public void onTick(long millisUntilFinished) {
                if ((AppCompatTextView) findCachedView(ViewIds.timer_text) != null) {
                    String text = getString(StringIds.resend_timer, String.valueOf(millisUntilFinished / 1000));
                    ((AppCompatTextView) findCachedView(ViewIds.timer_text)).setText(text);
                }
            }
        }.start();
        Intrinsics.checkNotNullExpressionValue(countDownTimerStart, "private fun initTimer() \u2026}\n        }.start()\n    }");
        countDownTimer = countDownTimerStart;
    }

    /**
     * Both the resend text and the send button call requestCode; only the confirm button calls
     * confirmCode.
     */
    private final void setupClickListeners() {
        ((AppCompatTextView) findCachedView(ViewIds.resend_text)).setOnClickListener(view -> onResendClick(this, view));
        ((MaterialButton) findCachedView(ViewIds.send_button)).setOnClickListener(view -> onRetryClick(this, view));
        ((MaterialButton) findCachedView(ViewIds.confirm_button)).setOnClickListener(view -> onSubmitClick(this, view));
    }

    private static final void onResendClick(RecoveryPasswordFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecoveryViewModel
                recoveryViewModel = fragment.viewModel;
        if (recoveryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            recoveryViewModel = null;
        }
        recoveryViewModel.requestCode();
    }

    /**
     * Does the same as onResendClick; it is wired to the send button.
     */
    private static final void onRetryClick(RecoveryPasswordFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        RecoveryViewModel

                recoveryViewModel = fragment.viewModel;
        if (recoveryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            recoveryViewModel = null;
        }
        recoveryViewModel.requestCode();
    }

    /**
     * Removes the watchers onResume attached, so they do not stay on the old text fields; then the
     * base class empties the view cache, so a rebuilt view is looked up afresh.
     */
    @Override
    public void onDestroyView() {
        TextView edit = ((TextInputLayout) findCachedView(ViewIds.email_layout)).getEditText();
        if (edit != null) {
            AmountTextWatcher watcher = emailListener;
            if (watcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailListener");
                watcher = null;
            }
            edit.removeTextChangedListener(watcher);
        }
        edit = ((TextInputLayout) findCachedView(ViewIds.code_layout)).getEditText();
        if (edit != null) {
            AmountTextWatcher watcher = codeListener;
            if (watcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("codeListener");
                watcher = null;
            }
            edit.removeTextChangedListener(watcher);
        }
        super.onDestroyView();
    }

    /**
     * Hides the resend text and attaches both watchers, then fills the email field from the model.
     * Because the email watcher is already attached, it is notified of that fill. If onViewReady
     * has not created the watchers yet, this throws.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppCompatTextView appCompatTextView = (AppCompatTextView) findCachedView(ViewIds.resend_text);
        appCompatTextView.setVisibility(View.GONE);
        TextView edit = ((TextInputLayout) findCachedView(ViewIds.email_layout)).getEditText();
        if (edit != null) {
            AmountTextWatcher watcher = emailListener;
            if (watcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailListener");
                watcher = null;
            }
            edit.addTextChangedListener(watcher);
        }
        edit = ((TextInputLayout) findCachedView(ViewIds.code_layout)).getEditText();
        if (edit != null) {
            AmountTextWatcher watcher = codeListener;
            if (watcher == null) {
                Intrinsics.throwUninitializedPropertyAccessException("codeListener");
                watcher = null;
            }
            edit.addTextChangedListener(watcher);
        }
        edit = ((TextInputLayout) findCachedView(ViewIds.email_layout)).getEditText();
        if (edit != null) {
            RecoveryViewModel recoveryViewModel = viewModel;
            if (recoveryViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                recoveryViewModel = null;
            }
            edit.setText(recoveryViewModel.getEmail());
        }
    }

    /**
     * Cancels a running countdown without calling onFinish, so pausing does not reveal the resend
     * text.
     */
    @Override
    public void onPause() {
        super.onPause();
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            if (timer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("countDownTimer");
                timer = null;
            }
            timer.cancel();
        }
    }

    /**
     * Empties the cache, so the next findCachedView searches the current root again.
     */
    @Override public void clearCache() {
        viewCache.clear();
    }

    @Override protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Wraps local handler objects in the two watchers, sets up the toolbar with a back action and
     * the screen title, then binds the buttons. The watchers are only attached later, in onResume.
     */
    @Override protected void onViewReady(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A one-argument function object. invoke casts its argument to String, and the parameter
        // check throws if the argument is null.
        final class EmailHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            EmailHandler() {
                super(1);
            }

            @Override public Object invoke(Object o) {
                onEmailChanged((String) o);
                return Unit.INSTANCE;
            }

            public final void onEmailChanged(String str) {
                Intrinsics.checkNotNullParameter(str, "email");
                RecoveryViewModel recoveryViewModel = viewModel;
                if (recoveryViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    recoveryViewModel = null;
                }
                recoveryViewModel.setEmail(str);
            }
        }

        EmailHandler emailHandler = new EmailHandler();
        emailListener = new AmountTextWatcher(emailHandler);

        // Same shape as EmailHandler, but it forwards the text to setCode.
        final class CodeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
            CodeHandler() {
                super(1);
            }

            @Override public Object invoke(Object o) {
                onCodeChanged((String) o);
                return Unit.INSTANCE;
            }

            public final void onCodeChanged(String str) {
                Intrinsics.checkNotNullParameter(str, "code");
                RecoveryViewModel recoveryViewModel = viewModel;
                if (recoveryViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    recoveryViewModel = null;
                }
                recoveryViewModel.setCode(str);
            }
        }

        CodeHandler codeHandler = new CodeHandler();
        codeListener = new AmountTextWatcher(codeHandler);

        MaterialToolbar materialToolbar = (MaterialToolbar) findCachedView(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        NavAction navAction = NavAction.BACK;
        String string = getString(StringIds.recovery_password);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.recovery_password)");
        initToolbar(materialToolbar, navAction, string);

        setupClickListeners();
    }

    /**
     * Subscribes a handler to each model stream with getViewLifecycleOwner, so the observers are
     * tied to the current view rather than to the fragment itself.
     */
    @Override public void onAfterViewCreated() {
        super.onAfterViewCreated();
        RecoveryViewModel recoveryViewModel = viewModel;
        if (recoveryViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            recoveryViewModel = null;
        }
        SingleEventLiveData emailErrorEvents = recoveryViewModel.getEmailError();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        emailErrorEvents.observe(viewLifecycleOwner, value -> onEmailErrorChanged((RecoveryPasswordFragment) this, (Integer) value));

        RecoveryViewModel codeSentModel = viewModel;
        if (codeSentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            codeSentModel = null;
        }
        SingleEventLiveData codeSentEvents = codeSentModel.getCodeSentEvent();
        LifecycleOwner codeSentOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(codeSentOwner, "viewLifecycleOwner");
        codeSentEvents.observe(codeSentOwner, value -> onCodeSent((RecoveryPasswordFragment) this, (Unit) value));
        RecoveryViewModel emailSentModel = viewModel;
        if (emailSentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            emailSentModel = null;
        }
        SingleEventLiveData emailSentEvents = emailSentModel.getEmailSentEvent();
        LifecycleOwner emailSentOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(emailSentOwner, "viewLifecycleOwner");
        emailSentEvents.observe(emailSentOwner, value -> onEmailSent((RecoveryPasswordFragment) this, (Unit) value));
        RecoveryViewModel errorModel = viewModel;
        if (errorModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            errorModel = null;
        }
        SingleEventLiveData errorEvents = errorModel.getErrorMessage();
        LifecycleOwner errorOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(errorOwner, "viewLifecycleOwner");
        errorEvents.observe(errorOwner, value -> onGeneralError((RecoveryPasswordFragment) this, (String) value));

        RecoveryViewModel codeErrorModel = viewModel;
        if (codeErrorModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            codeErrorModel = null;
        }
        codeErrorModel.getCodeError().observe(getViewLifecycleOwner(), value -> onCodeErrorChanged((RecoveryPasswordFragment) this, (Integer) value));

        // The navigator stream is read through the ScopedComponent type that the model is assigned
        // to.
        ScopedComponent scopedComponent = viewModel;
        if (scopedComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            scopedComponent = null;
        }
        SingleEventLiveData navigatorEvents = scopedComponent.getNavigator();
        LifecycleOwner navigatorOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(navigatorOwner, "viewLifecycleOwner");
        navigatorEvents.observe(navigatorOwner, value -> onHideKeyboard((RecoveryPasswordFragment) this, (Unit) value));
        RecoveryViewModel snackbarModel = viewModel;
        if (snackbarModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            snackbarModel = null;
        }
        SingleEventLiveData snackbarEvents = snackbarModel.getSnackbarMessage();
        LifecycleOwner snackbarOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(snackbarOwner, "viewLifecycleOwner");
        snackbarEvents.observe(snackbarOwner, value -> onSnackbarMessage((RecoveryPasswordFragment) this, (String) value));
    }

    /**
     * The ViewModelProvider is scoped to this fragment and uses the factory from
     * RecoveryViewModel's companion, so later lookups from this fragment return the same model
     * instance.
     */
    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RecoveryViewModel recoveryViewModel = (RecoveryViewModel) new ViewModelProvider(this, (ViewModelProvider.Factory) RecoveryViewModel.Companion.getFactory().invoke()).get(RecoveryViewModel.class);
        viewModel = recoveryViewModel;
    }

    /**
     * On a miss, the current root is searched and a view is cached only if found. Null is returned
     * when there is no root or no match. A cached view is returned without checking that a root
     * still exists.
     */
    public View findCachedView(int id) {
        Map cache = viewCache;
        View view = (View) cache.get(id);
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        view = root.findViewById(id);
        if (view == null) {
            return null;
        }
        cache.put(id, view);
        return view;
    }

    /**
     * The cache is also cleared when the fragment itself is destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        clearCache();
    }
}
