package checkout;

import androidx.fragment.app.Fragment;
import app.invoice.download.InvoicePreviewFragment;
import app.sheet.BundleHelper;
import ru.pelveza.data.entities.remote.InvoiceDto;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** An invoice's preview. */
public final class SendInvoiceEvent extends SupportAppScreen {
    private final InvoiceDto value;

    public SendInvoiceEvent(InvoiceDto value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new InvoicePreviewFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
