package checkout;

import androidx.fragment.app.Fragment;
import app.payment3.PaymentServicesFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Paying a payee found by its QR code (home, payment services, a group's services). The project
 * holds no scanner screen (the camera code is library internals left out of the build), so the
 * payment for services, where any payee is paid, opens instead.
 */
public final class ScanRequestEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PaymentServicesFragment();
    }
}
