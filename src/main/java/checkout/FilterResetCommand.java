package checkout;

import androidx.fragment.app.Fragment;
import app.payments.MainScreenFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Leaving the request form once it is sent (the router goes back to it, else to the root). */
public final class FilterResetCommand extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new MainScreenFragment();
    }
}
