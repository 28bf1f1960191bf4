/*
 * Builds the SQL that writes rows of the notification table for one Room database. There is an
 * upsert adapter for NotifyItemData and two shared delete statements: one keyed by account and
 * notify id, one by account alone. All three are created once in the constructor, tied to the
 * database passed in, and Room compiles and reuses them. The insertion binder uses the shared date
 * converter to turn each item's create date into text before binding it.
 */
package app.account.dao;

import app.account.NotifyItemData;

import converter.DateConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfNotifyItemData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountAndNotifyStatement;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountStatement;

    /**
     * The insertion binder calls toTimestamp on this instance for every row. createDate is stored
     * as the string it returns, and a null result is stored as SQL NULL.
     */
    private final DateConverter __dateConverter = new DateConverter();

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotifyItemData = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row whose key clashes with an existing one overwrite
                // it instead of failing. The eleven placeholders are filled by position in bind,
                // so this column order and the bind indices must change together.
                return "INSERT OR REPLACE INTO `notification` (`accountId`,`userId`,`text`,`createDate`,`title`,`typeId`,`subText`,`requestId`,`notifyId`,`unread`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Untyped entry point; forwards to the typed binder below.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (NotifyItemData) value);
            }

            // Each nullable getter is checked first because bindString takes only a non-null
            // value, so a null field becomes SQL NULL.
            public void bind(SupportSQLiteStatement statement, NotifyItemData value) {
                if (value.getAccountId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAccountId());
                }
                if (value.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getUserId());
                }
                if (value.getText() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getText());
                }
                final String _tmp = __dateConverter.toTimestamp(value.getCreateDate());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.getTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getTitle());
                }
                // typeId is bound as a long with no null check, so its getter yields a primitive.
                statement.bindLong(6, value.getTypeId());
                if (value.getSubText() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getSubText());
                }
                if (value.getRequestId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getRequestId());
                }
                if (value.getNotifyId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getNotifyId());
                }
                // The unread flag is stored as an integer: an unread item binds 1 to column 10, a
                // read one binds 0.
                final int _tmp_1 = value.isUnread() ? 1 : 0;
                statement.bindLong(10, _tmp_1);
                if (value.getCategoryId() == null) {
                    statement.bindNull(11);
                } else {
                    // categoryId is a boxed Integer and is unboxed only after the null check, so a
                    // missing category cannot throw a NullPointerException here.
                    statement.bindLong(11, value.getCategoryId().intValue());
                }
            }
        };
        this.__preparedStmtOfDeleteByAccountAndNotifyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Placeholders are filled by position: accountId first, notifyId second.
                final String _query = "delete from notification where accountId = ? and notifyId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByAccountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every notification row of one account in a single statement.
                final String _query = "delete from notification where accountId =?";
                return _query;
            }
        };
    }

    /**
     * Returns the shared immutable empty list. Collections.emptyList throws
     * UnsupportedOperationException if a caller tries to add to it.
     */
    public static List emptyNotifications() {
        return Collections.emptyList();
    }
}
