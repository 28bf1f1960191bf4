/*
 * Holds one counter's descriptive record for an account and user. It carries ids, a pair of
 * inspection dates, a name, a number, a service name, two integer codes and a message with its
 * type. The constructor rejects every null reference argument before any field is assigned, so
 * equals and hashCode can dereference the string and date fields without checks. equals compares
 * all twelve fields and hashCode folds the same twelve, which keeps the two consistent. Each field
 * has a getter and none has a setter.
 */
package app.account;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class CounterData {

    private String accountId;

    private String userId;
    private int counterId;

    /**
     * The Date objects passed to the constructor are stored and returned by reference. Because
     * java.util.Date is mutable, changing one from outside also changes this record's equality and
     * hash.
     */
    private Date inspectionFd;

    private Date inspectionTd;

    private String nameCounter;

    private String numberCounter;

    private String serviceName;
    private int typeCounter1;
    private int orderCounter;

    private final String message;
    private final int messageType;

    /**
     * checkNotNullParameter throws on the first null it meets, in the order listed, and names that
     * parameter in the exception. The int parameters accept any value, including zero and
     * negatives.
     */
    public CounterData(String accountId, String userId, int counterId, Date inspectionFd, Date inspectionTd, String nameCounter, String numberCounter, String serviceName, int typeCounter1, int orderCounter, String message, int messageType) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(inspectionFd, "inspectionFd");
        Intrinsics.checkNotNullParameter(inspectionTd, "inspectionTd");
        Intrinsics.checkNotNullParameter(nameCounter, "nameCounter");
        Intrinsics.checkNotNullParameter(numberCounter, "numberCounter");
        Intrinsics.checkNotNullParameter(serviceName, "serviceName");
        Intrinsics.checkNotNullParameter(message, "message");
        this.accountId = accountId;
        this.userId = userId;
        this.counterId = counterId;
        this.inspectionFd = inspectionFd;
        this.inspectionTd = inspectionTd;
        this.nameCounter = nameCounter;
        this.numberCounter = numberCounter;
        this.serviceName = serviceName;
        this.typeCounter1 = typeCounter1;
        this.orderCounter = orderCounter;
        this.message = message;
        this.messageType = messageType;
    }

    public final int getCounterId() {
        return this.counterId;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final Date getInspectionFd() {
        return this.inspectionFd;
    }

    public final Date getInspectionTd() {
        return this.inspectionTd;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Fields are compared in declaration order and the method returns at the first mismatch. Ints
     * use !=, while strings and dates use Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CounterData)) {
            return false;
        }
        CounterData counterData = (CounterData) other;
        if (!Intrinsics.areEqual(this.accountId, counterData.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, counterData.userId)) {
            return false;
        }
        if (this.counterId != counterData.counterId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inspectionFd, counterData.inspectionFd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inspectionTd, counterData.inspectionTd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameCounter, counterData.nameCounter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.numberCounter, counterData.numberCounter)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.serviceName, counterData.serviceName)) {
            return false;
        }
        if (this.typeCounter1 != counterData.typeCounter1) {
            return false;
        }
        if (this.orderCounter != counterData.orderCounter) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, counterData.message)) {
            return false;
        }
        return this.messageType == counterData.messageType;
    }

    public final int getMessageType() {
        return this.messageType;
    }

    public final String getNameCounter() {
        return this.nameCounter;
    }

    public final String getNumberCounter() {
        return this.numberCounter;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash.
        // Integer.hashCode(x) is x itself, so counterId 7 adds exactly 7 at its step. Int overflow
        // wraps silently, which does not matter for hashing.
        return (((((((((((((((((((((this.accountId.hashCode() * 31) + this.userId.hashCode()) * 31) + Integer.hashCode(this.counterId)) * 31) + this.inspectionFd.hashCode()) * 31) + this.inspectionTd.hashCode()) * 31) + this.nameCounter.hashCode()) * 31) + this.numberCounter.hashCode()) * 31) + this.serviceName.hashCode()) * 31) + Integer.hashCode(this.typeCounter1)) * 31) + Integer.hashCode(this.orderCounter)) * 31) + this.message.hashCode()) * 31) + Integer.hashCode(this.messageType);
    }

    public final int getOrderCounter() {
        return this.orderCounter;
    }

    public final String getServiceName() {
        return this.serviceName;
    }

    public final int getTypeCounter1() {
        return this.typeCounter1;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString, so the text depends on the JVM's default time zone.
        return "CounterData(accountId=" + this.accountId + ", userId=" + this.userId + ", aCounterId=" + this.counterId + ", inspectionFd=" + this.inspectionFd + ", inspectionTd=" + this.inspectionTd + ", nameCounter=" + this.nameCounter + ", numberCounter=" + this.numberCounter + ", serviceName=" + this.serviceName + ", typeCounter1=" + this.typeCounter1 + ", orderCounter=" + this.orderCounter + ", message=" + this.message + ", messageType=" + this.messageType + ")";
    }
}
