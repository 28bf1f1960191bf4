package checkout;

import androidx.fragment.app.Fragment;
import app.account.RequestData;
import app.request.CreateRequestFragment;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The request form, with what was chosen so far. */
public final class OpenCounterEditorEvent extends SupportAppScreen {
    private final RequestData value;

    public OpenCounterEditorEvent(RequestData value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new CreateRequestFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
