/*
 * An immutable record of one historical counter reading. It holds account and user ids, two
 * inspection dates, the counter's name and number, a rate, service and type names, the reading
 * value and its date, a zone name and an integer type code. Every field is final and has a getter
 * but no setter, so only the mutable Date objects can change after construction. Ten reference
 * parameters are checked for null up front, which lets equals and hashCode use them directly.
 */
package app.account;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class CounterHistoryValueData {

    private final String accountId;

    private final String userId;

    private final Date inspectionFd;

    private final Date inspectionTd;

    private final String counterName;

    private final String counterNumber;
    /**
     * Compared with Double.compare rather than ==. NaN therefore equals NaN, while 0.0 and -0.0
     * count as different.
     */
    private final double rate;

    private final String serviceName;

    private final String typeName;
    private final double counterValue;

    private final Date counterDate;

    private final String zoneName;
    private final int counterType;

    /**
     * The two doubles and the int are not validated, so negative or NaN rate and counterValue
     * values are stored unchanged.
     */
    public CounterHistoryValueData(String accountId, String userId, Date inspectionFd, Date inspectionTd, String counterName, String counterNumber, double rate, String serviceName, String typeName, double counterValue, Date counterDate, String zoneName, int counterType) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(inspectionFd, "inspectionFd");
        Intrinsics.checkNotNullParameter(inspectionTd, "inspectionTd");
        Intrinsics.checkNotNullParameter(counterName, "counterName");
        Intrinsics.checkNotNullParameter(counterNumber, "counterNumber");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        Intrinsics.checkNotNullParameter(counterDate, "counterDate");
        Intrinsics.checkNotNullParameter(zoneName, "zoneName");
        this.accountId      = accountId;
        this.userId         = userId;
        this.inspectionFd   = inspectionFd;
        this.inspectionTd   = inspectionTd;
        this.counterName    = counterName;
        this.counterNumber  = counterNumber;
        this.rate           = rate;
        this.serviceName    = serviceName;
        this.typeName       = typeName;
        this.counterValue   = counterValue;
        this.counterDate    = counterDate;
        this.zoneName       = zoneName;
        this.counterType    = counterType;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final Date getCounterDate() {
        return this.counterDate;
    }

    public final String getCounterName() {
        return this.counterName;
    }

    public final String getCounterNumber() {
        return this.counterNumber;
    }

    public final int getCounterType() {
        return this.counterType;
    }

    /**
     * Checks run field by field in declaration order, and any single mismatch returns false. The
     * double fields go through Double.compare, which returns 0 only for identical values under its
     * rules. For example, comparing 1.5 with 1.50 returns 0, but comparing 0.0 with -0.0 returns
     * nonzero.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CounterHistoryValueData)) {
            return false;
        }
        CounterHistoryValueData counterHistoryValueData = (CounterHistoryValueData) other;
        if (!Intrinsics.areEqual(this.accountId, counterHistoryValueData.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, counterHistoryValueData.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inspectionFd, counterHistoryValueData.inspectionFd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inspectionTd, counterHistoryValueData.inspectionTd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.counterName, counterHistoryValueData.counterName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.counterNumber, counterHistoryValueData.counterNumber)) {
            return false;
        }
        if (Double.compare(this.rate, counterHistoryValueData.rate) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceName, counterHistoryValueData.serviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.typeName, counterHistoryValueData.typeName)) {
            return false;
        }
        if (Double.compare(this.counterValue, counterHistoryValueData.counterValue) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.counterDate, counterHistoryValueData.counterDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zoneName, counterHistoryValueData.zoneName)) {
            return false;
        }
        return this.counterType == counterHistoryValueData.counterType;
    }

    public final double getCounterValue() {
        return this.counterValue;
    }

    public final Date getInspectionFd() {
        return this.inspectionFd;
    }

    public final Date getInspectionTd() {
        return this.inspectionTd;
    }

    /**
     * The hash folds the same thirteen fields with multiplier 31. Double.hashCode mixes both
     * halves of the value's bits, which agrees with the Double.compare test in equals: values that
     * compare equal hash equally.
     */
    @Override
    public int hashCode() {
        return (((((((((((((((((((((((this.accountId.hashCode() * 31) + this.userId.hashCode()) * 31) + this.inspectionFd.hashCode()) * 31) + this.inspectionTd.hashCode()) * 31) + this.counterName.hashCode()) * 31) + this.counterNumber.hashCode()) * 31) + Double.hashCode(this.rate)) * 31) + this.serviceName.hashCode()) * 31) + this.typeName.hashCode()) * 31) + Double.hashCode(this.counterValue)) * 31) + this.counterDate.hashCode()) * 31) + this.zoneName.hashCode()) * 31) + Integer.hashCode(this.counterType);
    }

    public final double getRate() {
        return this.rate;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getZoneName() {
        return this.zoneName;
    }

    @Override
    public String toString() {
        // The doubles print through Java's default double formatting, so a value of 12 appears as
        // 12.0.
        return "CounterHistoryValueData(accountId=" + this.accountId + ", userId=" + this.userId + ", inspectionFd=" + this.inspectionFd + ", inspectionTd=" + this.inspectionTd + ", counterName=" + this.counterName + ", counterNumber=" + this.counterNumber + ", rate=" + this.rate + ", serviceName=" + this.serviceName + ", typeName=" + this.typeName + ", counterValue=" + this.counterValue + ", counterDate=" + this.counterDate + ", zoneName=" + this.zoneName + ", counterType=" + this.counterType + ")";
    }
}
