package checkout;

import androidx.fragment.app.Fragment;
import app.notice.NotificationFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The notifications (drawer item menuChat; RootActivity.openChat guards on NotificationFragment). */
public final class BackRequest extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new NotificationFragment();
    }
}
