package checkout;

import androidx.fragment.app.Fragment;
import app.payments.MainScreenFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * The home screen. Every screen that opens home is this one screen to the navigator (one screen
 * key), so going back to home (Dismiss, FilterResetCommand, ...) finds it however it was opened.
 */
public abstract class HomeScreen extends SupportAppScreen {
    @Override
    public final String getScreenKey() {
        return HomeScreen.class.getName();
    }

    @Override
    public Fragment getFragment() {
        return new MainScreenFragment();
    }
}
