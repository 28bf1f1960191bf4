package account;

import java.util.Date;

/**
 * The date a cached table was last filled for an account (table cache_ver).
 */
public final class CacheVersionData {
    private final String accountId;
    private final String tableName;
    private final Date dateCache;

    public CacheVersionData(String accountId, String tableName, Date dateCache) {
        this.accountId = accountId;
        this.tableName = tableName;
        this.dateCache = dateCache;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getTableName() {
        return this.tableName;
    }

    public final Date getDateCache() {
        return this.dateCache;
    }
}
