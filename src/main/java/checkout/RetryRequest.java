package checkout;

import androidx.fragment.app.Fragment;
import app.search.data.NewsFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The news (drawer item menuNews; RootActivity.openNews guards on NewsFragment). */
public final class RetryRequest extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new NewsFragment();
    }
}
