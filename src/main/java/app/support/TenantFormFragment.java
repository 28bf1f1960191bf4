/*
 * Runs a support request form: several text fields, a masked phone field, an agree checkbox, a
 * tenant picker and a submit button, all backed by a SupportViewModel created in onCreate. User
 * edits go one way, through text watchers and click listeners, into view model setters. View model
 * LiveData comes back through observers registered in onAfterViewCreated. These observers write
 * field text, set or clear field errors, toggle the submit button, and show dialogs or snackbars.
 * Watchers are attached in onResume after the held values are written into the editors, and
 * detached in onPause. Two observers, one on the account and one on the tenant list, each try to
 * prefill the tenant field, so it gets filled whichever of the two values arrives last.
 */
package app.support;

import app.R;
import app.account.TenantData;
import app.payment.AccountInfo;
import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.support2.SingleEventLiveData;
import app.tenant.TenantSelectionListener;
import app.text.AmountTextWatcher;
import app.text.MaskPatterns;
import app.text.TextChangeListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ru.tinkoff.decoro.Mask;
import app.inputmask.PatternSlots;
import app.inputmask.Slot;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import app.parcel.CopyableSelection;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TenantFormFragment extends BaseFragment {

    /**
     * Layout resource returned by getLayoutId; it is set at construction and never changes.
     */
    private final int layoutId = R.layout.fragment_support;

    /**
     * Mask watcher on the phone edit text, typed as CopyableSelection but used as a FormatWatcher,
     * which the assignment in onPause requires it to be. initPhoneFormatting replaces it on every
     * onResume, and onPause detaches the current one.
     */
    private CopyableSelection phoneFormatWatcher;
    /**
     * The five plain-field watchers are built in initListeners and kept in fields so onPause can
     * hand removeTextChangedListener the very instances that onResume added; a newly built watcher
     * would leave the added one in place.
     */
    private AmountTextWatcher surnameListener;
    private AmountTextWatcher addressListener;
    private AmountTextWatcher payCodeListener;
    private AmountTextWatcher emailListener;
    private AmountTextWatcher textMessageListener;

    /**
     * Assigned once in onCreate and read by every listener, observer and lifecycle method below,
     * so none of them may run before onCreate.
     */
    private SupportViewModel viewModel;
    /**
     * Maps a boxed view id to the view found for it in the current view hierarchy; filled by
     * findCachedView and emptied by clearCache when the view is destroyed.
     */
    public Map viewCache = new LinkedHashMap();

    /**
     * Passed to the view model when the tenant field is clicked. A chosen tenant is only stored
     * with setTenant; this listener writes no text, and the name reaches the field on the next
     * onResume, which copies getTenant's name into the editor.
     */
    private final TenantSelectionListener tenantListener = new TenantSelectionListener() {
        @Override
        public void onTenantSelected(TenantData tenant) {
            Intrinsics.checkNotNullParameter(tenant, "tenant");
            SupportViewModel supportViewModel = TenantFormFragment.this.viewModel;
            if (supportViewModel == null) {
                // throwUninitializedPropertyAccessException always throws, so the null assignment
                // after it is never reached; the same guard precedes every read of viewModel and
                // of the watcher fields in this class.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                supportViewModel = null;
            }
            supportViewModel.setTenant(tenant);
        }
    };

    /**
     * Builds a new mask watcher for the phone edit text from the RUS_PHONE_NUMBER slots, passing
     * the view model's getMessage value along with the editor, then sets a callback that reports
     * each change. It is called from every onResume, so the watcher that onPause removed is
     * replaced rather than re-attached.
     */
    private final void initPhoneFormatting() {
        Slot[] slots = PatternSlots.RUS_PHONE_NUMBER;
        Intrinsics.checkNotNullExpressionValue(slots, "RUS_PHONE_NUMBER");
        TextInputEditText textInputEditText = (TextInputEditText) findCachedView(R.id.phone_edit_text);
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "phone_edit_text");
        SupportViewModel supportViewModel = this.viewModel;
        if (supportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel = null;
        }
        this.phoneFormatWatcher = MaskPatterns.createEditor$default(slots, textInputEditText, supportViewModel.getMessage(), false, false, 24, null);
        FormatWatcher formatWatcher = phoneFormatWatcher;
        if (formatWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneFormatWatcher");
            formatWatcher = null;
        }
        // On each text change, first stores the new text with setMessage, then calls setAgreed
        // with whether the mask reports its input as valid. The flag is recomputed on every
        // keystroke, not only on submit.
        final class PhoneCallback extends Lambda implements Function1 {
            PhoneCallback() {
                super(1);
            }

            public final void apply(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SupportViewModel supportViewModel = TenantFormFragment.this.viewModel;
                FormatWatcher formatWatcher = null;
                if (supportViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel = null;
                }
                supportViewModel.setMessage(it);
                SupportViewModel supportViewModel2 = TenantFormFragment.this.viewModel;
                if (supportViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel2 = null;
                }
                FormatWatcher formatWatcher2 = TenantFormFragment.this.phoneFormatWatcher;
                if (formatWatcher2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phoneFormatWatcher");
                } else {
                    formatWatcher = formatWatcher2;
                }
                // Reads the fragment field at call time instead of the local captured above, so
                // the validity check uses whichever mask watcher is current.
                Mask mask = formatWatcher.getMask();
                Intrinsics.checkNotNullExpressionValue(mask, "phoneFormatWatcher.mask");
                supportViewModel2.setAgreed(MaskPatterns.isValidInput(mask));
            }

            @Override
            public Object invoke(Object obj) {
                // Every callback class in this file follows this bridge: invoke casts its argument
                // to String, calls apply, and returns Unit. A non-String argument would fail the
                // cast, and a null one would fail apply's parameter check.
                apply((String) obj);
                return Unit.INSTANCE;
            }
        }
        // The callback is wrapped in a TextChangeListener before it is set on the mask watcher, so
        // the watcher reports text through the view model path above.
        formatWatcher.setCallback(new TextChangeListener(new PhoneCallback()));
    }

    /**
     * Wires clicks for submit, the agree checkbox and the tenant field, and builds the five text
     * watchers. The watchers are created here but attached only in onResume. This runs from
     * onViewReady, so each new view gets new watcher instances.
     */
    private final void initListeners() {
        TenantFormFragment fragment = this;
        ((MaterialButton) findCachedView(R.id.submit_button)).setOnClickListener(v -> onSubmitClick(fragment, v));
        ((MaterialCheckBox) findCachedView(R.id.agree_checkbox)).setOnCheckedChangeListener((buttonView,isChecked) -> onAgreeCheckedChanged(fragment, buttonView, isChecked));
        ((TextInputLayout) findCachedView(R.id.tenant_layout)).getEditText();
        // Clicking the tenant editor opens the picker through the view model; if the layout has no
        // editor, no click listener is set.
        EditText itInput = ((TextInputLayout) findCachedView(R.id.tenant_layout)).getEditText();
        if (itInput != null) {
            itInput.setOnClickListener(v -> onTenantFieldClick(fragment, v));
        }
        final class SurnameCallback extends Lambda implements Function1 {
            SurnameCallback() {
                super(1);
            }

            public final void apply(String surname) {
                Intrinsics.checkNotNullParameter(surname, "surname");
                SupportViewModel supportViewModel = TenantFormFragment.this.viewModel;
                if (supportViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel = null;
                }
                supportViewModel.setName(surname);
            }

            @Override
            public Object invoke(Object obj) {
                apply((String) obj);
                return Unit.INSTANCE;
            }
        }
        // Each plain watcher forwards its field's text to one setter: the surname field goes to
        // setName, the address field to setAddress and the pay code field to setTenantCode.
        surnameListener = new AmountTextWatcher(new SurnameCallback());
        final class AddressCallback extends Lambda implements Function1 {
            AddressCallback() {
                super(1);
            }

            public final void apply(String address) {
                Intrinsics.checkNotNullParameter(address, "address");
                SupportViewModel supportViewModel = TenantFormFragment.this.viewModel;
                if (supportViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel = null;
                }
                supportViewModel.setAddress(address);
            }

            @Override
            public Object invoke(Object obj) {
                apply((String) obj);
                return Unit.INSTANCE;
            }
        }
        addressListener = new AmountTextWatcher(new AddressCallback());
        final class PayCodeCallback extends Lambda implements Function1 {
            PayCodeCallback() {
                super(1);
            }

            public final void apply(String payCode) {
                Intrinsics.checkNotNullParameter(payCode, "payCode");
                SupportViewModel supportViewModel = TenantFormFragment.this.viewModel;
                if (supportViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel = null;
                }
                supportViewModel.setTenantCode(payCode);
            }

            @Override
            public Object invoke(Object obj) {
                apply((String) obj);
                return Unit.INSTANCE;
            }
        }
        payCodeListener = new AmountTextWatcher(new PayCodeCallback());
        final class EmailCallback extends Lambda implements Function1 {
            EmailCallback() {
                super(1);
            }

            public final void apply(String email) {
                Intrinsics.checkNotNullParameter(email, "email");
                SupportViewModel supportViewModel = TenantFormFragment.this.viewModel;
                if (supportViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel = null;
                }
                supportViewModel.setPhone(email);
            }

            @Override
            public Object invoke(Object obj) {
                apply((String) obj);
                return Unit.INSTANCE;
            }
        }
        // The watcher named emailListener forwards its text to setPhone, and onResume attaches it
        // to the email_layout editor.
        emailListener = new AmountTextWatcher(new EmailCallback());
        final class MessageCallback extends Lambda implements Function1 {
            MessageCallback() {
                super(1);
            }

            public final void apply(String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                SupportViewModel supportViewModel = TenantFormFragment.this.viewModel;
                if (supportViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel = null;
                }
                supportViewModel.setSubject(message);
            }

            @Override
            public Object invoke(Object obj) {
                apply((String) obj);
                return Unit.INSTANCE;
            }
        }
        // The message field's text goes to setSubject.
        textMessageListener = new AmountTextWatcher(new MessageCallback());
    }

    /**
     * Submit only calls validate; the click changes no view directly, so anything the user sees
     * afterwards comes from the observers registered in onAfterViewCreated.
     */
    private static final void onSubmitClick(TenantFormFragment tenantFormFragment, View view) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        SupportViewModel tenantViewModel = tenantFormFragment.viewModel;
        if (tenantViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            tenantViewModel = null;
        }
        tenantViewModel.validate();
    }

    /**
     * The checked state goes to setValid unchanged. The checkbox error is set or cleared only by
     * showAgreeError, never here.
     */
    private static final void onAgreeCheckedChanged(TenantFormFragment tenantFormFragment, CompoundButton buttonView, boolean z) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        SupportViewModel supportViewModel = tenantFormFragment.viewModel;
        if (supportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel = null;
        }
        supportViewModel.setValid(z);
    }

    /**
     * Hands over tenantListener so the picker's choice reaches setTenant.
     */
    private static final void onTenantFieldClick(TenantFormFragment tenantFormFragment, View view) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        SupportViewModel supportViewModel = tenantFormFragment.viewModel;
        if (supportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel = null;
        }
        supportViewModel.openTenantListener(tenantFormFragment.tenantListener);
    }

    /**
     * All error setters share one rule: a non-null value is a string resource id, resolved with
     * getString and shown as the layout's error, and null clears the error. This one targets
     * email_layout.
     */
    private static final void showEmailError(TenantFormFragment tenantFormFragment, Integer num) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (num != null) {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.email_layout)).setError(tenantFormFragment.getString(num.intValue()));
        } else {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.email_layout)).setError(null);
        }
    }

    /**
     * Same rule, applied to pay_code_layout.
     */
    private static final void showPayCodeError(TenantFormFragment tenantFormFragment, Integer num) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (num != null) {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.pay_code_layout)).setError(tenantFormFragment.getString(num.intValue()));
        } else {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.pay_code_layout)).setError(null);
        }
    }

    /**
     * Same rule, applied to tenant_layout.
     */
    private static final void showPhoneError(TenantFormFragment tenantFormFragment, Integer num) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (num != null) {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.tenant_layout)).setError(tenantFormFragment.getString(num.intValue()));
        } else {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.tenant_layout)).setError(null);
        }
    }

    /**
     * Same rule, applied to address_layout.
     */
    private static final void showAddressError(TenantFormFragment tenantFormFragment, Integer num) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (num != null) {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.address_layout)).setError(tenantFormFragment.getString(num.intValue()));
        } else {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.address_layout)).setError(null);
        }
    }

    /**
     * Same rule, applied to surname_layout.
     */
    private static final void showSurnameError(TenantFormFragment tenantFormFragment, Integer num) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (num != null) {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.surname_layout)).setError(tenantFormFragment.getString(num.intValue()));
        } else {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.surname_layout)).setError(null);
        }
    }

    /**
     * Opens a dialog titled with R.string.error whose body is the event's text; a null event fails
     * the parameter check before any dialog is shown.
     */
    private static final void showErrorDialog(TenantFormFragment tenantFormFragment, String it) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        String string = tenantFormFragment.getString(R.string.error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error)");
        tenantFormFragment.showDialog(string, it);
    }

    /**
     * Mirrors each validity event onto the submit button's enabled state.
     */
    private static final void setSubmitEnabled(TenantFormFragment tenantFormFragment, boolean z) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        ((MaterialButton) tenantFormFragment.findCachedView(R.id.submit_button)).setEnabled(z);
    }

    /**
     * Writes a value into the address editor. While onResume's watchers are attached, setText
     * fires the field's TextWatcher, so the value is also passed on to setAddress. A layout
     * without an editor is skipped.
     */
    private static final void setAddressText(TenantFormFragment tenantFormFragment, String str) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        EditText editText = ((TextInputLayout) tenantFormFragment.findCachedView(R.id.address_layout)).getEditText();
        if (editText != null) {
            editText.setText(str);
        }
    }

    /**
     * Same write, into the surname editor; while attached, its watcher passes the text on to
     * setName.
     */
    private static final void setSurnameText(TenantFormFragment tenantFormFragment, String str) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        EditText editText = ((TextInputLayout) tenantFormFragment.findCachedView(R.id.surname_layout)).getEditText();
        if (editText != null) {
            editText.setText(str);
        }
    }

    /**
     * Same write, into the email_layout editor; while attached, its watcher passes the text on to
     * setPhone.
     */
    private static final void setEmailText(TenantFormFragment tenantFormFragment, String str) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        EditText editText = ((TextInputLayout) tenantFormFragment.findCachedView(R.id.email_layout)).getEditText();
        if (editText != null) {
            editText.setText(str);
        }
    }

    // Prefills the empty tenant field with the tenant matching the account, once the tenant list is known.
    private static final void onContactSelected(TenantFormFragment tenantFormFragment, AccountInfo accountInfo) {
        // Called for each loading-state value. A null account returns here, before
        // applyTenantDetails, so nothing at all is applied.
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (accountInfo == null) {
            return;
        }
        SupportViewModel supportViewModel = tenantFormFragment.viewModel;
        if (supportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel = null;
        }
        // Account details reach the view model before any field check, so they are applied even
        // when the tenant field is already filled.
        supportViewModel.applyTenantDetails(accountInfo);
        EditText editText = ((TextInputLayout) tenantFormFragment.findCachedView(R.id.tenant_layout)).getEditText();
        CharSequence text1 = null;
        if (editText != null) {
            text1 = editText.getText();
        }
        // A layout without an EditText counts as empty here; the editor text is then skipped
        // below, but setTenant is still called.
        // A company already held (picked on the list, whose return re-creates this view) is kept.
        if ((text1 == null || text1.length() == 0) && tenantFormFragment.viewModel.getTenant() == null) {
            SupportViewModel tenantViewModel = tenantFormFragment.viewModel;
            if (tenantViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                tenantViewModel = null;
            }
            // Needs the tenant list to be present and the account to carry a non-empty tenant id.
            // An empty list still passes this check, which then leads to no match below. If the
            // list is still null, onTenantsLoaded finishes the prefill when it arrives, because
            // the account is set by then.
            if (tenantViewModel.getValidityState().getValue() != null && accountInfo.getAccountInfoData().getTenantId().length() > 0) {
                SupportViewModel tenantViewModel2 = tenantFormFragment.viewModel;
                if (tenantViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    tenantViewModel2 = null;
                }
                TenantData tenantInfo = null;
                // Linear search for the first tenant whose id equals the account's, using
                // null-safe equality. For example, an account id "7" with list ids "3", "7", "7"
                // picks the second entry. With no match, tenantInfo stays null.
                List list = (List) tenantViewModel2.getValidityState().getValue();
                if (list != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "value");
                    Iterator it = ((Iterable) list).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        if (Intrinsics.areEqual(((TenantData) next).getTenantId(), accountInfo.getAccountInfoData().getTenantId())) {
                            tenantInfo = (TenantData) next;
                            break;
                        }
                    }
                }
                // Without a match, the editor gets null text, which a TextView shows as empty, and
                // setTenant below receives null.
                EditText editText3 = ((TextInputLayout) tenantFormFragment.findCachedView(R.id.tenant_layout)).getEditText();
                if (editText3 != null) {
                    editText3.setText(tenantInfo == null ? null : tenantInfo.getName());
                }
                SupportViewModel tenantViewModel3 = tenantFormFragment.viewModel;
                if (tenantViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    tenantViewModel3 = null;
                }
                tenantViewModel3.setTenant(tenantInfo);
            }
        }
    }

    private static final void setPayCodeText(TenantFormFragment tenantFormFragment, String str) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        EditText editText = ((TextInputLayout) tenantFormFragment.findCachedView(R.id.pay_code_layout)).getEditText();
        if (editText != null) {
            editText.setText(str);
        }
    }

    private static final void showMessage(TenantFormFragment tenantFormFragment, String it) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        tenantFormFragment.showSnackbar(it);
    }

    /**
     * Observes the tenant list (getValidityState) and repeats the prefill done in
     * onContactSelected. It covers the order in which the account arrived before the list.
     */
    private static final void onTenantsLoaded(TenantFormFragment tenantFormFragment, List list) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        SupportViewModel tenantViewModel = tenantFormFragment.viewModel;
        if (tenantViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            tenantViewModel = null;
        }
        // If no account is held yet, nothing happens here; onContactSelected then does the prefill
        // once the account is set, since the list is already present.
        AccountInfo accountInfo = (AccountInfo) tenantViewModel.getLoadingState().getValue();
        if (accountInfo == null) {
            return;
        }
        EditText editText2 = ((TextInputLayout) tenantFormFragment.findCachedView(R.id.tenant_layout)).getEditText();
        CharSequence text1 = null;
        if (editText2 != null) {
            text1 = editText2.getText();
        }
        // Fills only an empty editor while no tenant is held, so this method never overwrites a
        // typed value or an earlier choice.
        if ((text1 == null || text1.length() == 0) && tenantViewModel.getTenant() == null) {
            Collection collection = (Collection) list;
            // Unlike onContactSelected, this branch needs a non-empty list. The search below reads
            // getValidityState's current value, not this parameter.
            if (collection != null && !collection.isEmpty() && accountInfo.getAccountInfoData().getTenantId().length() > 0) {
                SupportViewModel tenantViewModel2 = tenantFormFragment.viewModel;
                if (tenantViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    tenantViewModel2 = null;
                }
                TenantData tenantInfo = null;
                List list2 = (List) tenantViewModel2.getValidityState().getValue();
                if (list2 != null) {
                    Intrinsics.checkNotNullExpressionValue(list2, "value");
                    Iterator it = ((Iterable) list2).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        if (Intrinsics.areEqual(((TenantData) next).getTenantId(), accountInfo.getAccountInfoData().getTenantId())) {
                            tenantInfo = (TenantData) next;
                            break;
                        }
                    }
                }
                EditText editText3 = ((TextInputLayout) tenantFormFragment.findCachedView(R.id.tenant_layout)).getEditText();
                if (editText3 != null) {
                    editText3.setText(tenantInfo == null ? null : tenantInfo.getName());
                }
                SupportViewModel tenantViewModel3 = tenantFormFragment.viewModel;
                if (tenantViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    tenantViewModel3 = null;
                }
                // Stores the matched tenant, or null when no tenant has the account's id.
                tenantViewModel3.setTenant(tenantInfo);
            }
        }
    }

    /**
     * Runs on each sent request. It sets the back icon, clears the title that onViewReady
     * set, and shows the form (0 is View.VISIBLE).
     */
    private static final void onScreenReady(TenantFormFragment tenantFormFragment, Unit it) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        ((MaterialToolbar) tenantFormFragment.findCachedView(R.id.toolbar)).setNavigationIcon(ContextCompat.getDrawable(tenantFormFragment.requireContext(), R.drawable.navigation_icon));
        ((MaterialToolbar) tenantFormFragment.findCachedView(R.id.toolbar)).setTitle(null);
        // This is the platform ActionBar of the activity; when there is none, the elevation step
        // is skipped and the form is still made visible.
        ActionBar supportActionBar = tenantFormFragment.requireActivity().getActionBar();
        if (supportActionBar != null) {
            supportActionBar.setElevation(0.0f);
        }
        ((LinearLayoutCompat) tenantFormFragment.findCachedView(R.id.form_layout)).setVisibility(View.VISIBLE);
    }

    /**
     * Same null-clears rule, applied to the checkbox's own error indicator.
     */
    private static final void showAgreeError(TenantFormFragment tenantFormFragment, Integer num) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (num != null) {
            ((MaterialCheckBox) tenantFormFragment.findCachedView(R.id.agree_checkbox)).setError(tenantFormFragment.getString(num.intValue()));
        } else {
            ((MaterialCheckBox) tenantFormFragment.findCachedView(R.id.agree_checkbox)).setError(null);
        }
    }

    /**
     * Same rule, applied to message_layout.
     */
    private static final void showTextMessageError(TenantFormFragment tenantFormFragment, Integer num) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (num != null) {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.message_layout)).setError(tenantFormFragment.getString(num.intValue()));
        } else {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.message_layout)).setError(null);
        }
    }

    /**
     * Same rule, applied to phone_layout.
     */
    private static final void showVerificationError(TenantFormFragment tenantFormFragment, Integer num) {
        Intrinsics.checkNotNullParameter(tenantFormFragment, "this$0");
        if (num != null) {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.phone_layout)).setError(tenantFormFragment.getString(num.intValue()));
        } else {
            ((TextInputLayout) tenantFormFragment.findCachedView(R.id.phone_layout)).setError(null);
        }
    }

    // Looks up a view of the fragment's view by id, caching found views.
    public View findCachedView(int i) {
        // A hit is stored under the boxed id so later calls skip findViewById. A miss, whether
        // there is no fragment view yet or no view with that id, is not cached: it returns null
        // and the next call searches again.
        TenantFormFragment tenantFormFragment = this;
        View findViewById = (View) tenantFormFragment.viewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            View view = getView();
            if (view != null) {
                findViewById = view.findViewById(i);
                if (findViewById != null) {
                    tenantFormFragment.viewCache.put(Integer.valueOf(i), findViewById);
                    return findViewById;
                }
            }
            findViewById = null;
        }
        return findViewById;
    }

    /**
     * Detaches the mask watcher and every text watcher that onResume attached. From here on, text
     * written by observers into the editors no longer reaches the view model setters, until
     * onResume adds the watchers again.
     */
    @Override
    public void onPause() {
        super.onPause();
        FormatWatcher formatWatcher = phoneFormatWatcher;
        AmountTextWatcher amountTextWatcher = null;
        if (formatWatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneFormatWatcher");
            formatWatcher = null;
        }
        // Detaches the mask watcher built in this resume; the next onResume builds a new one
        // instead of reusing it.
        formatWatcher.removeFromTextView();
        // Each plain field is skipped when its layout has no editor; otherwise the watcher stored
        // for it is removed.
        EditText view2 = ((TextInputLayout) findCachedView(R.id.surname_layout)).getEditText();
        if (view2 != null) {
            AmountTextWatcher amountTextWatcher2 = surnameListener;
            if (amountTextWatcher2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("surnameListener");
                amountTextWatcher2 = null;
            }
            view2.removeTextChangedListener(amountTextWatcher2);
        }
        EditText view3 = ((TextInputLayout) findCachedView(R.id.address_layout)).getEditText();
        if (view3 != null) {
            AmountTextWatcher amountTextWatcher3 = addressListener;
            if (amountTextWatcher3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressListener");
                amountTextWatcher3 = null;
            }
            view3.removeTextChangedListener(amountTextWatcher3);
        }
        EditText view4 = ((TextInputLayout) findCachedView(R.id.pay_code_layout)).getEditText();
        if (view4 != null) {
            AmountTextWatcher amountTextWatcher4 = payCodeListener;
            if (amountTextWatcher4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("payCodeListener");
                amountTextWatcher4 = null;
            }
            view4.removeTextChangedListener(amountTextWatcher4);
        }
        EditText view5 = ((TextInputLayout) findCachedView(R.id.email_layout)).getEditText();
        if (view5 != null) {
            AmountTextWatcher amountTextWatcher5 = emailListener;
            if (amountTextWatcher5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailListener");
                amountTextWatcher5 = null;
            }
            view5.removeTextChangedListener(amountTextWatcher5);
        }
        EditText view6 = ((TextInputLayout) findCachedView(R.id.message_layout)).getEditText();
        if (view6 != null) {
            AmountTextWatcher amountTextWatcher6 = textMessageListener;
            if (amountTextWatcher6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textMessageListener");
            } else {
                amountTextWatcher = amountTextWatcher6;
            }
            view6.removeTextChangedListener(amountTextWatcher);
        }
    }

    /**
     * The order here matters: install the mask watcher, call loadCurrentState, copy the tenant
     * name and the held values into the editors, set submit from isValid, and only then add the
     * five text watchers. Writing the text before adding the watchers keeps those writes from
     * calling the setters back with the same values.
     */
    @Override
    public void onResume() {
        super.onResume();
        initPhoneFormatting();
        SupportViewModel supportViewModel = this.viewModel;
        AmountTextWatcher amountTextWatcher = null;
        if (supportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel = null;
        }
        supportViewModel.loadCurrentState();
        SupportViewModel supportViewModel2 = this.viewModel;
        if (supportViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel2 = null;
        }
        // The tenant name is copied only when a tenant is held; otherwise the tenant editor keeps
        // its text, which leaves it empty for the account prefill.
        if (supportViewModel2.getTenant() != null) {
            EditText it = ((TextInputLayout) findCachedView(R.id.tenant_layout)).getEditText();
            if (it != null) {
                SupportViewModel supportViewModel3 = this.viewModel;
                if (supportViewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    supportViewModel3 = null;
                }
                TenantData tenant = supportViewModel3.getTenant();
                Intrinsics.checkNotNull(tenant);
                it.setText(tenant.getName());
            }
        }
        // What the view model holds goes back into the fields too, over the account's details that
        // a re-created view is given (back from the company list).
        ((TextInputLayout) findCachedView(R.id.surname_layout)).getEditText().setText(supportViewModel2.getName());
        ((TextInputLayout) findCachedView(R.id.address_layout)).getEditText().setText(supportViewModel2.getEmail());
        ((TextInputLayout) findCachedView(R.id.pay_code_layout)).getEditText().setText(supportViewModel2.getTenantCodeState());
        ((TextInputLayout) findCachedView(R.id.email_layout)).getEditText().setText(supportViewModel2.getPhone());
        ((TextInputLayout) findCachedView(R.id.message_layout)).getEditText().setText(supportViewModel2.getSubject());
        // Submit starts from isValid, and validity events update it afterwards.
        MaterialButton materialButton = (MaterialButton) findCachedView(R.id.submit_button);
        SupportViewModel supportViewModel4 = this.viewModel;
        if (supportViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel4 = null;
        }
        materialButton.setEnabled(supportViewModel4.isValid());
        // Watchers go back on the same editors they were removed from in onPause; a layout without
        // an editor is skipped.
        EditText view3 = ((TextInputLayout) findCachedView(R.id.surname_layout)).getEditText();
        if (view3 != null) {
            AmountTextWatcher amountTextWatcher2 = surnameListener;
            if (amountTextWatcher2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("surnameListener");
                amountTextWatcher2 = null;
            }
            view3.addTextChangedListener(amountTextWatcher2);
        }
        EditText view4 = ((TextInputLayout) findCachedView(R.id.address_layout)).getEditText();
        if (view4 != null) {
            AmountTextWatcher amountTextWatcher3 = addressListener;
            if (amountTextWatcher3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressListener");
                amountTextWatcher3 = null;
            }
            view4.addTextChangedListener(amountTextWatcher3);
        }
        EditText view5 = ((TextInputLayout) findCachedView(R.id.pay_code_layout)).getEditText();
        if (view5 != null) {
            AmountTextWatcher amountTextWatcher4 = payCodeListener;
            if (amountTextWatcher4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("payCodeListener");
                amountTextWatcher4 = null;
            }
            view5.addTextChangedListener(amountTextWatcher4);
        }
        EditText view6 = ((TextInputLayout) findCachedView(R.id.email_layout)).getEditText();
        if (view6 != null) {
            AmountTextWatcher amountTextWatcher5 = emailListener;
            if (amountTextWatcher5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailListener");
                amountTextWatcher5 = null;
            }
            view6.addTextChangedListener(amountTextWatcher5);
        }
        EditText view7 = ((TextInputLayout) findCachedView(R.id.message_layout)).getEditText();
        if (view7 != null) {
            AmountTextWatcher amountTextWatcher6 = textMessageListener;
            if (amountTextWatcher6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textMessageListener");
            } else {
                amountTextWatcher = amountTextWatcher6;
            }
            view7.addTextChangedListener(amountTextWatcher);
        }
    }

    /**
     * Drops every cached view so that lookups after the view is re-created search the new
     * hierarchy instead of returning views of the destroyed one.
     */
    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    /**
     * Supplies the fixed layout resource held in layoutId.
     */
    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Sets up the toolbar with a back action and the support title, which onScreenReady later
     * clears, then wires the listeners and builds the watchers.
     */
    @Override
    protected void onViewReady(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        MaterialToolbar materialToolbar = (MaterialToolbar) findCachedView(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        String string2 = getString(R.string.support);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.support)");
        initToolbar(materialToolbar, NavAction.BACK, string2);
        // Runs once per created view, so the watcher fields hold new instances for each view;
        // onPause always removes the instances current at that moment.
        initListeners();
    }

    /**
     * Every observer is tied to the view lifecycle owner, so it is dropped when the view is
     * destroyed and registered again for the next view.
     */
    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        SupportViewModel supportViewModel = this.viewModel;
        SupportViewModel supportViewModel2 = null;
        if (supportViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel = null;
        }
        // Account value: applies its details and may prefill the tenant field.
        supportViewModel.getLoadingState().observe(getViewLifecycleOwner(), given0 -> onContactSelected(TenantFormFragment.this, (AccountInfo) given0));
        SupportViewModel supportViewModel3 = this.viewModel;
        if (supportViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel3 = null;
        }
        // Tenant list: may prefill the tenant field when the account is already held.
        supportViewModel3.getValidityState().observe(getViewLifecycleOwner(), given0 -> onTenantsLoaded(TenantFormFragment.this, (List) given0));
        SupportViewModel supportViewModel4 = this.viewModel;
        if (supportViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel4 = null;
        }
        SingleEventLiveData toastEvents = supportViewModel4.getSubmitRequestEvents();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // A sent request resets the toolbar through onScreenReady; the server's answer is a snackbar
        // (getMessageEvents below).
        toastEvents.observe(viewLifecycleOwner, given0 -> onScreenReady(TenantFormFragment.this, (Unit) given0));
        SupportViewModel supportViewModel5 = this.viewModel;
        if (supportViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel5 = null;
        }
        // Error observers, each routed by the display methods' own mapping: agreed errors go to
        // the checkbox, subject errors to message_layout, message errors to phone_layout, phone
        // errors to email_layout, city errors to pay_code_layout, tenant errors to tenant_layout,
        // email errors to address_layout, and name errors to surname_layout.
        supportViewModel5.getAgreedErrorEvents().observe(getViewLifecycleOwner(), given0 -> showAgreeError(TenantFormFragment.this, (Integer) given0));
        SupportViewModel supportViewModel6 = this.viewModel;
        if (supportViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel6 = null;
        }
        supportViewModel6.getSubjectErrorEvents().observe(getViewLifecycleOwner(), given0 -> showTextMessageError(TenantFormFragment.this, (Integer) given0));
        SupportViewModel supportViewModel7 = this.viewModel;
        if (supportViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel7 = null;
        }
        supportViewModel7.getMessageErrorEvents().observe(getViewLifecycleOwner(), given0 -> showVerificationError(TenantFormFragment.this, (Integer) given0));
        SupportViewModel supportViewModel8 = this.viewModel;
        if (supportViewModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel8 = null;
        }
        supportViewModel8.getPhoneErrorEvents().observe(getViewLifecycleOwner(), given0 -> showEmailError(TenantFormFragment.this, (Integer) given0));
        SupportViewModel supportViewModel9 = this.viewModel;
        if (supportViewModel9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel9 = null;
        }
        supportViewModel9.getCityErrorEvents().observe(getViewLifecycleOwner(), given0 -> showPayCodeError(TenantFormFragment.this, (Integer) given0));
        SupportViewModel supportViewModel10 = this.viewModel;
        if (supportViewModel10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel10 = null;
        }
        supportViewModel10.getTenantErrorEvents().observe(getViewLifecycleOwner(), given0 -> showPhoneError(TenantFormFragment.this, (Integer) given0));
        SupportViewModel supportViewModel11 = this.viewModel;
        if (supportViewModel11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel11 = null;
        }
        supportViewModel11.getEmailErrorEvents().observe(getViewLifecycleOwner(), given0 -> showAddressError(TenantFormFragment.this, (Integer) given0));
        SupportViewModel supportViewModel19 = this.viewModel;
        if (supportViewModel19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel19 = null;
        }
        supportViewModel19.getNameErrorEvents().observe(getViewLifecycleOwner(), given0 -> showSurnameError(TenantFormFragment.this, (Integer) given0));
        SupportViewModel supportViewModel12 = this.viewModel;
        if (supportViewModel12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel12 = null;
        }
        SingleEventLiveData submitEvents = supportViewModel12.getSubmitEvents();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        // Each submit event carries the text shown in an error dialog.
        submitEvents.observe(viewLifecycleOwner2, given0 -> showErrorDialog(TenantFormFragment.this, (String) given0));
        SupportViewModel supportViewModel13 = this.viewModel;
        if (supportViewModel13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel13 = null;
        }
        SingleEventLiveData validityEvents = supportViewModel13.getValidityEvents();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
        // Validity events toggle the submit button; the Boolean is unboxed into a boolean
        // parameter, so each event must carry a non-null value.
        validityEvents.observe(viewLifecycleOwner3, given0 -> setSubmitEnabled(TenantFormFragment.this, (Boolean) given0));
        SupportViewModel supportViewModel14 = this.viewModel;
        if (supportViewModel14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel14 = null;
        }
        // State observers write editor text: tenant name state goes to address_layout, email state
        // to surname_layout, city state to email_layout, and name state to pay_code_layout. While
        // watchers are attached, each write also goes on to that field's setter.
        supportViewModel14.getTenantNameState().observe(getViewLifecycleOwner(), given0 -> setAddressText(TenantFormFragment.this, (String) given0));
        SupportViewModel supportViewModel15 = this.viewModel;
        if (supportViewModel15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel15 = null;
        }
        supportViewModel15.getEmailState().observe(getViewLifecycleOwner(), given0 -> setSurnameText(TenantFormFragment.this, (String) given0));
        SupportViewModel supportViewModel16 = this.viewModel;
        if (supportViewModel16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel16 = null;
        }
        supportViewModel16.getCityState().observe(getViewLifecycleOwner(), given0 -> setEmailText(TenantFormFragment.this, (String) given0));
        SupportViewModel supportViewModel17 = this.viewModel;
        if (supportViewModel17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            supportViewModel17 = null;
        }
        supportViewModel17.getNameState().observe(getViewLifecycleOwner(), given0 -> setPayCodeText(TenantFormFragment.this, (String) given0));
        SupportViewModel supportViewModel18 = this.viewModel;
        if (supportViewModel18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            supportViewModel2 = supportViewModel18;
        }
        SingleEventLiveData messageEvents = supportViewModel2.getMessageEvents();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner4, "viewLifecycleOwner");
        // Each message event is shown as a snackbar.
        messageEvents.observe(viewLifecycleOwner4, given0 -> showMessage(TenantFormFragment.this, (String) given0));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Scopes the view model to this fragment through the factory from SupportViewModel's
        // companion, so the same instance, and the values onResume writes back, survive view
        // re-creation.
        this.viewModel = (SupportViewModel) new ViewModelProvider(this, (ViewModelProvider.Factory) SupportViewModel.Companion.getFactory().invoke()).get(SupportViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class has torn down the view, so findCachedView cannot return a view
        // from the destroyed hierarchy.
        clearCache();
    }
}
