package checkout;

import androidx.fragment.app.Fragment;
import app.payment3.PaymentServicesFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The payment for services, from the home screen. */
public final class OpenPaymentService extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PaymentServicesFragment();
    }
}
