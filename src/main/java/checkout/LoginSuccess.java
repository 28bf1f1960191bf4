package checkout;

import androidx.fragment.app.Fragment;
import app.pin3.PinSetupFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Creating a PIN, the new root after a login. */
public final class LoginSuccess extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PinSetupFragment();
    }
}
