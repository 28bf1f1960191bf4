package checkout;

import androidx.fragment.app.Fragment;
import app.sheet.BundleHelper;
import app.sheet.RegistrationMode;
import app.tenant.TenantListFragment;
import app.tenant.TenantSelectionListener;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/**
 * The management companies to pick from, for the registration or the support form (both show the
 * same list); the pick goes to the form's listener.
 */
public final class TenantSelectionScreen extends SupportAppScreen {
    private final TenantSelectionListener listener;
    private final RegistrationMode mode;

    public TenantSelectionScreen(TenantSelectionListener listener, RegistrationMode mode) {
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new TenantListFragment();
        fragment.setArguments(BundleHelper.wrap(listener));
        return fragment;
    }
}
