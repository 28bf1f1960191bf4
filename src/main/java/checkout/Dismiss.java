package checkout;

import androidx.fragment.app.Fragment;
import app.payments.MainScreenFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The home screen (drawer item menuHome; RootActivity.openHome guards on MainScreenFragment). */
public final class Dismiss extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new MainScreenFragment();
    }
}
