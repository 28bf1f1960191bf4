package checkout;

import account.model.LoginFragment;
import androidx.fragment.app.Fragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The login screen: the first screen when no login is kept (CheckoutViewModel.startPaymentFlow). */
public final class LoginRequired extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new LoginFragment();
    }
}
