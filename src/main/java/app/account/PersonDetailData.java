/*
 * An immutable record of one labeled detail for an account and user, consisting of a title, a name
 * and a description. The constructor requires all five strings to be non-null, and they never
 * change afterwards. equals compares all five in order, and hashCode folds the same five, so equal
 * records always hash alike.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class PersonDetailData {


    private final String accountId;

    private final String userId;


    private final String title;


    private final String name;

    private final String description;

    /**
     * Throws on the first null argument in the order checked, naming that parameter. An empty
     * string is accepted.
     */
    public PersonDetailData(String accountId, String userId, String title, String name, String description) {
        Intrinsics.checkNotNullParameter(accountId,"accountId");
        Intrinsics.checkNotNullParameter(userId,"userId");
        Intrinsics.checkNotNullParameter(title,"title");
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(description,"description");
        this.accountId      = accountId;
        this.userId         = userId;
        this.title          = title;
        this.name           = name;
        this.description    = description;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PersonDetailData)) {
            return false;
        }
        PersonDetailData personDetailData = (PersonDetailData) other;
        if (!Intrinsics.areEqual(this.accountId, personDetailData.accountId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userId, personDetailData.userId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, personDetailData.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, personDetailData.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.description, personDetailData.description);
    }

    @Override
    public int hashCode() {
        // For example, with every string empty, each String.hashCode is 0, so the whole expression
        // evaluates to 0.
        return (((((((this.accountId.hashCode() * 31) + this.userId.hashCode()) * 31) + this.title.hashCode()) * 31) + this.name.hashCode()) * 31) + this.description.hashCode();
    }

    @Override
    public String toString() {
        return "PersonDetailData(accountId=" + this.accountId + ", userId=" + this.userId + ", title=" + this.title + ", name=" + this.name + ", description=" + this.description + ")";
    }
}
