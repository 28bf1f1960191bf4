package checkout;

import androidx.fragment.app.Fragment;
import app.accounts.AddAccountFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The accounts: adding an account, from the home screen. */
public final class OpenAccountSelector extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new AddAccountFragment();
    }
}
