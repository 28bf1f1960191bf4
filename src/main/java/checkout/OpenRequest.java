package checkout;

import androidx.fragment.app.Fragment;
import app.account.RequestData;
import app.requests.detail.OpenRequestFragment;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** An open request. */
public final class OpenRequest extends SupportAppScreen {
    private final RequestData value;

    public OpenRequest(RequestData value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new OpenRequestFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
