/*
 * Hosts the app's screens in one fragment container behind a navigation drawer and toolbar, and
 * routes drawer taps, push extras and payment-return deep links into a shared CheckoutViewModel.
 * onCreate builds a Cicerone navigator that animates forward and back moves. onResume and onPause
 * attach and detach that navigator from a Koin-provided NavigatorHolder, so navigation commands
 * act on this activity only while it is resumed. Screens call setupToolbar to pick the home icon,
 * which also locks or unlocks the drawer. LiveData observers on the view model act on whichever
 * fragment is showing when they fire, and looked-up views are kept in viewCache.
 */
package ru.pelveza.ui.root;

import app.payment.PushItem;

import app.support.TenantFormFragment;

import app.sheet.BaseFragment;

import app.sheet.NavAction;

import checkout.CheckoutViewModel;

import account.model.LoginFragment;

import app.payments.MainScreenFragment;

import app.network.NetworkEvent;
import app.network.NetworkListener;

import app.support2.StatusBarUtils;
import app.support2.ViewUtils;

import app.vallatro.VallaTroFragment;

import app.counters.CountersFragment;

import app.payment2.PaymentFragment;

import app.checkpay.PaymentCheckFragment;

import app.pin2.PinFragment;

import app.pin3.PinSetupFragment;

import app.registration.RegistrationFragment;

import app.search.data.NewsFragment;

import app.settings.SettingsFragment;

import app.invoice.share.ShareFragment;

import app.notice.NotificationFragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.messaging.FirebaseMessaging;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.NavigatorHolder;

import res.AnimIds;
import res.DrawableIds;
import res.LayoutIds;
import res.StringIds;
import res.StyleIds;
import res.ViewIds;

import ru.pelveza.utils.extensions.ActivityExtensionsKt;

import ru.terrakok.cicerone.android.support.SupportAppNavigator;

import app.tracking.Tracker;

/**
 * The platform creates the activity through the no-argument constructor near the end, which fills
 * viewCache and the two lazy lookups before onCreate runs.
 */
public final class RootActivity extends AppCompatActivity implements NetworkListener {
    /**
     * Gives getMediaDirectory without needing an activity instance.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Resolved from Koin through TrackerProvider on the first getTracker call, which happens in
     * onCreate.
     */
    private final Lazy tracker;
    /**
     * Resolved from Koin through NavigatorProvider on first use, in onResume or onPause.
     */
    private final Lazy navigatorHolder;
    /**
     * Null until onCreate builds it; onResume hands it to the holder.
     */
    private Navigator navigator;
    /**
     * Created in onCreate, and setupToolbar dereferences it, so screens must call setupToolbar
     * only after onCreate has run.
     */
    private ActionBarDrawerToggle toggle;
    /**
     * Set in onCreate through setViewModel; reading it through getViewModel earlier throws.
     */
    public CheckoutViewModel viewModel;
    /**
     * Maps view ids to views found by findCachedView; it holds only views that were found.
     */
    public Map<Integer, View> viewCache;

    private final void handleInvoiceIntent(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                uri.getQueryParameter("banckInvoiceId");
            }
        }
    }

    /**
     * Both onCreate and onNewIntent pass through here, so push extras are handled on a cold start
     * and on a tap while the activity already exists.
     */
    private final void handleIntent(Intent intent) {
        dispatchNotification(intent);
    }

    private final BaseFragment findContentFragment() {
        Fragment content = getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        return content instanceof BaseFragment ? (BaseFragment) content : null;
    }

    /**
     * Reads push ids from the given intent's extras, falling back to the activity's current
     * intent; when neither has extras nothing happens.
     */
    private final void dispatchNotification(Intent intent) {
        Bundle bundle = intent != null && intent.getExtras() != null
                ? intent.getExtras()
                : getIntent() != null && getIntent().getExtras() != null
                ? getIntent().getExtras()
                : null;
        if (bundle != null) {
            // Missing keys become 0 or empty strings; for example, a bundle with only AccountId
            // "7" leaves notifyId empty, so no push item is stored.
            int typeId = bundle.containsKey("TypeId") ? bundle.getInt("TypeId") : 0;
            String requestId = bundle.containsKey("RequestId")
                    ? bundle.getString("RequestId", "")
                    : "";
            String accountId = bundle.containsKey("AccountId")
                    ? bundle.getString("AccountId", "")
                    : "";
            String notifyId = bundle.containsKey("NotifyId")
                    ? bundle.getString("NotifyId", "")
                    : "";
            // Both the account id and the notify id are required; typeId and requestId may stay 0
            // or empty.
            if (accountId.length() > 0 && notifyId.length() > 0) {
                getViewModel().setDiscount(new PushItem(typeId, requestId, accountId, notifyId));
                // The extras are removed from the same intent they were read from, so a later pass
                // over that Intent object finds no ids and does not store the push again.
                Intent source = intent != null && intent.getExtras() != null ? intent : getIntent();
                source.removeExtra("TypeId");
                source.removeExtra("RequestId");
                source.removeExtra("AccountId");
                source.removeExtra("NotifyId");
            }
        }
    }

    /**
     * Synchronized lazy: the first call does the Koin lookup, and later calls return the same
     * instance.
     */
    private final Tracker getTracker() {
        return (Tracker) this.tracker.getValue();
    }

    /**
     * Asynchronous: the listener runs on the main thread after onCreate returns, by which time
     * setViewModel has already run.
     */
    private final void fetchPushToken() {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // When the token request fails, loadProfile is not called at all.
            if (!task.isSuccessful()) return;
            String token = (String) task.getResult();
            this.getViewModel().loadProfile(token);
        });
    }

    private final NavigatorHolder getNavigatorHolder() {
        return (NavigatorHolder) this.navigatorHolder.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses AppTheme.
        setTheme(StyleIds.AppTheme);
        StatusBarUtils.setLightStatusBar(this);
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedView call below, or the lookups return null.
        setContentView(LayoutIds.activity_root);
        // First access to the tracker, so the Koin lookup in TrackerProvider happens here.
        getTracker().attach(this);
        fetchPushToken();

        // The view model must exist before handleIntent, because dispatchNotification stores the
        // push item in it.
        setViewModel(CheckoutViewModel.companion.get(this));
        // A push tapped while the app was closed starts the activity with its extras.
        handleIntent(getIntent());
        // Built here but attached only in onResume, and detached again in onPause.
        this.navigator =
                new SupportAppNavigator(
                        this, getSupportFragmentManager(), ViewIds.fragmentContainer) {
                    @Override
                    protected void setupFragmentTransaction(Command command, Fragment currentFragment, Fragment nextFragment, FragmentTransaction fragmentTransaction) {
                        Intrinsics.checkNotNullParameter(command, "command");
                        Intrinsics.checkNotNullParameter(fragmentTransaction, "fragmentTransaction");
                        // Only Forward and Back get the custom enter, exit and pop animations;
                        // other Cicerone command types switch fragments without them.
                        if (command instanceof Forward || command instanceof Back) {
                            fragmentTransaction.setCustomAnimations(AnimIds.fragment_enter, AnimIds.fragment_exit, AnimIds.fragment_pop_enter, AnimIds.fragment_pop_exit);
                        }
                    }
                };
        // The toggle links the drawer to the toolbar indicator; setupToolbar later turns its
        // indicator on or off for each screen.
        this.toggle = new ActionBarDrawerToggle(this, (DrawerLayout) findCachedView(ViewIds.rootDrawerLayout), StringIds.navigation_drawer_open, StringIds.navigation_drawer_close);
        ((DrawerLayout) findCachedView(ViewIds.rootDrawerLayout)).addDrawerListener(this.toggle);
        ((NavigationView) findCachedView(ViewIds.navigationView)).setNavigationItemSelectedListener(
                item -> onNavItemSelected(this, item));
        getViewModel().setReady(true);
        // Every emission goes to onNavigationStateChanged, which ignores the boolean value and
        // looks only at the current fragment.
        getViewModel()
                .getAlerts()
                .observe(
                        this,
                        it -> onNavigationStateChanged(this, (Boolean) it));
        // Only a true value starts the in-app review flow; see onReviewRequested.
        getViewModel()
                .getResultLiveData()
                .observe(
                        this,
                        result -> onReviewRequested(this, (Boolean) result));
        // Handles VIEW intents for host ru.pelveza with path android-app/sberpayment and a
        // status query parameter.
        ActivityExtensionsKt.consumeIntent(this)
                .addAction("android.intent.action.VIEW")
                .addScheme("android-app")
                .addHost("ru.pelveza")
                .addPathSegment("android-app")
                .addPathSegment("sberpayment")
                .addQueryParameter("status")
                .addObserver(
                        (
                                String scheme,
                                String host,
                                String firstPathSegment,
                                List<String> pathSegments,
                                HashMap<String, String> queryParams) -> {
                            // The payment id ends the return address that the pay screens give the
                            // bank app (android-app://ru.pelveza/android-app/sberpayment/<id>).
                            String id = CollectionsKt.lastOrNull(pathSegments);
                            // A missing status becomes empty, and the check below then shows it as
                            // a failure.
                            String status = queryParams.get("status");
                            if (status == null) {
                                status = "";
                            }
                            // The payment is confirmed with the view model before the result
                            // dialog is built; id is null when the link has no path segments.
                            getViewModel().confirmPayment(id, status);
                            final Dialog dialogPaymentResult = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                            // Feature id 1 is Window.FEATURE_NO_TITLE, and it must be requested
                            // before setContentView on the dialog.
                            dialogPaymentResult.requestWindowFeature(1);
                            LayoutInflater inflater = getLayoutInflater();
                            View v =
                                    inflater.inflate(LayoutIds.dialog_payment_result, null, false);
                            AppCompatImageView closePaymentView = v.findViewById(ViewIds.closePaymentView);
                            AppCompatImageView statusPaymentView = v.findViewById(ViewIds.statusPaymentView);
                            AppCompatTextView titleView = v.findViewById(ViewIds.titlePaymentView);
                            AppCompatTextView failMessagePaymentView = v.findViewById(ViewIds.failMessagePaymentView);
                            closePaymentView.setOnClickListener(
                                    it -> {
                                        dialogPaymentResult.dismiss();
                                    });
                            // Fires on any dismissal, whether from the close icon, the back key or
                            // anything else, so the view model's dismiss runs in every case.
                            dialogPaymentResult.setOnDismissListener(
                                    dialog -> {
                                        getViewModel().dismiss();
                                    });
                            // Only the exact string "success" shows the success state; any other
                            // value, including empty, shows the failure icon, title and fail
                            // message.
                            if (Intrinsics.areEqual(status, "success")) {
                                statusPaymentView.setImageDrawable(
                                        ContextCompat.getDrawable(this, DrawableIds.ic_payment_success));
                                titleView.setText(StringIds.payment_success);
                                ViewUtils.hide(failMessagePaymentView);
                            } else {
                                statusPaymentView.setImageDrawable(
                                        ContextCompat.getDrawable(this, DrawableIds.ic_payment_failed));
                                titleView.setText(StringIds.payment_failed);
                                ViewUtils.show(failMessagePaymentView);
                            }
                            dialogPaymentResult.setContentView(v);
                            dialogPaymentResult.create();
                            dialogPaymentResult.show();
                            // The observer is a Kotlin function type, so it must return Unit.
                            return Unit.INSTANCE;
                        });
        getViewModel().startPaymentFlow(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that dispatchNotification's fallback and its removeExtra
        // calls work on the newest intent.
        setIntent(intent);
        handleInvoiceIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        // Detached before super.onPause, so commands issued while paused are not applied to this
        // activity's fragment manager.
        getNavigatorHolder().removeNavigator();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached after super.onResume; the holder then applies commands to this navigator,
        // including any it kept while no navigator was set.
        getNavigatorHolder().setNavigator(this.navigator);
    }

    /**
     * The toolbar back and close icons also end up here through onBackClick and onCloseClick.
     */
    @Override
    public void onBackPressed() {
        BaseFragment f = this.findContentFragment();
        // Back is swallowed only on a PaymentCheckFragment whose hasNoComment() is false; on any
        // other screen, or an empty container, normal back handling runs.
        if (!(f instanceof PaymentCheckFragment) || ((PaymentCheckFragment) f).hasNoComment()) {
            super.onBackPressed();
        }
    }

    /**
     * Each open method below follows the same guard: if the named fragment already fills the
     * container, the tap does nothing. Here that fragment is MainScreenFragment, and otherwise the
     * view model's dismiss is called.
     */
    private final void openHome() {
        if (!(findContentFragment() instanceof MainScreenFragment)) {
            getViewModel().dismiss();
        }
    }

    /**
     * Calls requestReset unless TenantFormFragment is already shown.
     */
    private final void openPayments() {
        if (!(findContentFragment() instanceof TenantFormFragment)) {
            getViewModel().requestReset();
        }
    }

    /**
     * Calls requestConfirm unless PaymentFragment is already shown.
     */
    private final void openDocuments() {
        if (!(findContentFragment() instanceof PaymentFragment)) {
            getViewModel().requestConfirm();
        }
    }

    /**
     * Calls requestHelp unless CountersFragment is already shown.
     */
    private final void openHistory() {
        if (!(findContentFragment() instanceof CountersFragment)) {
            getViewModel().requestHelp();
        }
    }

    /**
     * Calls refresh unless VallaTroFragment is already shown.
     */
    private final void openStatements() {
        if (!(findContentFragment() instanceof VallaTroFragment)) {
            getViewModel().refresh();
        }
    }

    /**
     * Calls requestRetry unless NewsFragment is already shown.
     */
    private final void openNews() {
        if (!(findContentFragment() instanceof NewsFragment)) {
            getViewModel().requestRetry();
        }
    }

    /**
     * Calls requestClose unless SettingsFragment is already shown.
     */
    private final void openSettings() {
        if (!(findContentFragment() instanceof SettingsFragment)) {
            getViewModel().requestClose();
        }
    }

    /**
     * Calls requestBack unless NotificationFragment is already shown.
     */
    private final void openChat() {
        if (!(findContentFragment() instanceof NotificationFragment)) {
            getViewModel().requestBack();
        }
    }

    /**
     * Calls requestCancel unless ShareFragment is already shown.
     */
    private final void openSupport() {
        if (!(findContentFragment() instanceof ShareFragment)) {
            getViewModel().requestCancel();
        }
    }

    public final CheckoutViewModel getViewModel() {
        CheckoutViewModel model = this.viewModel;
        if (model == null) {
            // Kotlin lateinit semantics: reading before onCreate's setViewModel throws
            // UninitializedPropertyAccessException instead of returning null.
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        return model;
    }

    /**
     * Each screen calls this with its own toolbar. The toggle must already exist, so the call is
     * valid only after onCreate. If the action bar is null, the drawer mode, icon and title stay
     * unchanged, but syncState still runs.
     */
    public final void setupToolbar(Toolbar toolbar, NavAction homeIcon, String titleText) {
        Intrinsics.checkNotNullParameter(toolbar, "toolbar");
        Intrinsics.checkNotNullParameter(homeIcon, "homeIcon");
        Intrinsics.checkNotNullParameter(titleText, "titleText");
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            switch (homeIcon) {
                // No home button, and the drawer is locked closed, so it cannot be swiped open
                // either.
                case NONE:
                    ((DrawerLayout) this.findCachedView(ViewIds.rootDrawerLayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    this.toggle.setDrawerIndicatorEnabled(false);
                    actionBar.setDisplayHomeAsUpEnabled(false);
                    actionBar.setHomeAsUpIndicator(null);
                    toolbar.setNavigationOnClickListener(null);
                    break;
                // The only mode that unlocks the drawer; the home icon opens it through
                // onMenuClick.
                case MENU:
                    ((DrawerLayout) this.findCachedView(ViewIds.rootDrawerLayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    this.toggle.setDrawerIndicatorEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeAsUpIndicator(homeIcon.getResId());
                    toolbar.setNavigationOnClickListener(view -> onMenuClick(this, view));
                    break;
                // BACK and CLOSE set up the drawer and action bar the same way and both lead to
                // onBackPressed, so they differ only in the icon from homeIcon.getResId().
                case BACK:
                    ((DrawerLayout) this.findCachedView(ViewIds.rootDrawerLayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    this.toggle.setDrawerIndicatorEnabled(false);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeAsUpIndicator(homeIcon.getResId());
                    toolbar.setNavigationOnClickListener(view -> onBackClick(this, view));
                    break;
                case CLOSE:
                    ((DrawerLayout) this.findCachedView(ViewIds.rootDrawerLayout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    this.toggle.setDrawerIndicatorEnabled(false);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeAsUpIndicator(homeIcon.getResId());
                    toolbar.setNavigationOnClickListener(view -> onCloseClick(this, view));
                    break;
                // Any other value leaves the drawer, toggle and click listener as they were; only
                // the title below still changes.
                default:
                    break;
            }

            actionBar.setTitle(titleText);
        }

        // Brings the toggle's indicator in line with the drawer state after
        // setDrawerIndicatorEnabled changed it.
        this.toggle.syncState();
    }

    private static final void onMenuClick(RootActivity rootActivity, View v) {
        Intrinsics.checkNotNullParameter(rootActivity, "this$0");
        ((DrawerLayout) rootActivity.findCachedView(ViewIds.rootDrawerLayout)).openDrawer(GravityCompat.START);
    }

    private static final void onBackClick(RootActivity rootActivity, View v) {
        Intrinsics.checkNotNullParameter(rootActivity, "this$0");
        rootActivity.onBackPressed();
    }

    private static final void onCloseClick(RootActivity rootActivity, View v) {
        Intrinsics.checkNotNullParameter(rootActivity, "this$0");
        rootActivity.onBackPressed();
    }

    public final void setViewModel(CheckoutViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<set-?>");
        this.viewModel = viewModel;
    }

    /**
     * Changes only the news entry in the drawer menu; the other items keep their visibility.
     */
    public final void setMenuItemVisible(boolean isAllowed) {
        ((NavigationView) this.findCachedView(ViewIds.navigationView)).getMenu().findItem(ViewIds.menuNews).setVisible(isAllowed);
    }

    @Override
    public boolean isConnected() {
        // Both network checks use the interface's default bodies.
        return NetworkListener.DefaultImpls.isConnected(this);
    }

    @Override
    public boolean hasInternet() {
        return NetworkListener.DefaultImpls.hasInternet(this);
    }

    @Override
    public void onNetworkEvent(NetworkEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Other network event types are ignored.
        if (!(event instanceof NetworkEvent.ConnectionChanged)) {
            return;
        }
        DrawerLayout rootDrawerLayout = (DrawerLayout) this.findCachedView(ViewIds.rootDrawerLayout);
        Intrinsics.checkNotNullExpressionValue(rootDrawerLayout, "rootDrawerLayout");
        // Exactly one of the two is enabled: when connected, the drawer layout is enabled and the
        // no-internet screen disabled; when disconnected, the reverse.
        ViewUtils.setEnabled(rootDrawerLayout, ((NetworkEvent.ConnectionChanged) event).isConnected());
        LinearLayoutCompat screenNotInternet = (LinearLayoutCompat) this.findCachedView(ViewIds.screen_not_internet);
        Intrinsics.checkNotNullExpressionValue(screenNotInternet, "screen_not_internet");
        ViewUtils.setEnabled(screenNotInternet, !((NetworkEvent.ConnectionChanged) event).isConnected());
    }

    /**
     * Looks in viewCache first and falls back to findViewById. A null result is not cached, so a
     * view missing now is looked up again on the next call.
     */
    public View findCachedView(int id) {
        Map cache = this.viewCache;
        Integer key = id;
        View view = (View) cache.get(key);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(key, view);
            }
        }
        return view;
    }

    private static final boolean onNavItemSelected(
            RootActivity rootActivity, MenuItem item) {
        Intrinsics.checkNotNullParameter(rootActivity, "this$0");
        Intrinsics.checkNotNullParameter(item, "item");
        ((DrawerLayout) rootActivity.findCachedView(ViewIds.rootDrawerLayout)).closeDrawers();
        int id = item.getItemId();
        if (id == ViewIds.menuHome) {
            rootActivity.openHome();

        } else if (id == ViewIds.menuHistory) {
            rootActivity.openHistory();
        } else if (id == ViewIds.menuDocuments) {
            rootActivity.openDocuments();
        } else if (id == ViewIds.menuPayments) {
            rootActivity.openPayments();
        } else if (id == ViewIds.menuStatements) {
            rootActivity.openStatements();
        } else if (id == ViewIds.menuNews) {
            rootActivity.openNews();
        } else if (id == ViewIds.menuSettings) {
            rootActivity.openSettings();
        } else if (id == ViewIds.menuChat) {
            rootActivity.openChat();
        } else if (id == ViewIds.menuSupport) {
            rootActivity.openSupport();
        }

        // Returning true marks the tapped item as selected in the NavigationView, even when no
        // branch matched.
        return true;
    }

    /**
     * On MainScreenFragment, the pending push item is passed in and then cleared, so it is
     * delivered only once. On the login, PIN, PIN setup and registration screens nothing changes,
     * so a stored push item stays pending. On any other screen, or an empty container, clearState
     * runs.
     */
    private static final void onNavigationStateChanged(
            RootActivity rootActivity, boolean it) {
        Intrinsics.checkNotNullParameter(rootActivity, "this$0");
        Fragment current = rootActivity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        if (current instanceof MainScreenFragment) {
            ((MainScreenFragment) current).setSelectedBillingItem(rootActivity.getViewModel().getDiscount());
            rootActivity.getViewModel().setDiscount(null);
        } else if (!(current instanceof LoginFragment) && !(current instanceof PinFragment) && !(current instanceof PinSetupFragment) && !(current instanceof RegistrationFragment)) {
            rootActivity.getViewModel().clearState();
        }
    }

    /**
     * Only Boolean true continues; false and null do nothing, and so does a container without a
     * BaseFragment.
     */
    private static final void onReviewRequested(
            RootActivity rootActivity, Boolean result) {
        Intrinsics.checkNotNullParameter(rootActivity, "this$0");
        if (Intrinsics.areEqual(result, true)) {
            BaseFragment currentFragment = rootActivity.findContentFragment();
            if (currentFragment != null) {
                currentFragment.requestReview(
                        (it) -> {
                            // If the review request fails, no review flow is launched.
                            if (!it.isSuccessful()) {
                                return;
                            }
                            ReviewInfo reviewInfo = (ReviewInfo) it.getResult();
                            Task<Void> flow = currentFragment.getReviewManager().launchReviewFlow(rootActivity, reviewInfo);
                            Intrinsics.checkNotNullExpressionValue(flow, "currentFragment.getRevie…iewFlow(this, reviewInfo)");
                            // activateSession runs only after the review flow task succeeds, not
                            // on failure.
                            flow.addOnSuccessListener(
                                    (it2) -> {
                                        rootActivity.getViewModel().activateSession();
                                    });
                        });
            }
        }
    }

    public RootActivity() {
        // Filled here, not in onCreate, because findCachedView reads the map without a null check.
        this.viewCache = (Map) (new LinkedHashMap());
        // SYNCHRONIZED makes concurrent first calls resolve the dependency only once.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.tracker = LazyKt.lazy(mode, new TrackerProvider(this, null, null));
        this.navigatorHolder = LazyKt.lazy(mode, new NavigatorProvider(this, null, null));
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Picks the first external media directory plus a subfolder named after app_name, creating
         * that folder. If the array is empty, its first entry is null, or the folder does not
         * exist after mkdirs, it returns the internal files directory. For example, a device with
         * no external media directories gets filesDir.
         */
        public final File getMediaDirectory(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Context appContext = context.getApplicationContext();
            File mediaDir = (File) ArraysKt.firstOrNull(appContext.getExternalMediaDirs());
            if (mediaDir != null) {
                File file = new File(mediaDir, appContext.getString(StringIds.app_name));
                // The mkdirs result is not checked; the exists() test below decides whether the
                // folder is used.
                file.mkdirs();
                mediaDir = file;
            } else {
                mediaDir = null;
            }

            if (mediaDir != null && mediaDir.exists()) {
                return mediaDir;
            } else {
                File filesDir = appContext.getFilesDir();
                Intrinsics.checkNotNullExpressionValue(filesDir, "appContext.filesDir");
                return filesDir;
            }
        }

        /**
         * Used only by the static companion field, which passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
