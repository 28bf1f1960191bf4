package checkout;

import androidx.fragment.app.Fragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * Posted by app.camera.AppComponent.register, a view model that no screen uses. What it opened is
 * not in the tree, so this opens an empty screen.
 */
public final class TrackerEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new Fragment();
    }
}
