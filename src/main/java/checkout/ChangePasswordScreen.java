package checkout;

import androidx.fragment.app.Fragment;
import app.password.ChangePasswordFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Changing the password with the old one, from the settings. */
public final class ChangePasswordScreen extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new ChangePasswordFragment();
    }
}
