package checkout;

import androidx.fragment.app.Fragment;
import app.orders.RequestsFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The current account's requests, open and closed (home's "Заявки"; a request's detail opens over it). */
public final class OpenAccountSelector extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new RequestsFragment();
    }
}
