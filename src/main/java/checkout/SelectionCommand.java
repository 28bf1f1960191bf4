package checkout;

import androidx.fragment.app.Fragment;
import app.account.RequestData;
import app.sheet.BundleHelper;
import app.ui.RequestListFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Choosing the request type. */
public final class SelectionCommand extends SupportAppScreen {
    private final RequestData value;

    public SelectionCommand(RequestData value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new RequestListFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
