package checkout;

import androidx.fragment.app.Fragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * The meter-reading scanner, from a meter's scan icon (shown where the account allows scanning).
 * The tree holds no scanner screen (its camera and recognition code are library internals that
 * stay out of the build, and no camera library is served), so this opens an empty screen; back
 * returns to the meters with the reading unchanged.
 */
public final class NavigateForwardEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new Fragment();
    }
}
