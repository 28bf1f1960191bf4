package checkout;

import androidx.fragment.app.Fragment;
import app.accounts.AddAccountFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Adding an account, from the home screen's account picker. */
public final class OpenPaymentMethods extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new AddAccountFragment();
    }
}
