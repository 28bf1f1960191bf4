/*
 * Room data access for the accounts table. Writes and deletes run as suspending CoroutinesRoom
 * calls inside a database transaction. Reads come back as LiveData that the invalidation tracker
 * refreshes when accounts changes. The constructor builds each statement helper once, and each
 * method borrows a helper, uses it between beginTransaction and endTransaction, and then hands it
 * back. Fields map by position: accountId, userId, payCode, surname and address are bound in that
 * order on insert and read by column name on query. Each field is null-checked, so a null field
 * becomes SQL NULL and a NULL column becomes null again.
 */
package app.account.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.account.AccountData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountDaoImpl implements AccountDao {
    /**
     * Every statement and transaction in this class runs against this database, and each helper
     * built in the constructor shares it.
     */
    private final RoomDatabase __db;

    /**
     * Batch insert helper. Because of INSERT OR REPLACE, an account whose key already exists is
     * overwritten instead of failing a constraint.
     */
    private final EntityInsertionAdapter<AccountData> __insertionAdapterOfAccountData;

    /**
     * Compiled once and reused across deleteAll calls. Each acquire must be paired with a release
     * so the statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllAccounts;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAccountsByUser;

    public AccountDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccountData = new EntityInsertionAdapter<AccountData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `accounts` (`accountId`,`userId`,`payCode`,`surname`,`address`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final AccountData value) {
                // Placeholders are 1-based and follow the column list, so accountId goes to 1 and
                // address to 5. Each null field is sent through bindNull instead of bindString.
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
                if (value.getPayCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPayCode());
                }
                if (value.getSurname() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getSurname());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getAddress());
                }
            }
        };
        this.__preparedStmtOfDeleteAllAccounts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from accounts";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAccountsByUser = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from accounts where userId = ?";
                return _query;
            }
        };
    }

    /**
     * Room asks this for the DAO's type converters. The list is empty because every column is
     * bound and read as a String.
     */
    public static List requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<AccountData> accounts,
            final Continuation<? super Unit> $completion) {
        // Passing true runs the callable as a transaction through CoroutinesRoom, and the caller
        // suspends until it finishes. If any row fails, setTransactionSuccessful is skipped and
        // endTransaction rolls back the whole batch. An empty list simply commits nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAccountData.insert(accounts);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<AccountData>> getAccountsByUser(final String userId) {
        final String _sql = "select * from accounts where userId = ?";
        // Acquires a pooled query with one argument slot. It is released only in finalize below,
        // because the LiveData may rerun this same bound query many times.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId is bound as SQL NULL. Since userId = NULL is never true, the result is
        // then an empty list, not the accounts that have no user.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        // The callable reruns whenever the accounts table is invalidated while the LiveData is
        // observed. Passing true matches the explicit transaction opened inside the callable.
        return __db.getInvalidationTracker().createLiveData(new String[]{"accounts"}, true, new Callable<List<AccountData>>() {
            @Override
            public List<AccountData> call() {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        // Throws at once if the select * result lacks a column, instead of reading
                        // from index -1 later.
                        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfPayCode = CursorUtil.getColumnIndexOrThrow(_cursor, "payCode");
                        final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
                        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        // Sized to the row count. An empty table yields an empty list, never null.
                        final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final String _tmpAccountId;
                            if (_cursor.isNull(_cursorIndexOfAccountId)) {
                                _tmpAccountId = null;
                            } else {
                                _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                            }
                            final String _tmpUserId;
                            if (_cursor.isNull(_cursorIndexOfUserId)) {
                                _tmpUserId = null;
                            } else {
                                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                            }
                            final String _tmpPayCode;
                            if (_cursor.isNull(_cursorIndexOfPayCode)) {
                                _tmpPayCode = null;
                            } else {
                                _tmpPayCode = _cursor.getString(_cursorIndexOfPayCode);
                            }
                            final String _tmpSurname;
                            if (_cursor.isNull(_cursorIndexOfSurname)) {
                                _tmpSurname = null;
                            } else {
                                _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
                            }
                            final String _tmpAddress;
                            if (_cursor.isNull(_cursorIndexOfAddress)) {
                                _tmpAddress = null;
                            } else {
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            }
                            final AccountData _item = new AccountData(_tmpAccountId,_tmpUserId,_tmpPayCode,_tmpSurname,_tmpAddress);
                            _result.add(_item);
                        }
                        // Set only after every row has been mapped. An exception during mapping
                        // still reaches endTransaction through finally.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Returns the pooled query once the callable, and with it the LiveData, is garbage
            // collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released after endTransaction in the finally
                // block, so the shared statement goes back even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAccounts.acquire();
                __db.beginTransaction();
                try {
                    // Removes every row whatever its user. The resulting change to accounts is
                    // what makes LiveData from getAccountsByUser query again.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllAccounts.release(_stmt);
                }
            }
        }, $completion);
    }


}
