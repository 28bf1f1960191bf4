package checkout;

import androidx.fragment.app.Fragment;
import app.password.ChangePasswordFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Changing the password of the logged-in user (from the settings). */
public final class ChangePasswordScreen extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new ChangePasswordFragment();
    }
}
