package checkout;

import androidx.fragment.app.Fragment;
import app.support.TenantFormFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The support form (drawer item menuPayments; RootActivity.openPayments guards on TenantFormFragment). */
public final class ResetRequest extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new TenantFormFragment();
    }
}
