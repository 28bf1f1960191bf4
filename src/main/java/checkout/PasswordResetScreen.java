package checkout;

import androidx.fragment.app.Fragment;
import app.invoice.preview.ChangePasswordFragment;
import app.sheet.BundleHelper;
import kotlin.Pair;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Setting a new password with the e-mail and the recovery code sent to it (first, second). */
public final class PasswordResetScreen extends SupportAppScreen {
    private final Pair<String, String> emailAndCode;

    public PasswordResetScreen(Pair<String, String> emailAndCode) {
        this.emailAndCode = emailAndCode;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new ChangePasswordFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(emailAndCode));
        return fragment;
    }
}
