package checkout;

import androidx.fragment.app.Fragment;
import app.notice.NotificationFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The notifications, from the home screen's toolbar icon (which shows whether one is unread). */
public final class OpenAutoPaySettings extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new NotificationFragment();
    }
}
