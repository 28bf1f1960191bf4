/*
 * getFragment builds a fresh VallaTroDetailFragment on each call. It puts the object in that
 * fragment's arguments through BundleHelper.wrap, under the binder key that Fragment.arg reads
 * back.
 */
package app.screens;

import androidx.fragment.app.Fragment;
import app.sheet.BundleHelper;
import app.vallatro.ui.VallaTroDetailFragment;
import ru.pelveza.data.entities.remote.VallaTroDto;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** One period of the accrual history, in detail. */
public final class VallaTroDetailScreen extends SupportAppScreen {
    private final VallaTroDto value;

    public VallaTroDetailScreen(VallaTroDto value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new VallaTroDetailFragment();
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
