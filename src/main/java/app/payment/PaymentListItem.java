/*
 * Models the rows of a payment-method list as three nested subclasses under a base that stores an
 * insurance flag and amount. BankCardItem and SberbankOnlineItem carry a string resource id, a
 * drawable resource id and insurance data. PaymentLinkItem wraps a PaymentLink and always reports
 * insurance off with amount 0.0. Subclasses reach the private base constructor through the public
 * one that takes a DefaultConstructorMarker, passing null for it.
 */
package app.payment;

import app.res.DrawableIds;
import app.res.StringIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PaymentListItem {

    private final double insuranceCalc;
    private final boolean insuranceEnabled;

    /**
     * Private, so code outside this class reaches it only through the marker-taking constructor
     * below.
     */
    private PaymentListItem(boolean insuranceEnabled, double insuranceCalc) {
        this.insuranceEnabled = insuranceEnabled;
        this.insuranceCalc = insuranceCalc;
    }

    /**
     * The marker is never read; each subclass here passes null.
     */
    public PaymentListItem(boolean insuranceEnabled, double insuranceCalc, DefaultConstructorMarker marker) {
        this(insuranceEnabled, insuranceCalc);
    }

    public double getInsuranceCalc() {
        return this.insuranceCalc;
    }

    public boolean isInsuranceEnabled() {
        return this.insuranceEnabled;
    }

    public static final class BankCardItem extends PaymentListItem {
        /**
         * These copies hold the same values as the base fields. The overridden getters read them,
         * and equals, hashCode and toString go through those getters.
         */
        private final double insuranceCalc;
        private final boolean insuranceEnabled;
        private final int nameRes;
        private final int iconRes;

        public BankCardItem(int nameRes, int iconRes, boolean insuranceEnabled, double insuranceCalc) {
            super(insuranceEnabled, insuranceCalc, null);
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.insuranceEnabled = insuranceEnabled;
            this.insuranceCalc = insuranceCalc;
        }

        @Override
        public double getInsuranceCalc() {
            return this.insuranceCalc;
        }

        @Override
        public boolean isInsuranceEnabled() {
            return this.insuranceEnabled;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getNameRes() {
            return this.nameRes;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BankCardItem)) {
                return false;
            }
            BankCardItem bankCardItem = (BankCardItem) other;
            // Amounts are boxed and compared with Double.equals rules, so NaN equals NaN while 0.0
            // and -0.0 differ. Double.hashCode below follows the same rules, keeping hash and
            // equality consistent.
            return this.nameRes == bankCardItem.nameRes && this.iconRes == bankCardItem.iconRes && isInsuranceEnabled() == bankCardItem.isInsuranceEnabled() && Intrinsics.areEqual(Double.valueOf(getInsuranceCalc()), Double.valueOf(bankCardItem.getInsuranceCalc()));
        }

        @Override
        public int hashCode() {
            // Example: nameRes 1, iconRes 2 and insurance on give ((1*31+2)*31+1)*31 = 31744,
            // before the amount's Double.hashCode is added.
            int result = ((this.nameRes * 31) + this.iconRes) * 31;
            boolean enabled = isInsuranceEnabled();
            int enabledHash = enabled ? 1 : 0;
            if (enabled) {
                enabledHash = 1;
            }
            return ((result + enabledHash) * 31) + Double.hashCode(getInsuranceCalc());
        }

        @Override
        @NotNull
        public String toString() {
            return "BankCard(nameRes=" + this.nameRes + ", iconRes=" + this.iconRes + ", isInsuranceEnabled=" + isInsuranceEnabled() + ", insuranceCalc=" + getInsuranceCalc() + ")";
        }

        // Default-arguments constructor: bits 1 and 2 of the mask mark omitted nameRes and iconRes.
        public BankCardItem(int nameRes, int iconRes, boolean insuranceEnabled, double insuranceCalc, int mask, DefaultConstructorMarker marker) {
            // Mask 3, as passed by AccountInfo.buildPaymentItems, replaces both ids with
            // StringIds.bankCard and DrawableIds.bankCard; mask 1 alone would keep the given icon.
            this((mask & 1) != 0 ? StringIds.bankCard : nameRes, (mask & 2) != 0 ? DrawableIds.bankCard : iconRes, insuranceEnabled, insuranceCalc);
        }
    }

    public static final class PaymentLinkItem extends PaymentListItem {
        private final PaymentLink link;

        public PaymentLinkItem(PaymentLink link) {
            // The base gets insurance off and 0.0, and this class does not override the getters,
            // so every link row reports exactly those values.
            super(false, 0.0d, null);
            Intrinsics.checkNotNullParameter(link, "link");
            this.link = link;
        }

        public final PaymentLink getLink() {
            return this.link;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PaymentLinkItem)) {
                return false;
            }
            // Equality and hash depend entirely on PaymentLink's own equals and hashCode.
            return Intrinsics.areEqual(this.link, ((PaymentLinkItem) other).link);
        }

        @Override
        public int hashCode() {
            return this.link.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Link(link=" + this.link + ")";
        }
    }

    public static final class SberbankOnlineItem extends PaymentListItem {
        /**
         * Same layout as BankCardItem: these copies of the base insurance values are read by the
         * overridden getters.
         */
        private final double insuranceCalc;
        private final boolean insuranceEnabled;
        private final int nameRes;
        private final int iconRes;

        public SberbankOnlineItem(int nameRes, int iconRes, boolean insuranceEnabled, double insuranceCalc) {
            super(insuranceEnabled, insuranceCalc, null);
            this.nameRes = nameRes;
            this.iconRes = iconRes;
            this.insuranceEnabled = insuranceEnabled;
            this.insuranceCalc = insuranceCalc;
        }

        @Override
        public double getInsuranceCalc() {
            return this.insuranceCalc;
        }

        @Override
        public boolean isInsuranceEnabled() {
            return this.insuranceEnabled;
        }

        public final int getIconRes() {
            return this.iconRes;
        }

        public final int getNameRes() {
            return this.nameRes;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SberbankOnlineItem)) {
                return false;
            }
            SberbankOnlineItem sberbankOnlineItem = (SberbankOnlineItem) other;
            // A SberbankOnlineItem and a BankCardItem with identical fields are never equal, since
            // each class's instanceof check accepts only its own type.
            return this.nameRes == sberbankOnlineItem.nameRes && this.iconRes == sberbankOnlineItem.iconRes && isInsuranceEnabled() == sberbankOnlineItem.isInsuranceEnabled() && Intrinsics.areEqual(Double.valueOf(getInsuranceCalc()), Double.valueOf(sberbankOnlineItem.getInsuranceCalc()));
        }

        @Override
        public int hashCode() {
            int result = ((this.nameRes * 31) + this.iconRes) * 31;
            boolean enabled = isInsuranceEnabled();
            int enabledHash = enabled ? 1 : 0;
            if (enabled) {
                enabledHash = 1;
            }
            return ((result + enabledHash) * 31) + Double.hashCode(getInsuranceCalc());
        }

        @Override
        @NotNull
        public String toString() {
            return "SberbankOnline(nameRes=" + this.nameRes + ", iconRes=" + this.iconRes + ", isInsuranceEnabled=" + isInsuranceEnabled() + ", insuranceCalc=" + getInsuranceCalc() + ")";
        }

        // Default-arguments constructor: bits 1 and 2 of the mask mark omitted nameRes and iconRes.
        public SberbankOnlineItem(int nameRes, int iconRes, boolean insuranceEnabled, double insuranceCalc, int mask, DefaultConstructorMarker marker) {
            // Mask 3 supplies StringIds.sberbankOnline and DrawableIds.sberbankOnline in place of
            // the passed ids.
            this((mask & 1) != 0 ? StringIds.sberbankOnline : nameRes, (mask & 2) != 0 ? DrawableIds.sberbankOnline : iconRes, insuranceEnabled, insuranceCalc);
        }
    }
}
