package checkout;

import androidx.fragment.app.Fragment;
import app.pin2.PinFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The PIN screen: the first screen when a login is kept (CheckoutViewModel.startPaymentFlow). */
public final class ContinuePayment extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PinFragment();
    }
}
