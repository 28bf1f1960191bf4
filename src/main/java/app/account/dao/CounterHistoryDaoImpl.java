/*
 * Keeps an account's past meter readings. insertCounterHistory writes rows with INSERT OR REPLACE
 * in one transaction, and deleteCounterHistory removes only the rows of one accountId.
 * observeCounterHistory returns LiveData of that account's rows sorted by valDate descending,
 * rerun whenever counter_history_value changes. Date columns pass through DateConverter on the way
 * in and out, and null strings are bound as NULL by the bindString helper of CounterValueDaoImpl.
 */
package app.account.dao;

import static app.account.dao.CounterValueDaoImpl.bindString;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.CounterHistoryValueData;
import converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for counter_history_value: the past readings of an account, written and read per account,
 * newest first.
 */
public final class CounterHistoryDaoImpl implements CounterHistoryDao {
    /**
     * Database that every statement and transaction here runs on.
     */
    private final RoomDatabase __db;

    /**
     * Binds one CounterHistoryValueData per INSERT; it is reused by each insertCounterHistory
     * call.
     */
    private final EntityInsertionAdapter<CounterHistoryValueData> __insertionAdapterOfCounterHistoryValueData;

    /**
     * Converts inspectionFd, inspectionTd and valDate between Date and their stored string form.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * Compiled delete with one accountId placeholder, shared across calls through acquire and
     * release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCounterHistory;

    public CounterHistoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCounterHistoryValueData = new EntityInsertionAdapter<CounterHistoryValueData>(__db) {
            @Override
            public String createQuery() {
                // A row that collides with an existing row on a unique key replaces it instead of
                // failing the batch.
                return "INSERT OR REPLACE INTO `counter_history_value` (`accountId`,`userId`,`inspectionFd`,`inspectionTd`,`counterName`,`counterNumber`,`rate`,`serviceName`,`typeName`,`val`,`valDate`,`zoneName`,`counterType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CounterHistoryValueData value) {
                // Positions follow the column list of createQuery: 7 is rate and 10 is val, both
                // bound as doubles, and 13 is counterType, bound as a long. Changing the column
                // list means changing these indexes with it.
                bindString(statement, 1, value.getAccountId());
                bindString(statement, 2, value.getUserId());
                bindString(statement, 3, __dateConverter.toTimestamp(value.getInspectionFd()));
                bindString(statement, 4, __dateConverter.toTimestamp(value.getInspectionTd()));
                bindString(statement, 5, value.getCounterName());
                bindString(statement, 6, value.getCounterNumber());
                statement.bindDouble(7, value.getRate());
                bindString(statement, 8, value.getServiceName());
                bindString(statement, 9, value.getTypeName());
                statement.bindDouble(10, value.getCounterValue());
                // valDate is stored in the converter's string form, and that stored value is what
                // the observe query sorts by.
                bindString(statement, 11, __dateConverter.toTimestamp(value.getCounterDate()));
                bindString(statement, 12, value.getZoneName());
                statement.bindLong(13, value.getCounterType());
            }
        };
        this.__preparedStmtOfDeleteCounterHistory = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from counter_history_value where accountId = ?";
            }
        };
    }

    public static List emptyCounterHistory() {
        return Collections.emptyList();
    }

    /**
     * Inserts the whole list in one transaction on Room's executor and suspends the caller until
     * it is done; if a row fails, endTransaction runs without success, so none of the list is
     * kept.
     */
    @Override
    public Object insertCounterHistory(final List<CounterHistoryValueData> history, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCounterHistoryValueData.insert(history);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row for one account and leaves the history of other accounts in place.
     */
    @Override
    public Object deleteCounterHistory(final String accountId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCounterHistory.acquire();
                // The account id is bound before the transaction begins. A null id binds NULL, and
                // accountId = NULL matches no row, so nothing is deleted.
                bindString(_stmt, 1, accountId);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction in finally, so the shared statement comes back
                    // even if the delete throws.
                    __preparedStmtOfDeleteCounterHistory.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<CounterHistoryValueData>> observeCounterHistory(final String accountId) {
        // Acquired and bound once per LiveData and reused on each rerun until finalize releases
        // it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from counter_history_value where accountId = ? order by valDate desc", 1);
        _statement.bindString(1, accountId);
        // Only this table invalidates the LiveData. The false flag skips a transaction, because a
        // single query already reads one state.
        return __db.getInvalidationTracker().createLiveData(new String[]{"counter_history_value"}, false, new Callable<List<CounterHistoryValueData>>() {
            @Override
            public List<CounterHistoryValueData> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfInspectionFd = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionFd");
                    final int _cursorIndexOfInspectionTd = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionTd");
                    final int _cursorIndexOfCounterName = CursorUtil.getColumnIndexOrThrow(_cursor, "counterName");
                    final int _cursorIndexOfCounterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "counterNumber");
                    final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                    final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
                    final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
                    final int _cursorIndexOfCounterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "val");
                    final int _cursorIndexOfCounterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valDate");
                    final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
                    final int _cursorIndexOfCounterType = CursorUtil.getColumnIndexOrThrow(_cursor, "counterType");
                    // Presized to the row count; rows are added in query order, newest valDate
                    // first.
                    final List<CounterHistoryValueData> _result = new ArrayList<CounterHistoryValueData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Each row maps column by column into CounterHistoryValueData, with the
                        // three date columns turned back into Date.
                        _result.add(new CounterHistoryValueData(_cursor.getString(_cursorIndexOfAccountId),
                                _cursor.getString(_cursorIndexOfUserId),
                                __dateConverter.toDate(_cursor.getString(_cursorIndexOfInspectionFd)),
                                __dateConverter.toDate(_cursor.getString(_cursorIndexOfInspectionTd)),
                                _cursor.getString(_cursorIndexOfCounterName), _cursor.getString(_cursorIndexOfCounterNumber),
                                _cursor.getDouble(_cursorIndexOfRate), _cursor.getString(_cursorIndexOfServiceName),
                                _cursor.getString(_cursorIndexOfTypeName), _cursor.getDouble(_cursorIndexOfCounterValue),
                                __dateConverter.toDate(_cursor.getString(_cursorIndexOfCounterDate)),
                                _cursor.getString(_cursorIndexOfZoneName), _cursor.getInt(_cursorIndexOfCounterType)));
                    }
                    // An account with no history yields an empty list, not null.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Called when the callable is collected, returning the query to Room's pool.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
