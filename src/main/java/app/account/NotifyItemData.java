/*
 * Holds one notification for an account and user. It carries text, title, subtext, a type id, a
 * notification id and an unread flag, plus a creation date, a request id and a category id that
 * may each be null. Only unread can change after construction, via setUnread. That flag takes part
 * in equals and hashCode, so marking a notification read changes its identity in hash-based
 * collections.
 */
package app.account;

import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyItemData {

    private final String accountId;

    private final String userId;

    private final String text;

    /**
     * May be null, unlike the string fields checked in the constructor.
     */
    private final Date createDate;

    private final String title;
    private final int typeId;

    private final String subText;

    private final String requestId;

    private final String notifyId;
    private boolean unread;

    /**
     * A boxed Integer, so null is possible. In equals it is compared by value through
     * Intrinsics.areEqual, not by reference.
     */
    private final Integer categoryId;

    /**
     * createDate, requestId and categoryId are passed through without a check. The six remaining
     * reference arguments must be non-null.
     */
    public NotifyItemData(String accountId, String userId, String text, Date createDate, String title, int typeId, String subText, String requestId, String notifyId, boolean unread, Integer categoryId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subText, "subText");
        Intrinsics.checkNotNullParameter(notifyId, "notifyId");
        this.accountId  = accountId;
        this.userId     = userId;
        this.text       = text;
        this.createDate = createDate;
        this.title      = title;
        this.typeId     = typeId;
        this.subText    = subText;
        this.requestId  = requestId;
        this.notifyId   = notifyId;
        this.unread     = unread;
        this.categoryId = categoryId;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final Date getCreateDate() {
        return this.createDate;
    }

    public final String getNotifyId() {
        return this.notifyId;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * Compares all eleven fields. The unread flag is included, so the same notification before and
     * after setUnread(false) is not equal to its earlier copy.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotifyItemData)) {
            return false;
        }
        NotifyItemData notifyItemData = (NotifyItemData) other;
        if (!Intrinsics.areEqual(this.accountId, notifyItemData.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, notifyItemData.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, notifyItemData.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.createDate, notifyItemData.createDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, notifyItemData.title)) {
            return false;
        }
        if (this.typeId != notifyItemData.typeId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subText, notifyItemData.subText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.requestId, notifyItemData.requestId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notifyId, notifyItemData.notifyId)) {
            return false;
        }
        if (this.unread != notifyItemData.unread) {
            return false;
        }
        return Intrinsics.areEqual(this.categoryId, notifyItemData.categoryId);
    }

    public final String getSubText() {
        return this.subText;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * The three nullable fields contribute 0 when null, and unread contributes 1 or 0 rather than
     * Boolean.hashCode's larger values. For example, if requestId is null, the step adds 0, then
     * multiplies by 31 before notifyId's hash is added.
     */
    @Override
    public int hashCode() {
        int iHashCode = ((((this.accountId.hashCode() * 31) + this.userId.hashCode()) * 31) + this.text.hashCode()) * 31;
        Date date = this.createDate;
        int iHashCode1 = (((((((iHashCode + (date == null ? 0 : date.hashCode())) * 31) + this.title.hashCode()) * 31) + Integer.hashCode(this.typeId)) * 31) + this.subText.hashCode()) * 31;
        String str = this.requestId;
        int iHashCode2 = (((((iHashCode1 + (str == null ? 0 : str.hashCode())) * 31) + this.notifyId.hashCode()) * 31) + (this.unread ? 1 : 0)) * 31;
        Integer num = this.categoryId;
        return iHashCode2 + (num != null ? num.hashCode() : 0);
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public final boolean isUnread() {
        return this.unread;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * Mutates a field used by equals and hashCode. Re-insert the instance into any hash set or map
     * after calling this.
     */
    public final void setUnread(boolean unread) {
        this.unread = unread;
    }

    @Override
    public String toString() {
        return "NotifyItemData(accountId=" + this.accountId + ", userId=" + this.userId + ", text=" + this.text + ", createDate=" + this.createDate + ", title=" + this.title + ", typeId=" + this.typeId + ", subText=" + this.subText + ", requestId=" + this.requestId + ", notifyId=" + this.notifyId + ", unread=" + this.unread + ", categoryId=" + this.categoryId + ")";
    }
}
