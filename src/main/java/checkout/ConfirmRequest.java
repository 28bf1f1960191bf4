package checkout;

import androidx.fragment.app.Fragment;
import app.payment2.PaymentFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Paying the bill, with the payments made (drawer item menuDocuments; RootActivity.openDocuments guards on PaymentFragment). */
public final class ConfirmRequest extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PaymentFragment();
    }
}
