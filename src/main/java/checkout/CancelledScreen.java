package checkout;

import androidx.fragment.app.Fragment;
import app.payments.MainScreenFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The home screen once the PIN is accepted. */
public final class CancelledScreen extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new MainScreenFragment();
    }
}
