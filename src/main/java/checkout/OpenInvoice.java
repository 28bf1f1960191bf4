package checkout;

import androidx.fragment.app.Fragment;
import app.account.RequestData;
import app.request.close.CloseRequestFragment;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** A closed request. */
public final class OpenInvoice extends SupportAppScreen {
    private final RequestData value;

    public OpenInvoice(RequestData value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new CloseRequestFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
