/*
 * Immutable pair of an account id and a hashMessage string, both rejected if null, with value
 * equality over both fields and a matching hash and text form.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class UserAllMessageData {
    private final String accountId;
    private final String hashMessage;

    public UserAllMessageData(String accountId, String hashMessage) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(hashMessage, "hashMessage");
        this.accountId = accountId;
        this.hashMessage = hashMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Both fields must match; neither can be null after construction, so areEqual here amounts
        // to String.equals.
        if ((other instanceof UserAllMessageData) && Intrinsics.areEqual(this.accountId, ((UserAllMessageData) other).accountId) && Intrinsics.areEqual(this.hashMessage, ((UserAllMessageData) other).hashMessage)) {
            return true;
        }
        return false;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getHashMessage() {
        return this.hashMessage;
    }

    @Override
    public int hashCode() {
        // Uses the 31-based combination of the two field hashes, so swapping the accountId and
        // hashMessage values generally gives a different hash.
        return (this.accountId.hashCode() * 31) + this.hashMessage.hashCode();
    }

    @Override
    public String toString() {
        return "UserAllMessageData(accountId=" + this.accountId + ", hashMessage=" + this.hashMessage + ")";
    }
}
