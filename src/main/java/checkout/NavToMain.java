package checkout;

import androidx.fragment.app.Fragment;
import app.payments.MainScreenFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The home screen, from the login screen without logging in. */
public final class NavToMain extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new MainScreenFragment();
    }
}
