package checkout;

import androidx.fragment.app.Fragment;
import app.account.RequestData;
import app.appeal.ThemeAppealFragment;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Choosing the request subject. */
public final class StoreReloadCommand extends SupportAppScreen {
    private final RequestData value;

    public StoreReloadCommand(RequestData value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new ThemeAppealFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
