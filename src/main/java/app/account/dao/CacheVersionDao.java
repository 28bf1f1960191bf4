/*
 * Room helpers for the cache_ver table, which holds a cache date for each account and table name.
 * The insertion and update adapters both delegate to bindCacheVersion, which writes the three
 * columns after a given placeholder offset and converts dateCache through a DateConverter.
 */
package app.account.dao;

import account.CacheVersionData;
import converter.DateConverter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class CacheVersionDao implements CacheVersionRepository {
    private final RoomDatabase __db;

    /**
     * Raw-typed, so bind receives Object and casts it. Any value that is not CacheVersionData
     * fails with ClassCastException.
     */
    private final EntityInsertionAdapter __insertionAdapterOfCacheVer;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfCacheVer;

    /**
     * One converter per DAO instance. It is used only to turn dateCache into the string bound at
     * the third placeholder of each group.
     */
    private final DateConverter __dateConverter = new DateConverter();

    public CacheVersionDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCacheVer = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `cache_ver` (`accountId`,`tableName`,`dateCache`) VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Object value) {
                bindCacheVersion(statement, (CacheVersionData) value, 0);
            }
        };
        this.__updateAdapterOfCacheVer = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `cache_ver` SET `accountId` = ?,`tableName` = ?,`dateCache` = ? WHERE `accountId` = ? AND `tableName` = ? AND `dateCache` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Object value) {
                bindCacheVersion(statement, (CacheVersionData) value, 0);
                // The update has six placeholders: SET uses 1 to 3 and WHERE uses 4 to 6, so one
                // object is bound twice, with offset 0 and then offset 3. For example, offset 3
                // puts accountId at 4 and dateCache at 6. The WHERE clause therefore matches a row
                // whose current values equal the bound ones.
                bindCacheVersion(statement, (CacheVersionData) value, 3);
            }
        };
    }

    /**
     * Binds the three columns of value at placeholders offset + 1 to offset + 3.
     */
    private void bindCacheVersion(final SupportSQLiteStatement statement,
            final CacheVersionData value, final int offset) {
        statement.bindString(offset + 1, value.getAccountId());
        statement.bindString(offset + 2, value.getTableName());
        statement.bindString(offset + 3, __dateConverter.toTimestamp(value.getDateCache()));
    }

    public static List requiredConverters() {
        return Collections.emptyList();
    }
}
