package app.account.dao;

import app.account.NotifyItemData;

import converter.DateConverter;

import h0.EntityInsertionAdapter;
import h0.RoomDatabase;
import h0.SharedSQLiteStatement;

import l0.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the `notification` table: one insert adapter, two shared delete statements and a
 * DateConverter used when binding createDate.
 */
public final class NotificationDaoImpl implements NotificationDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfNotifyItemData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountAndNotifyStatement;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountStatement;

    private final DateConverter __dateConverter = new DateConverter();

    public NotificationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotifyItemData = new EntityInsertionAdapter(__db) {
            @Override
            public String e() {
                // Column order here fixes the bind indices 1 to 11 below. A row that conflicts
                // with an existing key replaces it instead of failing.
                return "INSERT OR REPLACE INTO `notification` (`accountId`,`userId`,`text`,`createDate`,`title`,`typeId`,`subText`,`requestId`,`notifyId`,`unread`,`categoryId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Untyped entry point; forwards to the typed binder below.
            @Override
            public void i(SupportSQLiteStatement statement, Object value) {
                bind(statement, (NotifyItemData) value);
            }

            public void bind(SupportSQLiteStatement statement, NotifyItemData value) {
                // Every nullable field is checked first, so a null value never reaches the L call
                // for its index.
                if (value.getAccountId() == null) {
                    statement.a0(1);
                } else {
                    statement.L(1, value.getAccountId());
                }
                if (value.getUserId() == null) {
                    statement.a0(2);
                } else {
                    statement.L(2, value.getUserId());
                }
                if (value.getText() == null) {
                    statement.a0(3);
                } else {
                    statement.L(3, value.getText());
                }
                // createDate is written in the form DateConverter produces, and a null result
                // takes the same null branch as the other columns.
                final String _tmp = __dateConverter.toTimestamp(value.getCreateDate());
                if (_tmp == null) {
                    statement.a0(4);
                } else {
                    statement.L(4, _tmp);
                }
                if (value.getTitle() == null) {
                    statement.a0(5);
                } else {
                    statement.L(5, value.getTitle());
                }
                statement.x0(6, value.getTypeId());
                if (value.getSubText() == null) {
                    statement.a0(7);
                } else {
                    statement.L(7, value.getSubText());
                }
                if (value.getRequestId() == null) {
                    statement.a0(8);
                } else {
                    statement.L(8, value.getRequestId());
                }
                if (value.getNotifyId() == null) {
                    statement.a0(9);
                } else {
                    statement.L(9, value.getNotifyId());
                }
                // unread is stored as an integer: true becomes 1, false becomes 0.
                final int _tmp_1 = value.getUnread() ? 1 : 0;
                statement.x0(10, _tmp_1);
                if (value.getCategoryId() == null) {
                    statement.a0(11);
                } else {
                    // Unboxing happens only after the null check, so a null categoryId cannot
                    // throw here.
                    statement.x0(11, value.getCategoryId().intValue());
                }
            }
        };
        this.__preparedStmtOfDeleteByAccountAndNotifyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                // Both placeholders must be bound: the account and the single notifyId to remove.
                final String _query = "delete from notification where accountId = ? and notifyId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByAccountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                // Removes every notification row of one account.
                final String _query = "delete from notification where accountId =?";
                return _query;
            }
        };
    }

    /**
     * Shared immutable empty list; callers must not add to it.
     */
    public static List emptyNotifications() {
        return Collections.emptyList();
    }
}
