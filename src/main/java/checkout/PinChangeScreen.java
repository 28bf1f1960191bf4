/*
 * Opens PIN change as a Cicerone screen: each getFragment call returns a new PinChangeFragment
 * with no arguments.
 */
package checkout;

import androidx.fragment.app.Fragment;
import app.pin.PinChangeFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Changing the PIN, from the settings. */
public final class PinChangeScreen extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PinChangeFragment();
    }
}
