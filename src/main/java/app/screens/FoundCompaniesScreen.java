package app.screens;

import androidx.fragment.app.Fragment;
import app.payment.companies.FoundCompaniesFragment;
import app.sheet.BundleHelper;
import java.util.List;
import ru.pelveza.data.entities.remote.PaymentServiceDto;
import ru.terrakok.cicerone.android.support.SupportAppScreen;

/** The payees that a search by name found, to choose one. */
public final class FoundCompaniesScreen extends SupportAppScreen {
    private final List<PaymentServiceDto> value;

    public FoundCompaniesScreen(List<PaymentServiceDto> value) {
        this.value = value;
    }

    @Override
    public Fragment getFragment() {
        Fragment fragment = new FoundCompaniesFragment();
        // The screen reads its argument from the binder that BundleHelper.wrap puts in it.
        fragment.setArguments(BundleHelper.wrap(value));
        return fragment;
    }
}
