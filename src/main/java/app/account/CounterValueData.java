/*
 * Holds one reading of a counter, identified by account, user and counter id. It carries the
 * counter's number, a zone name and code, a type code and name, the numeric value and its date,
 * plus an optional enterValue string. Only enterValue can be changed after construction, through
 * setEnterValue, and it is part of equals and hashCode. An instance used as a hash key therefore
 * stops matching once that value changes. A second constructor lets callers omit enterValue by
 * setting a mask bit.
 */
package app.account;

import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CounterValueData {

    private String accountId;

    private String userId;
    private int counterId;

    private String numberCounter;

    private String zoneName;
    private int typeCounter2;

    private String typeName;
    private int zoneCode;
    private double valueCounter;

    private Date valueCounterDate;

    /**
     * The only nullable field: the constructor does not check it, and hashCode maps null to 0.
     */
    private String enterValue;

    /**
     * Six reference arguments are checked for null, in order. The ints, the double and enterValue
     * are taken as given.
     */
    public CounterValueData(String accountId, String userId, int counterId, String numberCounter, String zoneName, int typeCounter2, String typeName, int zoneCode, double valueCounter, Date valueCounterDate, String enterValue) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(numberCounter, "numberCounter");
        Intrinsics.checkNotNullParameter(zoneName, "zoneName");
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        Intrinsics.checkNotNullParameter(valueCounterDate, "valueCounterDate");
        this.accountId          = accountId;
        this.userId             = userId;
        this.counterId          = counterId;
        this.numberCounter      = numberCounter;
        this.zoneName           = zoneName;
        this.typeCounter2       = typeCounter2;
        this.typeName           = typeName;
        this.zoneCode           = zoneCode;
        this.valueCounter       = valueCounter;
        this.valueCounterDate   = valueCounterDate;
        this.enterValue         = enterValue;
    }

    public final int getCounterId() {
        return this.counterId;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getEnterValue() {
        return this.enterValue;
    }

    public final String getNumberCounter() {
        return this.numberCounter;
    }

    public final int getTypeCounter2() {
        return this.typeCounter2;
    }

    /**
     * The last comparison uses Intrinsics.areEqual, so two readings with enterValue null on both
     * sides still compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CounterValueData)) {
            return false;
        }
        CounterValueData counterValueData = (CounterValueData) other;
        if (!Intrinsics.areEqual(this.accountId, counterValueData.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, counterValueData.userId)) {
            return false;
        }
        if (this.counterId != counterValueData.counterId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numberCounter, counterValueData.numberCounter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zoneName, counterValueData.zoneName)) {
            return false;
        }
        if (this.typeCounter2 != counterValueData.typeCounter2) {
            return false;
        }
        if (!Intrinsics.areEqual(this.typeName, counterValueData.typeName)) {
            return false;
        }
        if (this.zoneCode != counterValueData.zoneCode) {
            return false;
        }
        if (Double.compare(this.valueCounter, counterValueData.valueCounter) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.valueCounterDate, counterValueData.valueCounterDate)) {
            return false;
        }
        return Intrinsics.areEqual(this.enterValue, counterValueData.enterValue);
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final double getValueCounter() {
        return this.valueCounter;
    }

    /**
     * The first ten fields are folded unconditionally. Then enterValue is added, or 0 when it is
     * null. For example, with enterValue null the result is the ten-field fold times 31, plus 0.
     */
    @Override
    public int hashCode() {
        int iHashCode = ((((((((((((((((((this.accountId.hashCode() * 31) + this.userId.hashCode()) * 31) + Integer.hashCode(this.counterId)) * 31) + this.numberCounter.hashCode()) * 31) + this.zoneName.hashCode()) * 31) + Integer.hashCode(this.typeCounter2)) * 31) + this.typeName.hashCode()) * 31) + Integer.hashCode(this.zoneCode)) * 31) + Double.hashCode(this.valueCounter)) * 31) + this.valueCounterDate.hashCode()) * 31;
        String str = this.enterValue;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    public final Date getValueCounterDate() {
        return this.valueCounterDate;
    }

    public final int getZoneCode() {
        return this.zoneCode;
    }

    public final String getZoneName() {
        return this.zoneName;
    }

    /**
     * Changing this value changes equals and hashCode. Remove the instance from any hash-based
     * collection before calling this, and re-insert it afterwards.
     */
    public final void setEnterValue(String str) {
        this.enterValue = str;
    }

    @Override
    public String toString() {
        return "CounterValueData(accountId=" + this.accountId + ", userId=" + this.userId + ", aCounterId=" + this.counterId + ", numberCounter=" + this.numberCounter + ", zoneName=" + this.zoneName + ", typeCounter2=" + this.typeCounter2 + ", typeName=" + this.typeName + ", zoneCode=" + this.zoneCode + ", valueCounter=" + this.valueCounter + ", valueCounterDate=" + this.valueCounterDate + ", enterValue=" + this.enterValue + ")";
    }

    // Default-argument constructor: bit 0x400 of the mask leaves enterValue null.
    public CounterValueData(String accountId, String userId, int counterId, String numberCounter, String zoneName, int typeCounter2, String typeName, int zoneCode, double valueCounter, Date valueCounterDate, String enterValue, int mask, DefaultConstructorMarker marker) {
        // Only bit 1024 of the mask is tested, and other bits have no effect. For example, mask
        // 1024 yields a null enterValue, while mask 0 keeps the argument passed.
        this(accountId, userId, counterId, numberCounter, zoneName, typeCounter2, typeName, zoneCode, valueCounter, valueCounterDate, (mask & 1024) != 0 ? null : enterValue);
    }
}
