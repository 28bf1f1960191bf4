/*
 * Opens registration as a Cicerone screen: getFragment builds a fresh RegistrationFragment on each
 * call, with no arguments.
 */
package checkout;

import androidx.fragment.app.Fragment;
import app.registration.RegistrationFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Registration, from the login screen. */
public final class NavToRegistration extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new RegistrationFragment();
    }
}
