package checkout;

import androidx.fragment.app.Fragment;
import app.payment2.PaymentFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The payments made, from the home screen. */
public final class OpenPaymentHistory extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PaymentFragment();
    }
}
