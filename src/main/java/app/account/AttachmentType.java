package app.account;

import java.util.Objects;

/**
 * A file type an account may attach to a request (table fileType). The type name is the MIME type
 * that a picked file is matched against.
 */
public final class AttachmentType {
    private final String accountId;
    private final String userId;
    private final String typeName;

    public AttachmentType(String accountId, String userId, String typeName) {
        this.accountId = accountId;
        this.userId = userId;
        this.typeName = typeName;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public final String getMimeType() {
        return this.typeName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AttachmentType)) {
            return false;
        }
        AttachmentType type = (AttachmentType) other;
        return Objects.equals(accountId, type.accountId) && Objects.equals(userId, type.userId) && Objects.equals(typeName, type.typeName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountId, userId, typeName);
    }
}
