package checkout;

import androidx.fragment.app.Fragment;
import app.ui.notifications.NotificationsFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The push-notification settings (which kinds of push the account gets). */
public final class OpenPushSettings extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new NotificationsFragment();
    }
}
