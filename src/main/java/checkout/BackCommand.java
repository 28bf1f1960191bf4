package checkout;

import androidx.fragment.app.Fragment;
import app.payments.MainScreenFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Leaving the invoice preview (the router goes back to it, else to the root). */
public final class BackCommand extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new MainScreenFragment();
    }
}
