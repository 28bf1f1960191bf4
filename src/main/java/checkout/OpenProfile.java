package checkout;

import androidx.fragment.app.Fragment;
import app.settings.SettingsFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The settings, from the home screen's profile item. */
public final class OpenProfile extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new SettingsFragment();
    }
}
