package checkout;

import androidx.fragment.app.Fragment;
import app.account.RequestData;
import app.request.rating.RateRequestFragment;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The rating of a closed request. */
public final class SubmitRequest extends SupportAppScreen {
    private final RequestData value;

    public SubmitRequest(RequestData value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new RateRequestFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
