/*
 * Bundles an account's data with its persons, attachment file types and payment links, and turns
 * that bundle into the list of payment options. buildPaymentItems reads two payment flags, two
 * insurance flags and the insurance amount from AccountInfoData. It emits an optional card option,
 * then an optional SberbankOnline option, then one option per payment link, in that order. The
 * remaining methods give value semantics over all four fields.
 */
package app.payment;

import kotlin.collections.CollectionsKt;

import app.account.AccountInfoData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountInfo {

    @NotNull
    private final AccountInfoData accountInfoData;

    /**
     * Raw List with no element type; nothing in this class reads its elements.
     */
    @NotNull
    private final List attachmentFileTypeList;

    @NotNull
    private final List persons;

    @NotNull
    private final List<PaymentLink> paymentLinks;

    public AccountInfo(@NotNull AccountInfoData accountInfoData, @NotNull List persons, @NotNull List attachmentFileTypeList, @NotNull List<PaymentLink> paymentLinks) {
        Intrinsics.checkNotNullParameter(accountInfoData, "accountInfoData");
        Intrinsics.checkNotNullParameter(persons, "persons");
        Intrinsics.checkNotNullParameter(attachmentFileTypeList, "attachmentFileTypeList");
        Intrinsics.checkNotNullParameter(paymentLinks, "paymentLinks");
        this.accountInfoData = accountInfoData;
        this.persons = persons;
        this.attachmentFileTypeList = attachmentFileTypeList;
        this.paymentLinks = paymentLinks;
    }

    @NotNull
    public final AccountInfoData getAccountInfoData() {
        return this.accountInfoData;
    }

    @NotNull
    public final List getAttachmentFileTypeList() {
        return this.attachmentFileTypeList;
    }

    @NotNull
    public final List<PaymentLink> getPaymentLinks() {
        return this.paymentLinks;
    }

    /**
     * Builds a fresh list on each call, and with both payment flags off and no links it is empty.
     * Example: card enabled, SberbankOnline disabled and two links gives [BankCardItem,
     * PaymentLinkItem, PaymentLinkItem].
     */
    @NotNull
    public final List<PaymentListItem> buildPaymentItems() {
        boolean cardEnabled = this.accountInfoData.isPaymentByCardEnabled();
        boolean sbolEnabled = this.accountInfoData.isPaymentBySbolEnabled();
        // Each option gets its own insurance flag, but both read the same getInsuarenceCalc
        // amount.
        boolean cardInsuranceEnabled = this.accountInfoData.isInsuarenceEnabled();
        boolean sbolInsuranceEnabled = this.accountInfoData.isInsuarenceBySbolEnabled();
        ArrayList items = new ArrayList();
        if (cardEnabled) {
            // Mask 3 sets bits 1 and 2, so the zeros passed for name and icon are replaced by
            // StringIds.bankCard and DrawableIds.bankCard.
            items.add(new PaymentListItem.BankCardItem(0, 0, cardInsuranceEnabled, this.accountInfoData.getInsuarenceCalc(), 3, null));
        }
        if (sbolEnabled) {
            // The same mask 3 makes the constructor use the SberbankOnline string and drawable ids
            // instead of the zeros.
            items.add(new PaymentListItem.SberbankOnlineItem(0, 0, sbolInsuranceEnabled, this.accountInfoData.getInsuarenceCalc(), 3, null));
        }
        Iterator<PaymentLink> it = this.paymentLinks.iterator();
        while (it.hasNext()) {
            // Link options follow the order of paymentLinks and report insurance off with amount
            // 0.0.
            items.add(new PaymentListItem.PaymentLinkItem((PaymentLink) it.next()));
        }
        // Copy the collected items into a new list, index by index.
        ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        // The capacity is the size of items, because collectionSizeOrDefault uses 10 only for
        // non-collections. The counter only checks for int overflow: past Integer.MAX_VALUE
        // elements it would turn negative and throwIndexOverflow would be called.
        int index = 0;
        for (Object item : items) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            result.add((PaymentListItem) item);
            index = nextIndex;
        }
        return result;
    }

    @NotNull
    public final List getPersons() {
        return this.persons;
    }

    @NotNull
    public String toString() {
        return "AccountInfo(accountInfoData=" + this.accountInfoData + ", persons=" + this.persons + ", attachmentFileTypeList=" + this.attachmentFileTypeList + ", paymentLinks=" + this.paymentLinks + ")";
    }

    public int hashCode() {
        // Fields are hashed in the same order that equals compares them: data, persons, file
        // types, links.
        return (((((this.accountInfoData.hashCode() * 31) + this.persons.hashCode()) * 31) + this.attachmentFileTypeList.hashCode()) * 31) + this.paymentLinks.hashCode();
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountInfo)) {
            return false;
        }
        AccountInfo accountInfo = (AccountInfo) other;
        return Intrinsics.areEqual(this.accountInfoData, accountInfo.accountInfoData) && Intrinsics.areEqual(this.persons, accountInfo.persons) && Intrinsics.areEqual(this.attachmentFileTypeList, accountInfo.attachmentFileTypeList) && Intrinsics.areEqual(this.paymentLinks, accountInfo.paymentLinks);
    }
}
