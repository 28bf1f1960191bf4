package checkout;

import androidx.fragment.app.Fragment;
import app.counters.CounterScannerFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * The meter-reading scanner, from a meter's scan icon (shown where the account allows scanning):
 * the reading it recognizes goes back to the meters through CheckoutViewModel.filter.
 */
public final class NavigateForwardEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new CounterScannerFragment();
    }
}
