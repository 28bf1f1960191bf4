/*
 * Holds the data of one push notification: a numeric type id, an optional request id, an account
 * id and a notification id. All fields are final, and instances compare and hash on all four of
 * them.
 */
package app.payment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PushItem {

    @NotNull
    private final String accountId;

    /**
     * The only nullable field, so getRequestId may return null.
     */
    @Nullable
    private final String requestId;
    private final int typeId;

    /**
     * Has no getter, yet takes part in equals, hashCode and toString, so two pushes differing only
     * in notifyId are distinct.
     */
    @NotNull
    private final String notifyId;

    public PushItem(int typeId, @Nullable String requestId, @NotNull String accountId, @NotNull String notifyId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(notifyId, "notifyId");
        this.typeId = typeId;
        this.requestId = requestId;
        this.accountId = accountId;
        this.notifyId = notifyId;
    }

    @NotNull
    public final String getAccountId() {
        return this.accountId;
    }

    @Nullable
    public final String getRequestId() {
        return this.requestId;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushItem)) {
            return false;
        }
        PushItem pushItem = (PushItem) other;
        return this.typeId == pushItem.typeId && Intrinsics.areEqual(this.requestId, pushItem.requestId) && Intrinsics.areEqual(this.accountId, pushItem.accountId) && Intrinsics.areEqual(this.notifyId, pushItem.notifyId);
    }

    public int hashCode() {
        int result = this.typeId * 31;
        String requestId = this.requestId;
        // A null requestId contributes 0, so typeId 2 with no request id gives 62 before the
        // account and notify hashes are mixed in.
        return ((((result + (requestId == null ? 0 : requestId.hashCode())) * 31) + this.accountId.hashCode()) * 31) + this.notifyId.hashCode();
    }

    @NotNull
    public String toString() {
        return "PushItem(typeId=" + this.typeId + ", requestId=" + this.requestId + ", accountId=" + this.accountId + ", notifyId=" + this.notifyId + ")";
    }
}
