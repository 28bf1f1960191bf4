package checkout;

import androidx.fragment.app.Fragment;
import app.payment3.PaymentServicesFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The payment services, from the home screen. */
public final class OpenPaymentMethods extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PaymentServicesFragment();
    }
}
