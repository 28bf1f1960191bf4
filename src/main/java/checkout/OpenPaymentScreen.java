package checkout;

import account.ui.AccountInfoFragment;
import androidx.fragment.app.Fragment;
import app.payment.AccountInfo;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The account's details. */
public final class OpenPaymentScreen extends SupportAppScreen {
    private final AccountInfo value;

    public OpenPaymentScreen(AccountInfo value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new AccountInfoFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
