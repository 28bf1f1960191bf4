package checkout;

import androidx.fragment.app.Fragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * The QR scanner, posted by the camera's view model (app.camera.AppComponent.register). The tree
 * holds no scanner screen (its camera code is library internals that stay out of the build, and no
 * camera library is served), so this opens an empty screen, as NavigateForwardEvent does.
 */
public final class TrackerEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new Fragment();
    }
}
