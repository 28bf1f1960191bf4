package checkout;

import androidx.fragment.app.Fragment;
import app.account.RequestData;
import app.itemlist.ItemListFragment;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** Choosing the request subtype. */
public final class DetailsCommand extends SupportAppScreen {
    private final RequestData value;

    public DetailsCommand(RequestData value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new ItemListFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
