package checkout;

import androidx.fragment.app.Fragment;
import app.payment.services2.ServiceListFragment;
import app.sheet.BundleHelper;
import ru.pelveza.data.entities.remote.PaymentGroupDto;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The services of a payment group. */
public final class OpenGroupEvent extends SupportAppScreen {
    private final PaymentGroupDto value;

    public OpenGroupEvent(PaymentGroupDto value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new ServiceListFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
