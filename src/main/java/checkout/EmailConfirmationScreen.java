package checkout;

import androidx.fragment.app.Fragment;
import app.search.ui.CodeEntryFragment;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Confirming the registration e-mail with the code sent to it. */
public final class EmailConfirmationScreen extends SupportAppScreen {
    private final String value;

    public EmailConfirmationScreen(String value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new CodeEntryFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
