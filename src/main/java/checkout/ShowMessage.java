/*
 * Opens notifications for a pushed message: getFragment returns a new NotificationFragment, the
 * same fragment BackRequest and OpenAutoPaySettings open.
 */
package checkout;

import androidx.fragment.app.Fragment;
import app.notice.NotificationFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The notifications, for a pushed message. */
public final class ShowMessage extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new NotificationFragment();
    }
}
