package checkout;

import androidx.fragment.app.Fragment;
import app.history.HistoryFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The readings history, from the meters screen. */
public final class NavigateBackEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new HistoryFragment();
    }
}
