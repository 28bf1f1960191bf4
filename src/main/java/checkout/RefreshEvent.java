package checkout;

import androidx.fragment.app.Fragment;
import app.invoice.share.ShareFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The invoices (drawer item menuSupport; RootActivity.openSupport guards on ShareFragment). */
public final class RefreshEvent extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new ShareFragment();
    }
}
