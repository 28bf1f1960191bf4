package checkout;

import account.model.LoginFragment;
import androidx.fragment.app.Fragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The login screen once the registration e-mail code is confirmed. */
public final class VerificationDoneEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new LoginFragment();
    }
}
