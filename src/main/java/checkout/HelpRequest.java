package checkout;

import androidx.fragment.app.Fragment;
import app.counters.CountersFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The meters (drawer item menuHistory; RootActivity.openHistory guards on CountersFragment). */
public final class HelpRequest extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new CountersFragment();
    }
}
