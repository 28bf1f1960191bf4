package checkout;

import androidx.fragment.app.Fragment;
import app.sheet.BundleHelper;
import ru.terrakok.cicerone.android.support.SupportAppScreen;
import ui.payment.webview.PaymentWebViewArgs;
import ui.payment.webview.PaymentWebViewFragment;

/** The bank's card payment page. */
public final class OpenWebView extends SupportAppScreen {
    private final PaymentWebViewArgs value;

    public OpenWebView(PaymentWebViewArgs value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new PaymentWebViewFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
