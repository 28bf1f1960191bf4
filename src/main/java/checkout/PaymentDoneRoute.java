package checkout;

import androidx.fragment.app.Fragment;
import app.payment2.PaymentFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The payments made, after a card payment. */
public final class PaymentDoneRoute extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new PaymentFragment();
    }
}
