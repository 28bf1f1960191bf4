/*
 * Holds one message row for an account: the account and user ids, the message date, its title and
 * its body. Every field is final and set once by the constructor, and each getter returns its
 * field as stored.
 */
package app.account;

import java.util.Date;

/**
 * The latest message for an account (table messages, one row per accountId).
 */
public final class MessagesData {
    private final String accountId;
    private final String userId;
    private final Date messageDate;
    private final String title;
    private final String body;

    public MessagesData(String accountId, String userId, Date messageDate, String title, String body) {
        this.accountId = accountId;
        this.userId = userId;
        this.messageDate = messageDate;
        this.title = title;
        this.body = body;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final Date getMessageDate() {
        return this.messageDate;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getBody() {
        return this.body;
    }
}
