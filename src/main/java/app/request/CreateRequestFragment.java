/*
 * Drives a screen for creating a request. onCreate obtains an UploadViewModel and the shared
 * CheckoutViewModel; onViewReady seeds the view model from the fragment arguments and wires the
 * toolbar, field clicks, the masked phone field and the attached-files list; onAfterViewCreated
 * observes the view model to push field texts, per-field errors, the request type and the file
 * list back into the views. User text flows to the view model through three watchers attached in
 * onResume and removed in onPause, and through the phone mask callback. Attaching a file runs
 * through a storage permission request, the document picker and onActivityResult, which checks
 * type and size against the checkout config.
 */
package app.request;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.account.AttachmentType;
import app.account.AccountInfoData;
import app.account.RequestData;
import app.inputmask.PatternSlots;
import app.inputmask.Slot;
import ru.tinkoff.decoro.Mask;
import app.parcel.CopyableSelection;
import ru.tinkoff.decoro.watchers.FormatWatcher;
import app.payment.AccountInfo;
import app.payment.ItemFile;
import app.res.LayoutIds;
import app.res.MenuIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.search.data.IconMapper;
import app.support2.SingleEventLiveData;
import app.support2.UriHelpersKt;
import app.support2.ViewUtils;
import app.text.AmountTextWatcher;
import app.text.MaskPatterns;
import app.text.TextChangeListener;
import checkout.CheckoutViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CreateRequestFragment extends BaseFragment {
    
    /**
     * Fixed in the constructor and handed to the base class through getLayoutId.
     */
    private final int layoutId;
    /**
     * Maps view ids to views already found by findViewCached; created empty in the constructor and
     * emptied by clearCache when the view is destroyed, so views of an earlier hierarchy are not
     * handed out again.
     */
    public Map viewCache;
    public static final CreateRequestFragment.Companion companion = new CreateRequestFragment.Companion((DefaultConstructorMarker)null);

    /**
     * Returns the cached view for id, otherwise looks it up under the current root view and caches
     * it. When the fragment has no view yet or the id is absent it returns null without caching,
     * so a later call tries the lookup again.
     */
    public View findViewCached(int id) {
        Map viewCache = this.viewCache;
        // The int id is boxed to an Integer key, the same boxing put applies below, so lookups and
        // stores agree.
        View v = (View)(viewCache).get(id);
        if (v == null) {
            View fview = this.getView();
            if (fview == null) {
                return null;
            }

            v = fview.findViewById(id);
            if (v == null) {
                return null;
            }

            viewCache.put(id, v);
        }

        return v;
    }

    /**
     * Created in setupFilesList; submitFiles hands it each list the view model publishes.
     */
    private FilesAdapter adapterFiles;
    /**
     * Kept across onActivityResult calls, so a result that carries no data reuses the uri picked
     * before.
     */
    private Uri pickedFileUri;
    /**
     * Fragment-scoped view model set in onCreate; every handler here reads it and throws
     * UninitializedPropertyAccessException if it runs before onCreate.
     */
    private UploadViewModel viewModel;
    /**
     * Shared checkout view model set in onCreate, read only for the account config: attachment
     * types and size limit, phone number, and menu visibility.
     */
    private CheckoutViewModel rootViewModel;
    /**
     * Writes the email field's text to setSearchQuery.
     */
    private AmountTextWatcher emailListener;
    /**
     * Writes the contact person field's text to setDescription.
     */
    private AmountTextWatcher contactPersonListener;
    /**
     * Writes the comment field's text to setName.
     */
    private AmountTextWatcher commentListener;
    /**
     * Mask watcher on the phone field, created in setupPhoneField; its own callback reads its mask
     * after each change.
     */
    private CopyableSelection phoneFormatWatcher;

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    /**
     * Runs the view setup in a fixed order: arguments into the view model, then toolbar,
     * listeners, phone mask and files list. It needs viewModel from onCreate, and getOrderNumber,
     * used to prefill the phone mask, is read only after setItem has run.
     */
    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        ((TextInputLayout)this.findViewCached(ViewIds.field_request_type)).setStartIconTintMode(PorterDuff.Mode.DST);
        // The lazy is unsynchronized and read once right below, so it simply runs
        // ArgumentsBinderSupplier now; a null result leaves the view model as it was.
        Lazy args$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ArgumentsBinderSupplier(this));
        RequestData valueBinderData = (RequestData)args$delegate.getValue();
        if (valueBinderData != null) {
            UploadViewModel viewModel = this.viewModel;
            if(viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            viewModel.setItem(valueBinderData);
        }

        // The toolbar gets a back action and the create_request title; its menu item clicks are
        // set later in setupListeners.
        MaterialToolbar toolbar = (MaterialToolbar)this.findViewCached(ViewIds.toolbar_create_request);
        Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar_create_request");
        NavAction action = NavAction.BACK;
        String title = this.getString(StringIds.create_request);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.create_request)");
        this.initToolbar(toolbar, action, title);
        this.setupListeners();
        this.setupPhoneField();
        this.setupFilesList();
    }

    /**
     * Attaches the RUS_PHONE_NUMBER slot pattern to contact_phone, prefilled with the view model's
     * order number, and sends every change back through a callback that stores the text and
     * updates the filtering flag.
     */
    private void setupPhoneField() {
        Slot[] pattern = PatternSlots.RUS_PHONE_NUMBER;
        Intrinsics.checkNotNullExpressionValue(pattern, "RUS_PHONE_NUMBER");
        TextInputEditText editText = (TextInputEditText)this.findViewCached(ViewIds.contact_phone);
        Intrinsics.checkNotNullExpressionValue(editText, "contact_phone");
        UploadViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Under the Kotlin default-argument convention the mask 24 is 8 plus 16, marking the
        // fourth and fifth parameters as defaulted, so the two false values passed here are
        // replaced by their defaults.
        this.phoneFormatWatcher = MaskPatterns.createEditor$default(pattern, editText, viewModel.getOrderNumber(), false, false, 24, null);
        FormatWatcher watcher = this.phoneFormatWatcher;
        if (watcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneFormatWatcher");
        }

        // Phone mask callback, run on each change of the phone text.
        final class _b extends Lambda implements Function1 {
            _b() {
                super(1);
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                UploadViewModel viewModel = CreateRequestFragment.this.viewModel;
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                // The formatted phone text is stored as the order number before the validity check
                // below.
                viewModel.setOrderNumber(it);
                viewModel = CreateRequestFragment.this.viewModel;
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                FormatWatcher phoneFormatWatcher = CreateRequestFragment.this.phoneFormatWatcher;

                if(phoneFormatWatcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("phoneFormatWatcher");
                }

                Mask formatterPattern = phoneFormatWatcher.getMask();
                Intrinsics.checkNotNullExpressionValue(formatterPattern, "phoneFormatWatcher.mask");
                // The flag is recomputed from the mask as it stands after each edit, so editing a
                // number that was valid can turn filtering off again.
                viewModel.setFilteringEnabled(MaskPatterns.isValidInput(formatterPattern));
            }

            /**
             * Generic Function1 entry point used by the listener; it casts the argument to String
             * and returns Unit.
             */
            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }
        }
        watcher.setCallback(new TextChangeListener(new _b()));
    
    }

    /**
     * Creates the files adapter with a remove callback that drops the tapped file from the view
     * model; the shown list changes only when the getItems observer passes the new list to the
     * adapter.
     */
    private void setupFilesList() {
        final class _d extends Lambda implements Function1 {
            _d() {
                super(1);
            }

            public final void invoke(ItemFile it) {
                Intrinsics.checkNotNullParameter(it, "it");
                UploadViewModel viewModel = CreateRequestFragment.this.viewModel;
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                viewModel.removeItem(it);
            }

            @Override
            public Object invoke(Object o) {
                invoke((ItemFile) o);
                return Unit.INSTANCE;
            }
        }
        // The adapter must exist before onAfterViewCreated registers the getItems observer, which
        // throws if adapterFiles is still unset.
        this.adapterFiles = new FilesAdapter(new _d());
        RecyclerView recyclerView = (RecyclerView)this.findViewCached(ViewIds.recycler_files);
        FilesAdapter adapter = this.adapterFiles;
        if(adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterFiles");
        }

        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the three watchers but does not attach them; onResume attaches them and onPause removes them.
     */
    private void setupListeners() {
        // Email text goes to setSearchQuery; getSearchQueryError is the error shown on
        // field_email.
        final class _e extends Lambda implements Function1 {
            _e() {
                super(1);
            }

            public final void invoke(String email) {
                Intrinsics.checkNotNullParameter(email, "email");
                UploadViewModel viewModel = CreateRequestFragment.this.viewModel;
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                viewModel.setSearchQuery(email);
            }

            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }
        }

        this.emailListener = new AmountTextWatcher(new _e());
        // Contact person text goes to setDescription; getDescriptionError is the error shown on
        // field_contact_person.
        final class _f extends Lambda implements Function1 {
            _f() {
                super(1);
            }

            public final void invoke(String person) {
                Intrinsics.checkNotNullParameter(person, "person");
                UploadViewModel viewModel = CreateRequestFragment.this.viewModel;
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                viewModel.setDescription(person);
            }

            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }
        }

        this.contactPersonListener = new AmountTextWatcher(new _f());
        // Comment text goes to setName; getNameError is the error shown on field_comment.
        final class _g extends Lambda implements Function1 {
            _g() {
                super(1);
            }

            public final void invoke(String text) {
                Intrinsics.checkNotNullParameter(text, "text");
                UploadViewModel viewModel = CreateRequestFragment.this.viewModel;
                if(viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }

                viewModel.setName(text);
            }

            @Override
            public Object invoke(Object o) {
                invoke((String) o);
                return Unit.INSTANCE;
            }
        }

        this.commentListener = new AmountTextWatcher(new _g());
        // Captured by the lambdas, which call static handlers that take the fragment as an
        // explicit argument.
        CreateRequestFragment fragment = this;
        ((MaterialToolbar)this.findViewCached(ViewIds.toolbar_create_request)).setOnMenuItemClickListener((item) -> onToolbarMenuItemClick(fragment, item));

        // The three selection fields react only to clicks; each click asks the view model for
        // something different, and their text is written only by the getStatus, getDate and
        // getAmount observers.
        EditText editText = ((TextInputLayout)this.findViewCached(ViewIds.field_request_type)).getEditText();
        if (editText != null) {
            editText.setOnClickListener((view) -> onFirstFieldClick(fragment, view));
        }

        editText = ((TextInputLayout)this.findViewCached(ViewIds.field_second)).getEditText();

        if (editText != null) {
            editText.setOnClickListener((view) -> onSecondFieldClick(fragment, view));
        }

        editText = ((TextInputLayout)this.findViewCached(ViewIds.field_select_subtype)).getEditText();

        if (editText != null) {
            editText.setOnClickListener((view) -> onThirdFieldClick(fragment, view));
        }

        ((MaterialButton)this.findViewCached(ViewIds.button_submit)).setOnClickListener((view) -> onSubmitClick(fragment, view));
    }

    /**
     * Returns true for the call and attach items so the toolbar counts them as handled, and false
     * for any other item. Both handled items start a permission check before acting.
     */
    private static final boolean onToolbarMenuItemClick(CreateRequestFragment fragment, MenuItem item) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean handled = true;
        if (item.getItemId() == ViewIds.action_call) {
            fragment.makeCallWithPermission();
        } else if (item.getItemId() == ViewIds.action_attach_file) {
            fragment.requestStorageAndPickFile();
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Tapping the request type field only asks the view model for a selection update; no view
     * changes here.
     */
    private static final void onFirstFieldClick(CreateRequestFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UploadViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.requestSelectionUpdate();
    }

    /**
     * Tapping the second field only asks the view model to refresh its list.
     */
    private static final void onSecondFieldClick(CreateRequestFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UploadViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.requestListRefresh();
    }

    /**
     * Tapping the subtype field only asks the view model for selection details.
     */
    private static final void onThirdFieldClick(CreateRequestFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UploadViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.requestSelectionDetails();
    }

    /**
     * The handler changes no view and ignores any return value; field errors appear only through
     * the error observers registered in onAfterViewCreated.
     */
    private static final void onSubmitClick(CreateRequestFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        UploadViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.isFormValid();
    }

    /**
     * Registers every view-model observer against the view lifecycle owner, so the observers end
     * with the view and a new view registers a fresh set rather than adding to the old one. Error
     * values are Integer string ids, with null clearing the field's error; text values go to
     * setText.
     */
    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        UploadViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Needs adapterFiles, which setupFilesList creates during onViewReady.
        viewModel.getItems().observe(this.getViewLifecycleOwner(), (value) -> submitFiles((CreateRequestFragment) this, (List)value));

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        SingleEventLiveData errorEvent = viewModel.getSearchQueryError();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        errorEvent.observe(owner, (value) -> showEmailError((CreateRequestFragment) this, (Integer)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Error sources do not match the field names: price goes to field_select_subtype, title to
        // field_second, description to field_contact_person, name to field_comment, order to
        // field_note and quantity to field_request_type.
        errorEvent = viewModel.getPriceError();
        owner = this.getViewLifecycleOwner();

        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        errorEvent.observe(owner, (value) -> showSubtypeError((CreateRequestFragment) this, (Integer)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        errorEvent = viewModel.getTitleError();
        owner = this.getViewLifecycleOwner();

        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        errorEvent.observe(owner, (value) -> showSecondFieldError((CreateRequestFragment) this, (Integer)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        errorEvent = viewModel.getDescriptionError();
        owner = this.getViewLifecycleOwner();

        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        errorEvent.observe(owner, (value) -> showContactPersonError((CreateRequestFragment) this, (Integer)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        errorEvent = viewModel.getNameError();
        owner = this.getViewLifecycleOwner();

        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        errorEvent.observe(owner, (value) -> showCommentError((CreateRequestFragment) this, (Integer)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        errorEvent = viewModel.getOrderError();
        owner = this.getViewLifecycleOwner();

        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        errorEvent.observe(owner, (value) -> showNoteError((CreateRequestFragment) this, (Integer)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        errorEvent = viewModel.getQuantityError();
        owner = this.getViewLifecycleOwner();

        Intrinsics.checkNotNullExpressionValue(owner, "viewLifecycleOwner");
        errorEvent.observe(owner, (value) -> showNameError((CreateRequestFragment) this, (Integer)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // The request type id drives updateFieldLabels, which sets the start icon, the hints and
        // which optional fields are visible.
        viewModel.getOrderId().observe(this.getViewLifecycleOwner(), (value) -> onRequestTypeChanged((CreateRequestFragment) this, (Integer)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Text sources also cross names: status fills field_request_type, date field_second,
        // amount field_select_subtype, count field_note, item description field_comment and price
        // field_contact_person.
        viewModel.getStatus().observe(this.getViewLifecycleOwner(), (value) -> setNameText((CreateRequestFragment) this, (String)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.getDate().observe(this.getViewLifecycleOwner(), (value) -> setSecondFieldText((CreateRequestFragment) this, (String)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.getAmount().observe(this.getViewLifecycleOwner(), (value) -> setSubtypeText((CreateRequestFragment) this, (String)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.getCount().observe(this.getViewLifecycleOwner(), (value) -> setNoteText((CreateRequestFragment) this, (String)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.getItemDescription().observe(this.getViewLifecycleOwner(), (value) -> setCommentText((CreateRequestFragment) this, (String)value));

        viewModel = this.viewModel;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        viewModel.getPrice().observe(this.getViewLifecycleOwner(), (value) -> setContactPersonText((CreateRequestFragment) this, (String)value));
        // A failed upload or send (the server's message) is shown as an alert.
        viewModel.getErrorMessage().observe(this.getViewLifecycleOwner(), (value) -> showErrorMessage((CreateRequestFragment) this, (String)value));
    }

    /**
     * A null message shows nothing, so a cleared value does not raise an empty alert.
     */
    private static final void showErrorMessage(CreateRequestFragment fragment, String message) {
        if (message != null) {
            fragment.showAlert(fragment.getString(StringIds.attention), message);
        }
    }

    /**
     * A null type leaves the icon, hints and visibility as they are.
     */
    private static final void onRequestTypeChanged(CreateRequestFragment fragment, Integer value) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (value != null) {
            fragment.updateFieldLabels(value.intValue());
        }
    }

    /**
     * While the onResume watchers are attached, setText on a watched field fires its watcher, which
     * writes the value straight back into the view model.
     */
    private static final void setNameText(CreateRequestFragment fragment, String value) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = ((TextInputLayout)fragment.findViewCached(ViewIds.field_request_type)).getEditText();
        if (editText != null) {
            editText.setText((CharSequence)value);
        }

    }

    /**
     * field_second has no text watcher, so this setText does not write back to the view model.
     */
    private static final void setSecondFieldText(CreateRequestFragment fragment, String value) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = ((TextInputLayout)fragment.findViewCached(ViewIds.field_second)).getEditText();
        if (editText != null) {
            editText.setText((CharSequence)value);
        }

    }

    /**
     * field_select_subtype is not watched either; the text only shows the view model's amount.
     */
    private static final void setSubtypeText(CreateRequestFragment fragment, String value) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = ((TextInputLayout)fragment.findViewCached(ViewIds.field_select_subtype)).getEditText();
        if (editText != null) {
            editText.setText((CharSequence)value);
        }

    }

    /**
     * field_note is not watched; the text only shows the view model's count.
     */
    private static final void setNoteText(CreateRequestFragment fragment, String value) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = ((TextInputLayout)fragment.findViewCached(ViewIds.field_note)).getEditText();
        if (editText != null) {
            editText.setText((CharSequence)value);
        }

    }

    /**
     * field_comment is watched by commentListener, so while resumed this setText passes the item
     * description on to setName.
     */
    private static final void setCommentText(CreateRequestFragment fragment, String value) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = ((TextInputLayout)fragment.findViewCached(ViewIds.field_comment)).getEditText();
        if (editText != null) {
            editText.setText((CharSequence)value);
        }

    }

    /**
     * field_contact_person is watched by contactPersonListener, so while resumed the price text is
     * passed on to setDescription.
     */
    private static final void setContactPersonText(CreateRequestFragment fragment, String value) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        EditText editText = ((TextInputLayout)fragment.findViewCached(ViewIds.field_contact_person)).getEditText();
        if (editText != null) {
            editText.setText((CharSequence)value);
        }

    }

    /**
     * A null list is skipped and the adapter keeps what it shows; otherwise the whole list goes to
     * submit.
     */
    private static final void submitFiles(CreateRequestFragment fragment, List items) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (items != null) {
            FilesAdapter adapter = fragment.adapterFiles;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterFiles");
            }

            adapter.submit(items);
        }
    }

    /**
     * A null id clears the error; any other value is resolved with getString, so it must be a
     * string resource id.
     */
    private static final void showEmailError(CreateRequestFragment fragment, Integer id) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((TextInputLayout)fragment.findViewCached(ViewIds.field_email)).setError(id == null ? null : (CharSequence)fragment.getString(id));
    }

    private static final void showSubtypeError(CreateRequestFragment fragment, Integer id) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((TextInputLayout)fragment.findViewCached(ViewIds.field_select_subtype)).setError(id == null ? null : (CharSequence)fragment.getString(id));
    }

    private static final void showSecondFieldError(CreateRequestFragment fragment, Integer id) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((TextInputLayout)fragment.findViewCached(ViewIds.field_second)).setError(id == null ? null : (CharSequence)fragment.getString(id));
    }

    private static final void showContactPersonError(CreateRequestFragment fragment, Integer id) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((TextInputLayout)fragment.findViewCached(ViewIds.field_contact_person)).setError(id == null ? null : (CharSequence)fragment.getString(id));
    }

    private static final void showCommentError(CreateRequestFragment fragment, Integer id) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((TextInputLayout)fragment.findViewCached(ViewIds.field_comment)).setError(id == null ? null : (CharSequence)fragment.getString(id));
    }

    private static final void showNameError(CreateRequestFragment fragment, Integer id) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((TextInputLayout)fragment.findViewCached(ViewIds.field_request_type)).setError(id == null ? null : (CharSequence)fragment.getString(id));
    }

    private static final void showNoteError(CreateRequestFragment fragment, Integer id) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((TextInputLayout)fragment.findViewCached(ViewIds.field_note)).setError(id == null ? null : (CharSequence)fragment.getString(id));
    }

    /**
     * Acts only on a result of -1, which is Activity.RESULT_OK, for the picker's code 101;
     * cancelled picks end silently. The file then passes three checks, each with its own alert: a
     * known MIME type, a match among the config's attachment types, and a size within the config's
     * maximum. Only when all pass is an ItemFile added, returning before the alert.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 101) {
                // An intent without data leaves the earlier uri in place, so that earlier file is
                // checked and added again.
                if (data != null && data.getData() != null) {
                    this.pickedFileUri = data.getData();
                }

                Uri pickedFileUri = this.pickedFileUri;
            
                if (pickedFileUri != null) {
                    // getType yields null when the content resolver cannot tell the type, which
                    // leads to the undetermined-type alert.
                    String mimeType = this.requireActivity().getContentResolver().getType(pickedFileUri);
                
                    String message;
                    String title;
                    if (mimeType != null) {
                        CheckoutViewModel rootViewModel = this.rootViewModel;
                        if(rootViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
                        }

                        AccountInfo config = rootViewModel.getConfig();
                        // checkNotNull throws if the config is still null when a file comes back.
                        Intrinsics.checkNotNull(config);

                        List fileTypes = config.getAttachmentFileTypeList();

                        AttachmentType type;
                        label87: {
                            // Takes the first attachment type, in list order, whose MIME type
                            // occurs in the file's; an empty list leaves type null and gives the
                            // unsupported-type alert.
                            Iterator iterator = fileTypes.iterator();
                            do {
                                if (!iterator.hasNext()) {
                                    type = null;
                                    break label87;
                                }

                                Object candidate = iterator.next();
                                // A plain, case-sensitive substring test: a configured "image/"
                                // would accept "image/png", while "IMAGE/" would not.
                                if (StringsKt.contains(mimeType, ((AttachmentType)candidate).getMimeType(), false)) {
                                   type = (AttachmentType)candidate;
                                   break;
                                }
                            } while(true);
                        }

                        if (type != null) {
                            AccountInfo currentConfig = rootViewModel.getConfig();
                            Intrinsics.checkNotNull(currentConfig);
                            // The division truncates: with a limit of 2500, a size of 2,500,999
                            // gives 2500 and passes, while 2,501,000 gives 2501 and is rejected.
                            if (UriHelpersKt.getFileSize(pickedFileUri) / 1000L <= currentConfig.getAccountInfoData().getAttachmentMaxFileSize()) {
                                UploadViewModel viewModel = this.viewModel;

                                if(viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                }

                                // Under the Kotlin default-argument convention the mask 14 is 2
                                // plus 4 plus 8, so the three nulls take their defaults and only
                                // the uri and MIME type are set here.
                                viewModel.addItem(new ItemFile(pickedFileUri, null, null, null, mimeType, 14, null));
                                return;
                            }

                            title = this.getString(StringIds.attention);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.attention)");
                            message = this.getString(StringIds.file_size_exceeded);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.file_size_exceeded)");
                        } else {
                            title = this.getString(StringIds.attention);
                            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.attention)");
                            message = this.getString(StringIds.file_type_not_supported);
                            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.this_…le_type_is_not_supported)");
                        }
                    } else {
                        title = this.getString(StringIds.attention);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.attention)");
                        message = this.getString(StringIds.file_type_undetermined);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.faile…_determine_the_file_type)");
                    }

                    // Reached only after a failed check; the title is always the attention string
                    // and only the message varies.
                    this.showAlert(title, message);
                }
            }
        }

    }

    /**
     * Places the call directly and only when CALL_PHONE is granted (0 is PERMISSION_GRANTED);
     * otherwise it does nothing, which covers a grant that was later revoked. The number is read
     * from the account config.
     */
    private final void callPhone() {
        if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.CALL_PHONE") == 0) {
            StringBuilder builder = new StringBuilder();
            CheckoutViewModel rootViewModel = this.rootViewModel;
            if (rootViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
            }

            AccountInfo config = rootViewModel.getConfig();
            String adsPhoneNumber = null;

            if (config != null) {
                AccountInfoData data = config.getAccountInfoData();
                if (data != null) {
                    adsPhoneNumber = data.getAdsPhoneNumber();
                }
                
            }

            // ACTION_CALL dials at once, with no dialer step, which is why the permission check
            // above is needed.
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse(builder.append("tel:").append(adsPhoneNumber).toString()));
            startActivity(intent);
        }

    }

    /**
     * The permission is requested with code 9 through the fragment; the call is placed here when
     * the permission is already granted, else from onRequestPermissionsResult once it is.
     */
    private final void makeCallWithPermission() {
        if (ContextCompat.checkSelfPermission(this.requireActivity(), "android.permission.CALL_PHONE") == 0) {
            this.callPhone();
        } else {
            String permission = "android.permission.CALL_PHONE";
            this.requestPermissions(new String[]{permission}, 9);
        }
    }

    /**
     * Opens the picker at once when storage read is granted; otherwise requests it with code 102,
     * and onRequestPermissionsResult opens the picker after a grant.
     */
    private final void requestStorageAndPickFile() {
        if (ContextCompat.checkSelfPermission(this.requireContext(), "android.permission.READ_EXTERNAL_STORAGE") != 0) {
            String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
            this.requestPermissions(permissions, 102);
        } else {
            this.openFilePicker();
        }
    }

    /**
     * Offers any openable document of any type; type and size are checked after the pick, in
     * onActivityResult under code 101.
     */
    private final void openFilePicker() {
        Intent intent = (new Intent("android.intent.action.OPEN_DOCUMENT")).addCategory("android.intent.category.OPENABLE").setType("*/*");
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(Intent.ACTION_OPE…_OPENABLE).setType(\"*/*\")");
        this.startActivityForResult(intent, 101);
    }

    /**
     * Sets the start icon from IconMapper for the type; a type with no mapped icon fails
     * checkNotNull before the switch. Types 1 and 2 differ only in the second field's hint, and
     * both hide field_email and show field_select_subtype. Types 3 and 4 use the alternate comment
     * hint and hide both fields. Any other mapped type changes only the icon.
     */
    private final void updateFieldLabels(int type) {
        TextInputLayout fieldNameRequest = ((TextInputLayout)this.findViewCached(ViewIds.field_request_type));
        Context context = this.requireContext();
        Integer iconRes = IconMapper.companion.getIcon(type);
        Intrinsics.checkNotNull(iconRes);
        fieldNameRequest.setStartIconDrawable(ContextCompat.getDrawable(context, iconRes.intValue()));

        TextInputLayout layout;
        switch(type) {
        case 1:
            ((TextInputLayout)this.findViewCached(ViewIds.field_second)).setHint((CharSequence)this.getString(StringIds.second_field_hint_alt));
            ((TextInputLayout)this.findViewCached(ViewIds.field_comment)).setHint((CharSequence)this.getString(StringIds.comment_hint));

            layout = ((TextInputLayout)this.findViewCached(ViewIds.field_email));
            Intrinsics.checkNotNullExpressionValue(layout, "field_email");
            ViewUtils.hide(layout);

            layout = ((TextInputLayout)this.findViewCached(ViewIds.field_select_subtype));
            Intrinsics.checkNotNullExpressionValue(layout, "field_select_subtype");
            ViewUtils.show(layout);
            return;
        case 2:
            ((TextInputLayout)this.findViewCached(ViewIds.field_second)).setHint((CharSequence)this.getString(StringIds.second_field_hint));
            ((TextInputLayout)this.findViewCached(ViewIds.field_comment)).setHint((CharSequence)this.getString(StringIds.comment_hint));

            layout = ((TextInputLayout)this.findViewCached(ViewIds.field_email));
            Intrinsics.checkNotNullExpressionValue(layout, "field_email");
            ViewUtils.hide(layout);

            layout = ((TextInputLayout)this.findViewCached(ViewIds.field_select_subtype));
            Intrinsics.checkNotNullExpressionValue(layout, "field_select_subtype");
            ViewUtils.show(layout);
            return;
        case 3:
        case 4:
            ((TextInputLayout)this.findViewCached(ViewIds.field_second)).setHint((CharSequence)this.getString(StringIds.second_field_hint));
            ((TextInputLayout)this.findViewCached(ViewIds.field_comment)).setHint((CharSequence)this.getString(StringIds.comment_hint_alt));

            layout = ((TextInputLayout)this.findViewCached(ViewIds.field_email));
            Intrinsics.checkNotNullExpressionValue(layout, "field_email");
            ViewUtils.hide(layout);

            layout = ((TextInputLayout)this.findViewCached(ViewIds.field_select_subtype));
            Intrinsics.checkNotNullExpressionValue(layout, "field_select_subtype");
            ViewUtils.hide(layout);
            return;
        default:
            return;
        }
    }

    /**
     * Each request in this class asks for a single permission, so one granted entry means that
     * permission; an empty grantResults, as on a cancelled request, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // true when any permission in the result was granted (0 == PERMISSION_GRANTED)
        boolean hasStorage = ArraysKt.contains(grantResults, 0);
        // 102 matches requestStorageAndPickFile and 9 makeCallWithPermission; every other code is
        // passed to super.
        if (requestCode == 102) {
            if (hasStorage) {
                this.openFilePicker();
            }
        } else if (requestCode == 9) {
            // The call permission is asked for through the fragment too, so its grant places the call.
            if (hasStorage) {
                this.callPhone();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Attaches the three text watchers. onPause removes the same instances, so the fields must not be
     * reassigned between the two calls, or the old watcher stays attached and a later onResume adds a
     * second one.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A layout without an EditText is skipped here and in onPause alike, so attaching and
        // removing stay paired.
        EditText editText = ((TextInputLayout)this.findViewCached(ViewIds.field_email)).getEditText();

        if (editText != null) {
            EditText txt = editText;
            AmountTextWatcher listener = this.emailListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailListener");
            }

            txt.addTextChangedListener(listener);
        }

        editText = ((TextInputLayout)this.findViewCached(ViewIds.field_contact_person)).getEditText();

        if (editText != null) {
            EditText txt = editText;
            AmountTextWatcher listener = this.contactPersonListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contactPersonListener");
            }

            txt.addTextChangedListener(listener);
        }

        editText = ((TextInputLayout)this.findViewCached(ViewIds.field_comment)).getEditText();
        if (editText != null) {
            EditText txt = editText;
            AmountTextWatcher listener = this.commentListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentListener");
            }

            txt.addTextChangedListener(listener);
        }

    }

    /**
     * Mirror of onResume: it removes exactly the instances onResume added, in the same three fields.
     */
    @Override
    public void onPause() {
        super.onPause();
        EditText editText = ((TextInputLayout)this.findViewCached(ViewIds.field_email)).getEditText();

        if (editText != null) {
            EditText txt = editText;
            AmountTextWatcher listener = this.emailListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("emailListener");
            }

            txt.removeTextChangedListener(listener);
        }

        editText = ((TextInputLayout)this.findViewCached(ViewIds.field_contact_person)).getEditText();
        if (editText != null) {
            EditText txt = editText;
            AmountTextWatcher listener = this.contactPersonListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contactPersonListener");
            }

            txt.removeTextChangedListener(listener);
        }

        editText = ((TextInputLayout)this.findViewCached(ViewIds.field_comment)).getEditText();
        if (editText != null) {
            EditText txt = editText;
            AmountTextWatcher listener = this.commentListener;
            if(listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentListener");
            }

            txt.removeTextChangedListener(listener);
        }

    }

    /**
     * The cache is cleared after super, so lookups for the next view do not return views of the
     * destroyed one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    /**
     * Creates the fragment-scoped UploadViewModel through the factory its companion supplies and
     * takes the checkout view model from CheckoutViewModel.companion.from. Both must be set before
     * onViewReady, the observers and the menu callbacks, which throw when either is unset.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewModelProvider.Factory factory = (ViewModelProvider.Factory)UploadViewModel.Companion.factory().invoke();
        this.viewModel = (UploadViewModel)(new ViewModelProvider(this, factory)).get(UploadViewModel.class);
        rootViewModel = CheckoutViewModel.companion.from(this);
    }

    /**
     * Inflates the toolbar menu, then shows attach only when attachments are enabled and call only
     * when the phone number is non-empty; with no config or data both items keep the visibility
     * from the menu resource.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        inflater.inflate(MenuIds.menu_create_request, menu);
        MenuItem phoneItem = menu.findItem(ViewIds.action_call);
        MenuItem attachmentItem = menu.findItem(ViewIds.action_attach_file);

        CheckoutViewModel rootViewModel = this.rootViewModel;
        if(rootViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
        }

        AccountInfo config = rootViewModel.getConfig();
        if (config != null) {
            AccountInfoData data = config.getAccountInfoData();
            if (data != null) {
                attachmentItem.setVisible(data.isAttachmentEnabled());
                phoneItem.setVisible(data.getAdsPhoneNumber().length() > 0);
            }
        }
    }

    /**
     * Drops every cached view; findViewCached then repopulates the map from the current view.
     */
    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    /**
     * Starts with an empty view cache and fixes the layout id returned by getLayoutId.
     */
    public CreateRequestFragment() {
        Map cache = (Map)(new LinkedHashMap());
        
        this.viewCache = (Map)cache;
        this.layoutId = LayoutIds.fragment_create_request;
    }

    /**
     * Holder type behind the static companion field; it has no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
