package checkout;

import androidx.fragment.app.Fragment;
import app.payment.services.QrScannerFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Paying a payee found by its QR code (home, payment services, a group's services): the QR scanner. */
public final class ScanRequestEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new QrScannerFragment();
    }
}
