/*
 * Writes and reads payment rows per account through Room. The constructor prepares an upsert
 * adapter and a shared delete-by-account statement. insertPayments and deleteByAccount run these
 * inside a write transaction via CoroutinesRoom, so suspend callers can await them. getPayments
 * returns LiveData that reruns its query whenever the payment table is invalidated. Writes from
 * the two suspend methods therefore reach active observers of getPayments, because all three use
 * the same table.
 */
package app.account.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.account.PaymentData;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PaymentDaoImpl implements PaymentDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfPaymentData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByAccountStatement;

    public PaymentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPaymentData = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Six columns are bound by position in bind, and a key clash replaces the old row.
                return "INSERT OR REPLACE INTO `payment` (`accountId`,`userId`,`amount`,`status`,`payDate`,`typeName`) VALUES (?,?,?,?,?,?)";
            }

            // Untyped entry point; forwards to the typed binder below.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (PaymentData) value);
            }

            public void bind(SupportSQLiteStatement statement, PaymentData value) {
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
                // amount and status are primitives, so they are bound directly without null
                // checks.
                statement.bindDouble(3, value.getAmount());
                statement.bindLong(4, value.getStatus());
                if (value.getPayDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getPayDate());
                }
                if (value.getTypeName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getTypeName());
                }
            }
        };
        // deleteByAccount acquires and releases this statement on each call, so one compiled
        // statement is reused across calls.
        this.__preparedStmtOfDeleteByAccountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from payment where accountId = ?";
                return _query;
            }
        };
    }

    public static List emptyPayments() {
        return Collections.emptyList();
    }

    @Override
    public LiveData getPayments(final String accountId) {
        // The 1 is the number of bind arguments. Rows come newest payDate first, but payDate is a
        // text column, so the order follows string comparison of the stored values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from payment where accountId = ? order by payDate desc", 1);
        // A null accountId binds NULL. In SQL "accountId = NULL" is never true, so that query
        // returns no rows.
        if (accountId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, accountId);
        }
        // Only the payment table is watched, and false means the callable runs outside a
        // transaction. The callable runs again on each invalidation while the LiveData is
        // observed, reusing the same bound statement.
        return __db.getInvalidationTracker().createLiveData(new String[]{"payment"}, false, new Callable() {
            @Override
            public List call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final List _result;
                try {
                    // Column positions are looked up by name on every run. A missing column throws
                    // IllegalArgumentException instead of reading the wrong field.
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfPayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "payDate");
                    final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    // The list is pre-sized to the row count. For example, three matching payments
                    // give an ArrayList of capacity 3, filled in cursor order.
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpAccountId = _cursor.isNull(_cursorIndexOfAccountId) ? null : _cursor.getString(_cursorIndexOfAccountId);
                        final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
                        final double _tmpAmount = _cursor.getDouble(_cursorIndexOfAmount);
                        final int _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpPayDate = _cursor.isNull(_cursorIndexOfPayDate) ? null : _cursor.getString(_cursorIndexOfPayDate);
                        final String _tmpTypeName = _cursor.isNull(_cursorIndexOfTypeName) ? null : _cursor.getString(_cursorIndexOfTypeName);
                        _result.add(new PaymentData(_tmpAccountId, _tmpUserId, _tmpAmount, _tmpStatus, _tmpPayDate, _tmpTypeName));
                    }
                } finally {
                    // The cursor is closed in finally, so a failure while reading a row still
                    // frees it.
                    _cursor.close();
                }
                return _result;
            }

            // Releases the query once the observing callable is collected.
            @Override
            protected void finalize() {
                // Release waits until the callable is collected because every rerun of call reuses
                // this one statement.
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteByAccount(final String accountId, final Continuation continuation) {
        // Passing true marks the block as transactional, so Room runs it on its transaction
        // executor and resumes the continuation with Unit.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccountStatement.acquire();
                if (accountId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, accountId);
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // The statement is released in finally, even after a failure, so the next
                    // deleteByAccount call can acquire it again.
                    __preparedStmtOfDeleteByAccountStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertPayments(final List payments, final Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // The whole list is written in one transaction. If any row throws, none of it
                    // is kept, and an empty list commits nothing.
                    __insertionAdapterOfPaymentData.insert(payments);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
