package checkout;

import androidx.fragment.app.Fragment;
import app.vallatro.VallaTroFragment;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The accrual history (drawer item menuStatements; RootActivity.openStatements guards on VallaTroFragment). */
public final class RefreshCommand extends SupportAppScreen {
    @Override
    public Fragment getFragment() {
        return new VallaTroFragment();
    }
}
