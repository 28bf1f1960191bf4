/*
 * An immutable payment record: account and user ids, a double amount, an integer status, a pay
 * date kept as a String, and a type name. All four reference arguments must be non-null, and every
 * field is final with a getter. equals and hashCode cover all six fields, using Double.compare and
 * Double.hashCode for the amount so that the two agree.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentData {

    private final String accountId;

    private final String userId;
    private final double amount;
    private final int status;

    /**
     * A plain String, so ordering or equality follows text, not time. Two strings describing the
     * same moment in different formats are not equal.
     */
    private final String payDate;

    private final String typeName;

    public PaymentData(String accountId, String userId, double amount, int status, String payDate, String typeName) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(payDate, "payDate");
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        this.accountId = accountId;
        this.userId = userId;
        this.amount = amount;
        this.status = status;
        this.payDate = payDate;
        this.typeName = typeName;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final double getAmount() {
        return this.amount;
    }

    public final String getPayDate() {
        return this.payDate;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentData)) {
            return false;
        }
        PaymentData paymentData = (PaymentData) other;
        if (!Intrinsics.areEqual(this.accountId, paymentData.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, paymentData.userId)) {
            return false;
        }
        // Double.compare treats 0.0 and -0.0 as different amounts and NaN as equal to itself.
        if (Double.compare(this.amount, paymentData.amount) != 0) {
            return false;
        }
        if (this.status != paymentData.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.payDate, paymentData.payDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.typeName, paymentData.typeName);
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public int hashCode() {
        // Six fields are folded with multiplier 31. For example, the amount's step adds
        // Double.hashCode(amount), and status adds its own int value.
        return (((((((((this.accountId.hashCode() * 31) + this.userId.hashCode()) * 31) + Double.hashCode(this.amount)) * 31) + Integer.hashCode(this.status)) * 31) + this.payDate.hashCode()) * 31) + this.typeName.hashCode();
    }

    @Override
    public String toString() {
        return "PaymentData(accountId=" + this.accountId + ", userId=" + this.userId + ", amount=" + this.amount + ", status=" + this.status + ", payDate=" + this.payDate + ", typeName=" + this.typeName + ")";
    }
}
