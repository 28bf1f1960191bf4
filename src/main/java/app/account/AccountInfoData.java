/*
 * Holds one account's addresses, balance and area figures, feature flags, message texts and
 * attachment limits, all supplied in one 39-argument constructor call. The constructor null-checks
 * 14 of the 17 strings and leaves notifyMessage, invoiceLabel and invoiceUrl nullable; hashCode
 * guards only those three against null. equals, hashCode and toString each walk every field in
 * declaration order, so adding a field means updating the constructor, all three methods and a
 * getter together. Six fields are non-final, but notifyMessage is the only one with a setter, so
 * the other five keep their constructor values.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

/**
 * Информация об одном лицевом счете
 */
public final class AccountInfoData {

    /**
     * Non-null. Its String hash seeds hashCode, and every later field is folded into that starting
     * value.
     */
    private final String accountId;
    private final String userId;
    /**
     * regionAddress, streetAddress and address are stored and compared as three independent
     * non-null strings. Nothing in the class derives one from another.
     */
    private final String regionAddress;
    private final String streetAddress;
    private final String address;
    /**
     * Compared in equals with Double.compare, so 0.0 and -0.0 count as different and NaN equals
     * NaN. livingSpace, totalArea and insuarenceCalc follow the same rule.
     */
    private final double balance;
    /**
     * No range check; zero or negative values are stored as given.
     */
    private final int countResident;
    private final double livingSpace;
    private final double totalArea;
    private final String name;
    private final String payCode;
    /**
     * Non-final but with no setter, so it keeps its constructor value. It is separate from the
     * final noPrintEnabled field below.
     */
    private boolean noPrint;
    private boolean emailOn;
    /**
     * A double, compared and hashed like balance.
     */
    private final double insuarenceCalc;
    private boolean insuarencePayed;
    private final boolean paymentEnabled;
    private final boolean eHybridEnabled;
    private final boolean counterEnabled;
    /**
     * counterMessage and the three message fields that follow are non-null, but may hold any text.
     */
    private final String counterMessage;
    private final String messageForAll;
    private final String messageForInvoice;
    private final String messageForPayment;
    private final boolean emailOnEnabled;
    private final boolean noPrintEnabled;
    private final String email;
    private final String tenantId;
    private final boolean requestEnabled;
    private final boolean attachmentEnabled;
    private boolean paymentByCardEnabled;
    private boolean paymentBySbolEnabled;
    private final String adsPhoneNumber;
    private final boolean scanCounterEnabled;
    /**
     * attachmentMaxFileSize and attachmentMaxFileCount are stored without range checks, so zero or
     * negative limits are accepted.
     */
    private final int attachmentMaxFileSize;
    private final int attachmentMaxFileCount;
    /**
     * The only field with a setter, and it may be null. It takes part in equals and hashCode, so
     * changing it on an instance held in a hash-based set or map key leaves that entry under its
     * old hash.
     */
    private String notifyMessage;
    /**
     * invoiceLabel and invoiceUrl are final but nullable; they have no constructor check and
     * hashCode maps null to 0.
     */
    private final String invoiceLabel;
    private final String invoiceUrl;
    private final boolean insuarenceEnabled;
    private final boolean insuarenceBySbolEnabled;

    /**
     * Of the 39 positional parameters, 17 are String, 15 boolean, 4 double and 3 int. Swapping two
     * of the same type still compiles, so call sites must follow this exact order.
     */
    public AccountInfoData(
            String accountId,
            String userId,
            String regionAddress,
            String streetAddress,
            String address,
            final double balance,
            final int countResident,
            final double livingSpace,
            final double totalArea,
            String name,
            String payCode,
            boolean noPrint,
            boolean emailOn,
            final double insuarenceCalc,
            boolean insuarencePayed,
            boolean paymentEnabled,
            boolean eHybridEnabled,
            boolean counterEnabled,
            String counterMessage,
            String messageForAll,
            String messageForInvoice,
            String messageForPayment,
            boolean emailOnEnabled,
            boolean noPrintEnabled,
            String email,
            String tenantId,
            boolean requestEnabled,
            boolean attachmentEnabled,
            boolean paymentByCardEnabled,
            boolean paymentBySbolEnabled,
            String adsPhoneNumber,
            boolean scanCounterEnabled,
            final int attachmentMaxFileSize,
            final int attachmentMaxFileCount,
            String notifyMessage,
            String invoiceLabel,
            String invoiceUrl,
            boolean insuarenceEnabled,
            boolean insuarenceBySbolEnabled
    ) {
        // All checks run before any assignment, so a null among the checked strings throws and no
        // instance is returned. Each exception message names the offending parameter.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(regionAddress, "regionAddress");
        Intrinsics.checkNotNullParameter(streetAddress, "streetAddress");
        Intrinsics.checkNotNullParameter(address, "address");

        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(payCode, "payCode");

        // The list stops at adsPhoneNumber: notifyMessage, invoiceLabel and invoiceUrl are
        // deliberately left unchecked.
        Intrinsics.checkNotNullParameter(counterMessage, "counterMessage");
        Intrinsics.checkNotNullParameter(messageForAll, "messageForAll");
        Intrinsics.checkNotNullParameter(messageForInvoice, "messageForInvoice");
        Intrinsics.checkNotNullParameter(messageForPayment, "messageForPayment");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(adsPhoneNumber, "adsPhoneNumber");

        this.accountId = accountId;
        this.userId = userId;
        this.regionAddress = regionAddress;
        this.streetAddress = streetAddress;
        this.address = address;
        this.balance = balance;
        this.countResident = countResident;
        this.livingSpace = livingSpace;
        this.totalArea = totalArea;
        this.name = name;
        this.payCode = payCode;
        this.noPrint = noPrint;
        this.emailOn = emailOn;
        this.insuarenceCalc = insuarenceCalc;
        this.insuarencePayed = insuarencePayed;
        this.paymentEnabled = paymentEnabled;
        this.eHybridEnabled = eHybridEnabled;
        this.counterEnabled = counterEnabled;
        this.counterMessage = counterMessage;
        this.messageForAll = messageForAll;
        this.messageForInvoice = messageForInvoice;
        this.messageForPayment = messageForPayment;
        this.emailOnEnabled = emailOnEnabled;
        this.noPrintEnabled = noPrintEnabled;
        this.email = email;
        this.tenantId = tenantId;
        this.requestEnabled = requestEnabled;
        this.attachmentEnabled = attachmentEnabled;
        this.paymentByCardEnabled = paymentByCardEnabled;
        this.paymentBySbolEnabled = paymentBySbolEnabled;
        this.adsPhoneNumber = adsPhoneNumber;
        this.scanCounterEnabled = scanCounterEnabled;
        this.attachmentMaxFileSize = attachmentMaxFileSize;
        this.attachmentMaxFileCount = attachmentMaxFileCount;
        this.notifyMessage = notifyMessage;
        this.invoiceLabel = invoiceLabel;
        this.invoiceUrl = invoiceUrl;
        this.insuarenceEnabled = insuarenceEnabled;
        this.insuarenceBySbolEnabled = insuarenceBySbolEnabled;
    }

    public final String getAccountId(){
        return this.accountId;
    }

    @Override
    public String toString() {
        // Prints all 39 fields, including name, email and adsPhoneNumber; a null nullable field
        // appears as the text null.
        return "AccountInfoData(accountId=" + this.accountId + ", userId=" + this.userId + ", regionAddress=" + this.regionAddress + ", streetAddress=" + this.streetAddress + ", address=" + this.address + ", balance=" + this.balance + ", countResident=" + this.countResident + ", livingSpace=" + this.livingSpace + ", totalArea=" + this.totalArea + ", name=" + this.name + ", payCode=" + this.payCode + ", noPrint=" + this.noPrint + ", emailOn=" + this.emailOn + ", insuarenceCalc=" + this.insuarenceCalc + ", insuarencePayed=" + this.insuarencePayed + ", paymentEnabled=" + this.paymentEnabled + ", eHybridEnabled=" + this.eHybridEnabled + ", counterEnabled=" + this.counterEnabled + ", counterMessage=" + this.counterMessage + ", messageForAll=" + this.messageForAll + ", messageForInvoice=" + this.messageForInvoice + ", messageForPayment=" + this.messageForPayment + ", emailOnEnabled=" + this.emailOnEnabled + ", noPrintEnabled=" + this.noPrintEnabled + ", email=" + this.email + ", tenantId=" + this.tenantId + ", requestEnabled=" + this.requestEnabled + ", attachmentEnabled=" + this.attachmentEnabled + ", paymentByCardEnabled=" + this.paymentByCardEnabled + ", paymentBySbolEnabled=" + this.paymentBySbolEnabled + ", adsPhoneNumber=" + this.adsPhoneNumber + ", scanCounterEnabled=" + this.scanCounterEnabled + ", attachmentMaxFileSize=" + this.attachmentMaxFileSize + ", attachmentMaxFileCount=" + this.attachmentMaxFileCount + ", notifyMessage=" + this.notifyMessage + ", invoiceLabel=" + this.invoiceLabel + ", invoiceUrl=" + this.invoiceUrl + ", insuarenceEnabled=" + this.insuarenceEnabled + ", insuarenceBySbolEnabled=" + this.insuarenceBySbolEnabled + ")";
    }

    @Override
    public int hashCode() {
        // Seeded from accountId's hash with no null guard, relying on the constructor checks.
        int result = this.accountId.hashCode();
        result = result * 31 + this.userId.hashCode();
        result = result * 31 + this.regionAddress.hashCode();
        result = result * 31 + this.streetAddress.hashCode();
        result = result * 31 + this.address.hashCode();
        // Double.hashCode works on the bit pattern, so it agrees with Double.compare in equals:
        // 0.0 and -0.0 hash differently, just as equals treats them as unequal.
        result = result * 31 + Double.hashCode(this.balance);
        // An int contributes its own value, the same as Integer.hashCode on the lines further
        // down.
        result = result * 31 + this.countResident;
        result = result * 31 + Double.hashCode(this.livingSpace);
        result = result * 31 + Double.hashCode(this.totalArea);
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.payCode.hashCode();
        // Each boolean adds 1 or 0: with a running result r, noPrint true gives r*31 + 1 and false
        // gives r*31.
        result = result * 31 + (this.noPrint ? 1 : 0);
        result = result * 31 + (this.emailOn ? 1 : 0);
        result = result * 31 + Double.hashCode(this.insuarenceCalc);
        result = result * 31 + (this.insuarencePayed ? 1 : 0);
        result = result * 31 + (this.paymentEnabled ? 1 : 0);
        result = result * 31 + (this.eHybridEnabled ? 1 : 0);
        result = result * 31 + (this.counterEnabled ? 1 : 0);
        result = result * 31 + this.counterMessage.hashCode();
        result = result * 31 + this.messageForAll.hashCode();
        result = result * 31 + this.messageForInvoice.hashCode();
        result = result * 31 + this.messageForPayment.hashCode();
        result = result * 31 + (this.emailOnEnabled ? 1 : 0);
        result = result * 31 + (this.noPrintEnabled ? 1 : 0);
        result = result * 31 + this.email.hashCode();
        result = result * 31 + this.tenantId.hashCode();
        result = result * 31 + (this.requestEnabled ? 1 : 0);
        result = result * 31 + (this.attachmentEnabled ? 1 : 0);
        result = result * 31 + (this.paymentByCardEnabled ? 1 : 0);
        result = result * 31 + (this.paymentBySbolEnabled ? 1 : 0);
        result = result * 31 + this.adsPhoneNumber.hashCode();
        result = result * 31 + (this.scanCounterEnabled ? 1 : 0);
        result = result * 31 + Integer.hashCode(this.attachmentMaxFileSize);
        result = result * 31 + Integer.hashCode(this.attachmentMaxFileCount);
        // Only the three nullable strings get a null guard; null contributes 0 here.
        result = result * 31 + (this.notifyMessage == null ? 0 : this.notifyMessage.hashCode());
        result = result * 31 + (this.invoiceLabel == null ? 0 : this.invoiceLabel.hashCode());
        result = result * 31 + (this.invoiceUrl == null ? 0 : this.invoiceUrl.hashCode());
        result = result * 31 + (this.insuarenceEnabled ? 1 : 0);
        result = result * 31 + (this.insuarenceBySbolEnabled ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut, which also makes equals reflexive without a field walk.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false. The class is final, so no
        // subclass can break symmetry.
        if (!(o instanceof AccountInfoData)) {
            return false;
        }
        AccountInfoData other = (AccountInfoData) o;
        if (!Intrinsics.areEqual(this.accountId, other.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, other.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regionAddress, other.regionAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.streetAddress, other.streetAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, other.address)) {
            return false;
        }
        // Double.compare instead of != keeps equals consistent with the Double.hashCode terms
        // above.
        if (Double.compare(this.balance, other.balance) != 0) {
            return false;
        }
        if (this.countResident != other.countResident) {
            return false;
        }
        if (Double.compare(this.livingSpace, other.livingSpace) != 0) {
            return false;
        }
        if (Double.compare(this.totalArea, other.totalArea) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payCode, other.payCode)) {
            return false;
        }
        if (this.noPrint != other.noPrint) {
            return false;
        }
        if (this.emailOn != other.emailOn) {
            return false;
        }
        if (Double.compare(this.insuarenceCalc, other.insuarenceCalc) != 0) {
            return false;
        }
        if (this.insuarencePayed != other.insuarencePayed) {
            return false;
        }
        if (this.paymentEnabled != other.paymentEnabled) {
            return false;
        }
        if (this.eHybridEnabled != other.eHybridEnabled) {
            return false;
        }
        if (this.counterEnabled != other.counterEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.counterMessage, other.counterMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageForAll, other.messageForAll)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageForInvoice, other.messageForInvoice)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.messageForPayment, other.messageForPayment)) {
            return false;
        }
        if (this.emailOnEnabled != other.emailOnEnabled) {
            return false;
        }
        if (this.noPrintEnabled != other.noPrintEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, other.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tenantId, other.tenantId)) {
            return false;
        }
        if (this.requestEnabled != other.requestEnabled) {
            return false;
        }
        if (this.attachmentEnabled != other.attachmentEnabled) {
            return false;
        }
        if (this.paymentByCardEnabled != other.paymentByCardEnabled) {
            return false;
        }
        if (this.paymentBySbolEnabled != other.paymentBySbolEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.adsPhoneNumber, other.adsPhoneNumber)) {
            return false;
        }
        if (this.scanCounterEnabled != other.scanCounterEnabled) {
            return false;
        }
        if (this.attachmentMaxFileSize != other.attachmentMaxFileSize) {
            return false;
        }
        if (this.attachmentMaxFileCount != other.attachmentMaxFileCount) {
            return false;
        }
        // areEqual treats two nulls as equal and null against text as unequal, which the three
        // nullable fields need.
        if (!Intrinsics.areEqual(this.notifyMessage, other.notifyMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceLabel, other.invoiceLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.invoiceUrl, other.invoiceUrl)) {
            return false;
        }
        if (this.insuarenceEnabled != other.insuarenceEnabled) {
            return false;
        }
        // The last flag's comparison is the result itself, since every earlier field has already
        // matched.
        return this.insuarenceBySbolEnabled == other.insuarenceBySbolEnabled;
    }

    /**
     * Reports the final noPrintEnabled flag, not the non-final noPrint value returned by
     * isNoPrint.
     */
    public final boolean isNoPrintEnabled() {
        return this.noPrintEnabled;
    }

    /**
     * May return null.
     */
    public final String getNotifyMessage() {
        return this.notifyMessage;
    }

    public final String getPayCode() {
        return this.payCode;
    }

    public final boolean isPaymentByCardEnabled() {
        return this.paymentByCardEnabled;
    }

    public final boolean isPaymentBySbolEnabled() {
        return this.paymentBySbolEnabled;
    }

    public final boolean isPaymentEnabled() {
        return this.paymentEnabled;
    }

    public final String getRegionAddress() {
        return this.regionAddress;
    }

    public final boolean isRequestEnabled() {
        return this.requestEnabled;
    }

    public final boolean isScanCounterEnabled() {
        return this.scanCounterEnabled;
    }

    public final String getStreetAddress() {
        return this.streetAddress;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    public final double getTotalArea() {
        return this.totalArea;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Accepts null. Changing the value changes this object's equals and hashCode results.
     */
    public final void setNotifyMessage(String value) {
        this.notifyMessage = value;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAdsPhoneNumber() {
        return this.adsPhoneNumber;
    }

    public final boolean isAttachmentEnabled() {
        return this.attachmentEnabled;
    }

    public final int getAttachmentMaxFileCount() {
        return this.attachmentMaxFileCount;
    }

    public final int getAttachmentMaxFileSize() {
        return this.attachmentMaxFileSize;
    }

    public final double getBalance() {
        return this.balance;
    }

    public final int getCountResident() {
        return this.countResident;
    }

    public final boolean isCounterEnabled() {
        return this.counterEnabled;
    }

    public final String getCounterMessage() {
        return this.counterMessage;
    }

    public final boolean isEHybridEnabled() {
        return this.eHybridEnabled;
    }

    public final String getEmail() {
        return this.email;
    }

    public final boolean isEmailOn() {
        return this.emailOn;
    }

    public final boolean isEmailOnEnabled() {
        return this.emailOnEnabled;
    }

    public final boolean isInsuarenceBySbolEnabled() {
        return this.insuarenceBySbolEnabled;
    }

    public final double getInsuarenceCalc() {
        return this.insuarenceCalc;
    }

    public final boolean isInsuarenceEnabled() {
        return this.insuarenceEnabled;
    }


    public final boolean isInsuarencePayed() {
        return this.insuarencePayed;
    }

    /**
     * May return null, as may getInvoiceUrl.
     */
    public final String getInvoiceLabel() {
        return this.invoiceLabel;
    }

    public final String getInvoiceUrl() {
        return this.invoiceUrl;
    }

    public final double getLivingSpace() {
        return this.livingSpace;
    }

    public final String getMessageForAll() {
        return this.messageForAll;
    }

    public final String getMessageForInvoice() {
        return this.messageForInvoice;
    }

    public final String getMessageForPayment() {
        return this.messageForPayment;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isNoPrint() {
        return this.noPrint;
    }

}
