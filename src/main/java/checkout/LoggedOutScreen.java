package checkout;

import account.model.LoginFragment;
import androidx.fragment.app.Fragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The login screen after logging out from the PIN screen. */
public final class LoggedOutScreen extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new LoginFragment();
    }
}
