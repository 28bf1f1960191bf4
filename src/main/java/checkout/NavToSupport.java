package checkout;

import androidx.fragment.app.Fragment;
import recovery.RecoveryPasswordFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Password recovery, from the login screen's "forgot password". */
public final class NavToSupport extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new RecoveryPasswordFragment();
    }
}
