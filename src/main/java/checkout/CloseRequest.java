package checkout;

import androidx.fragment.app.Fragment;
import app.settings.SettingsFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The settings (drawer item menuSettings; RootActivity.openSettings guards on SettingsFragment). */
public final class CloseRequest extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new SettingsFragment();
    }
}
