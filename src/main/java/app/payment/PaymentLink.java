/*
 * Holds one immutable payment link compared by value. Two links are equal when account id, title
 * and URL all match, nulls included, and the hash uses the same three fields. That keeps equal
 * links equal in sets and as map keys.
 */
package app.payment;

import java.util.Objects;

/**
 * A payment link of an account (table payment_link): a title shown to the user and the URL that it
 * opens.
 */
public final class PaymentLink {
    private final String accountId;
    private final String title;
    private final String url;

    public PaymentLink(String accountId, String title, String url) {
        this.accountId = accountId;
        this.title = title;
        this.url = url;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, and because the class is final no subclass can make
        // equality one-sided.
        if (!(other instanceof PaymentLink)) {
            return false;
        }
        PaymentLink link = (PaymentLink) other;
        return Objects.equals(accountId, link.accountId) && Objects.equals(title, link.title) && Objects.equals(url, link.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountId, title, url);
    }
}
