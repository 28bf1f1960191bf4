package checkout;

import androidx.fragment.app.Fragment;
import app.searchcompany.SearchCompanyFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Finding a payment recipient by INN or name. */
public final class SearchCompanyScreen extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new SearchCompanyFragment();
    }
}
