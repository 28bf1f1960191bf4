package checkout;

import androidx.fragment.app.Fragment;
import app.checkpay.PaymentCheckFragment;
import app.sheet.BundleHelper;
import ru.pelveza.data.entities.remote.PaymentCheckPayResponse;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Checking a payment to a service before paying. */
public final class CheckPayResponseEvent extends SupportAppScreen {
    private final PaymentCheckPayResponse value;

    public CheckPayResponseEvent(PaymentCheckPayResponse value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new PaymentCheckFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
