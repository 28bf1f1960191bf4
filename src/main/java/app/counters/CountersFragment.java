/*
 * Shows a list of counters in a RecyclerView and sends user actions to two view models: a
 * CountersViewModel owned by this fragment and a CheckoutViewModel got through
 * CheckoutViewModel.Companion.get. onCreate must run first, since the other methods read both
 * fields and throw UninitializedPropertyAccessException while they are unset. onViewReady builds
 * the adapter with callbacks that forward taps, edits and submitted values. onAfterViewCreated
 * subscribes to five LiveData streams that update the adapter or open dialogs and snackbars. The
 * shared view model carries a CounterValueData across navigation: SubmitValue stores it before
 * navigating forward, and onResume moves it into the counters view model and clears it.
 */
package app.counters;

import app.account.CounterData;
import app.account.CounterValueData;
import checkout.CheckoutViewModel;
import res.LayoutIds;
import res.StringIds;
import res.ViewIds;
import app.sheet.BaseFragment;
import app.sheet.NavAction;
import app.support2.SingleEventLiveData;
import app.counter.ui.CounterAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CountersFragment extends BaseFragment {
    /**
     * Built again by bindAdapter each time the view is ready; updateCounters and applyCheckedState
     * throw if they run before it is set.
     */
    private CounterAdapter adapterCounters;
    /**
     * Holds the enabled flag, the query and a filter that onResume reads once and then clears.
     */
    private CheckoutViewModel rootViewModel;
    private CountersViewModel viewModel;
    private final int layoutId = LayoutIds.fragmentCounters;
    // Views found by id, cached until the view is destroyed.
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * The nested callback classes read the private fields through these accessors each time they
     * run, so they always see the current field values.
     */
    public static final CheckoutViewModel getRootViewModel(CountersFragment fragment) {
        return fragment.rootViewModel;
    }

    public static final CountersViewModel getViewModel(CountersFragment fragment) {
        return fragment.viewModel;
    }

    /**
     * Builds the adapter from three values read now: the shared enabled flag, whether
     * selectedState holds TRUE (null and FALSE both give false), and the shared query. Later
     * selection changes reach the adapter only through applyCheckedState. The view must exist, as
     * the list is found through getCachedView.
     */
    private final void bindAdapter() {
        CheckoutViewModel checkoutViewModel = this.rootViewModel;
        CounterAdapter counterAdapter = null;
        if (checkoutViewModel == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never takes effect and the code below only runs with the field set; the
            // same pattern guards every field read in this file.
            Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
            checkoutViewModel = null;
        }
        boolean isEnabled = checkoutViewModel.getEnabled();
        CountersViewModel countersViewModel2 = this.viewModel;
        if (countersViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            countersViewModel2 = null;
        }
        boolean areEqual = Intrinsics.areEqual(countersViewModel2.getSelectedState().getValue(), Boolean.TRUE);
        CheckoutViewModel checkoutViewModel2 = this.rootViewModel;
        if (checkoutViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
            checkoutViewModel2 = null;
        }
        String query = checkoutViewModel2.getQuery();
        // Each callback keeps this fragment and looks up the view models only when it is invoked.
        this.adapterCounters = new CounterAdapter(isEnabled, areEqual, query, new OpenHistory(this), new ApplyChanges(this), new SelectCounter(this), new SubmitValue(this), new ShowError(this));
        RecyclerView recyclerView = (RecyclerView) getCachedView(ViewIds.countersList);
        CounterAdapter currentAdapter = this.adapterCounters;
        if (currentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterCounters");
        } else {
            counterAdapter = currentAdapter;
        }
        recyclerView.setAdapter(counterAdapter);
    }

    /**
     * Observer for the errors stream: shows the message under the localized error title, the same
     * dialog ShowError opens for errors reported by the adapter.
     */
    private static final void showErrorDialog(CountersFragment this$0, String message) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(message, "it");
        CountersFragment countersFragment = this$0;
        String string = this$0.getString(StringIds.error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error)");
        countersFragment.showMessageDialog(string, message);
    }

    /**
     * Hands each list from countersUpdate to the adapter; a null list fails
     * checkNotNullExpressionValue and throws instead of reaching submitItems.
     */
    private static final void updateCounters(CountersFragment this$0, List items) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CounterAdapter counterAdapter = this$0.adapterCounters;
        if (counterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterCounters");
            counterAdapter = null;
        }
        Intrinsics.checkNotNullExpressionValue(items, "it");
        counterAdapter.submitItems(items);
    }

    /**
     * Shows each string from the events stream as a snackbar.
     */
    private static final void handleMessage(CountersFragment this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.showSnackbar(it);
    }

    /**
     * Opens the message or confirmation dialog for each counter from the itemClicks stream.
     */
    private static final void handleItemAction(CountersFragment this$0, CounterData it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.showItemActions(it);
    }

    /**
     * A null value counts as false, so the adapter stays inactive until selectedState holds TRUE.
     */
    private static final void applyCheckedState(CountersFragment this$0, Boolean it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CounterAdapter counterAdapter = this$0.adapterCounters;
        if (counterAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterCounters");
            counterAdapter = null;
        }
        counterAdapter.setActive(Intrinsics.areEqual(it, Boolean.TRUE));
    }

    /**
     * Example: messageType 2 or 0 goes to the plain showDialog, while 1 or 3 builds a confirmation
     * dialog.
     */
    private final void showItemActions(final CounterData counter) {
        int messageType = counter.getMessageType();
        // Types 1 and 3 open a confirmation dialog; every other type only shows the message.
        if (messageType != 1 && (messageType == 2 || messageType != 3)) {
            showDialog(getString(StringIds.counterMessageTitle), counter.getMessage(), getString(StringIds.dialogButton));
        } else {
            CountersViewModel countersViewModel = this.viewModel;
            if (countersViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                countersViewModel = null;
            }
            String title;
            String message;
            String extraButton;
            String button;
            Function1 onConfirm;
            // With a selection the dialog gets the extra button label; without one the extra label
            // is the empty string. Both confirm callbacks call openCounterEditorFromCounter with
            // this counter, so only the buttons differ.
            if (countersViewModel.getSelected()) {
                title = getString(StringIds.counterMessageTitle);
                message = counter.getMessage();
                extraButton = getString(StringIds.dialogExtraButton);
                button = getString(StringIds.dialogButton);
                onConfirm = new ConfirmOpenEditor(this, counter);
            } else {
                title = getString(StringIds.counterMessageTitle);
                message = counter.getMessage();
                button = getString(StringIds.dialogButton);
                onConfirm = new OpenEditor(this, counter);
                extraButton = "";
            }
            showConfirmDialog(title, message, extraButton, button, onConfirm);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        CheckoutViewModel checkoutViewModel = this.rootViewModel;
        if (checkoutViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
            checkoutViewModel = null;
        }
        CounterValueData filter = checkoutViewModel.getFilter();
        if (filter != null) {
            CountersViewModel countersViewModel2 = this.viewModel;
            if (countersViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                countersViewModel2 = null;
            }
            countersViewModel2.setFilter(filter);
        }
        CheckoutViewModel checkoutViewModel2 = this.rootViewModel;
        if (checkoutViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
            checkoutViewModel2 = null;
        }
        checkoutViewModel2.setFilter(null);
    }

    @Override
    public void clearCache() {
        this.viewCache.clear();
    }

    @Override
    protected int getLayoutId() {
        return this.layoutId;
    }

    @Override
    protected void onViewReady(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        MaterialToolbar materialToolbar = (MaterialToolbar) getCachedView(ViewIds.toolbar);
        Intrinsics.checkNotNullExpressionValue(materialToolbar, "toolbar");
        NavAction navAction = NavAction.BACK;
        String string = getString(StringIds.counters);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.counters)");
        initToolbar(materialToolbar, navAction, string);
        bindAdapter();
        CountersViewModel countersViewModel = this.viewModel;
        if (countersViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            countersViewModel = null;
        }
        countersViewModel.init();
    }

    @Override
    public void onAfterViewCreated() {
        super.onAfterViewCreated();
        CountersViewModel countersViewModel = this.viewModel;
        CountersViewModel countersViewModel2 = null;
        if (countersViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            countersViewModel = null;
        }
        SingleEventLiveData errors = countersViewModel.getErrors();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The streams are raw SingleEventLiveData, so each lambda casts the value; a value of
        // another type throws ClassCastException.
        errors.observe(viewLifecycleOwner, value -> showErrorDialog(this, (String) value));
        CountersViewModel countersViewModel3 = this.viewModel;
        if (countersViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            countersViewModel3 = null;
        }
        countersViewModel3.getCountersUpdate().observe(getViewLifecycleOwner(), value -> updateCounters(this, (List) value));
        CountersViewModel countersViewModel4 = this.viewModel;
        if (countersViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            countersViewModel4 = null;
        }
        SingleEventLiveData itemClicks = countersViewModel4.getEvents();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "viewLifecycleOwner");
        // The server's message after a save is shown as a snackbar; a tapped meter's message goes to
        // showItemActions.
        itemClicks.observe(viewLifecycleOwner2, value -> handleMessage(this, (String) value));
        CountersViewModel countersViewModel5 = this.viewModel;
        if (countersViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            countersViewModel5 = null;
        }
        SingleEventLiveData counterActions = countersViewModel5.getItemClicks();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "viewLifecycleOwner");
        counterActions.observe(viewLifecycleOwner3, value -> handleItemAction(this, (CounterData) value));
        CountersViewModel countersViewModel6 = this.viewModel;
        if (countersViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        } else {
            countersViewModel2 = countersViewModel6;
        }
        // Each later change to selectedState reaches the adapter here, after the value bindAdapter
        // read.
        countersViewModel2.getSelectedState().observe(getViewLifecycleOwner(), value -> applyCheckedState(this, (Boolean) value));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = (CountersViewModel) new ViewModelProvider(this, (ViewModelProvider.Factory) CountersViewModel.Companion.getFactory().invoke()).get(CountersViewModel.class);
        this.rootViewModel = CheckoutViewModel.Companion.get(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    /**
     * Checks viewCache first and falls back to findViewById on the current root view. Returns null
     * when there is no view or no match, and only non-null results are cached, so a later call
     * tries the lookup again.
     */
    public View getCachedView(int viewId) {
        View view = this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            View view2 = getView();
            view = view2 == null ? null : view2.findViewById(viewId);
            if (view != null) {
                this.viewCache.put(Integer.valueOf(viewId), view);
            }
        }
        return view;
    }

    /**
     * Confirm callback used when a counter is selected; apart from the null check it ignores its
     * Unit argument and opens the editor for the captured counter.
     */
    private static final class ConfirmOpenEditor extends Lambda implements Function1 {
        final CountersFragment fragment;
        final CounterData counter;

        ConfirmOpenEditor(CountersFragment fragment, CounterData counter) {
            super(1);
            this.fragment = fragment;
            this.counter = counter;
        }

        /**
         * Generic Function1 entry point: casts the argument, runs the typed invoke and returns
         * Unit.INSTANCE; each callback class below has the same bridge.
         */
        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            CountersViewModel viewModel = CountersFragment.getViewModel(this.fragment);
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }
            viewModel.openCounterEditorFromCounter(this.counter);
        }
    }

    /**
     * Same action as ConfirmOpenEditor, used when nothing is selected.
     */
    private static final class OpenEditor extends Lambda implements Function1 {
        final CountersFragment fragment;
        final CounterData counter;

        OpenEditor(CountersFragment fragment, CounterData counter) {
            super(1);
            this.fragment = fragment;
            this.counter = counter;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Unit) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            CountersViewModel viewModel = CountersFragment.getViewModel(this.fragment);
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }
            viewModel.openCounterEditorFromCounter(this.counter);
        }
    }

    /**
     * Adapter callback for error text; it shows the same dialog as showErrorDialog.
     */
    private static final class ShowError extends Lambda implements Function1 {
        final CountersFragment fragment;

        ShowError(CountersFragment countersFragment) {
            super(1);
            this.fragment = countersFragment;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((String) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            CountersFragment countersFragment = this.fragment;
            String string = countersFragment.getString(StringIds.error);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error)");
            countersFragment.showMessageDialog(string, message);
        }
    }

    /**
     * Zero-argument callback (arity 0 passed to Lambda) that calls navigateBack on the counters
     * view model.
     */
    private static final class OpenHistory extends Lambda implements Function0 {
        final CountersFragment fragment;

        OpenHistory(CountersFragment countersFragment) {
            super(0);
            this.fragment = countersFragment;
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }

        public final void run() {
            CountersViewModel viewModel = CountersFragment.getViewModel(this.fragment);
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }
            viewModel.navigateBack();
        }
    }

    /**
     * Two-argument callback: the first argument arrives boxed as a Number and is narrowed with
     * intValue before both go to applyChanges.
     */
    private static final class ApplyChanges extends Lambda implements Function2 {
        final CountersFragment fragment;

        ApplyChanges(CountersFragment countersFragment) {
            super(2);
            this.fragment = countersFragment;
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            invoke(((Number) obj).intValue(), (List) obj2);
            return Unit.INSTANCE;
        }

        public final void invoke(int id, List list) {
            Intrinsics.checkNotNullParameter(list, "list");
            CountersViewModel viewModel = CountersFragment.getViewModel(this.fragment);
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }
            viewModel.applyChanges(id, list);
        }
    }

    /**
     * Forwards the tapped item to selectCounter on the counters view model.
     */
    private static final class SelectCounter extends Lambda implements Function1 {
        final CountersFragment fragment;

        SelectCounter(CountersFragment countersFragment) {
            super(1);
            this.fragment = countersFragment;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((CounterData) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(CounterData item) {
            Intrinsics.checkNotNullParameter(item, "item");
            CountersViewModel viewModel = CountersFragment.getViewModel(this.fragment);
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                viewModel = null;
            }
            viewModel.selectCounter(item);
        }
    }

    /**
     * Stores the value in the shared view model, then navigates forward; onResume later moves that
     * value into the counters view model and clears it.
     */
    private static final class SubmitValue extends Lambda implements Function1 {
        final CountersFragment fragment;

        SubmitValue(CountersFragment countersFragment) {
            super(1);
            this.fragment = countersFragment;
        }

        @Override
        public Object invoke(Object obj) {
            invoke((CounterValueData) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(CounterValueData counterValueData) {
            Intrinsics.checkNotNullParameter(counterValueData, "counterValueData");
            CheckoutViewModel rootViewModel = CountersFragment.getRootViewModel(this.fragment);
            CountersViewModel countersViewModel = null;
            if (rootViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rootViewModel");
                rootViewModel = null;
            }
            rootViewModel.setFilter(counterValueData);
            CountersViewModel viewModel = CountersFragment.getViewModel(this.fragment);
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            } else {
                countersViewModel = viewModel;
            }
            countersViewModel.navigateForward();
        }
    }
}
