/*
 * Stores meters and serves them joined with their readings. insertAll and deleteAll write the
 * counter table, each inside its own transaction. observeTransfers returns LiveData whose query
 * first loads the account's counter_value rows into a map keyed by meter number, then walks the
 * account's meters in orderCounter order and attaches each meter's list from that map. Both reads
 * run in one transaction, so meters and readings come from the same database state, and the
 * LiveData reruns whenever either table changes. Null strings are bound through the shared
 * bindString helper of CounterValueDaoImpl.
 */
package app.account.dao;

import static app.account.dao.CounterValueDaoImpl.bindString;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.Counter;
import app.account.CounterData;
import app.account.CounterValueData;
import converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for counter: the meters of an account. observeTransfers reads the meters in their order and
 * gives each the counter_value rows of the same account and meter number.
 */
public final class CounterDaoImpl implements CounterDao {
    /**
     * Database that owns every statement below; all reads, writes and transactions go through it.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT for each CounterData; it is created once and reused by every
     * insertAll call.
     */
    private final EntityInsertionAdapter<CounterData> __insertionAdapterOfCounterData;

    /**
     * Turns Date fields into the string form stored in the date columns and back again when
     * reading; inspectionFd and inspectionTd use it in both directions.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * Compiled delete of every meter row, shared across calls: each call acquires it and must
     * release it when done.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CounterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCounterData = new EntityInsertionAdapter<CounterData>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that collides with an existing one on a unique key
                // replaces it instead of failing, so writing the same meters again overwrites
                // them.
                return "INSERT OR REPLACE INTO `counter` (`accountId`,`userId`,`aCounterId`,`inspectionFd`,`inspectionTd`,`nameCounter`,`numberCounter`,`serviceName`,`typeCounter1`,`orderCounter`,`message`,`messageType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CounterData value) {
                // Placeholder positions follow the column list of createQuery: 1 is accountId, 3
                // is aCounterId and 12 is messageType. Adding or moving a column means changing
                // both together. Date fields go through the converter before they are bound.
                bindString(statement, 1, value.getAccountId());
                bindString(statement, 2, value.getUserId());
                statement.bindLong(3, value.getCounterId());
                bindString(statement, 4, __dateConverter.toTimestamp(value.getInspectionFd()));
                bindString(statement, 5, __dateConverter.toTimestamp(value.getInspectionTd()));
                bindString(statement, 6, value.getNameCounter());
                bindString(statement, 7, value.getNumberCounter());
                bindString(statement, 8, value.getServiceName());
                // Int fields are bound with bindLong, which widens them without loss.
                statement.bindLong(9, value.getTypeCounter1());
                statement.bindLong(10, value.getOrderCounter());
                bindString(statement, 11, value.getMessage());
                statement.bindLong(12, value.getMessageType());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from counter";
            }
        };
    }

    public static List emptyCounters() {
        return Collections.emptyList();
    }

    /**
     * Writes the whole list in one transaction: CoroutinesRoom.execute with inTransaction true
     * runs the callable off the caller's thread and suspends until it ends. If any row throws,
     * endTransaction runs without setTransactionSuccessful and every row of this call is rolled
     * back; an empty list commits with no change.
     */
    @Override
    public Object insertAll(final List<CounterData> counters, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCounterData.insert(counters);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes the meters of every account, not only one account.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in finally after
                // endTransaction, so it goes back to the shared slot even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<Counter>> observeTransfers(final String accountId) {
        // Both queries are acquired and bound once, when the LiveData is made, and are reused on
        // every rerun; they are released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from counter where accountId = ? order by orderCounter", 1);
        _statement.bindString(1, accountId);
        // Readings are ordered by zoneCode, so each meter's list keeps zone order; for example,
        // zones stored as 2 then 1 are read as 1, 2.
        final RoomSQLiteQuery _valuesStatement = RoomSQLiteQuery.acquire("select * from counter_value where accountId = ? order by zoneCode", 1);
        _valuesStatement.bindString(1, accountId);
        // The table names list what invalidates this LiveData: a write to counter or to
        // counter_value reruns call. The true flag runs the query under a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"counter_value", "counter"}, true, new Callable<List<Counter>>() {
            @Override
            public List<Counter> call() {
                // The transaction covers both queries, so a write landing between the two reads
                // cannot pair meters with readings from another state.
                __db.beginTransaction();
                try {
                    // Readings are loaded first and in full, before the meter cursor is opened.
                    final ArrayMap<String, ArrayList<CounterValueData>> _collectionValues = loadValues(_valuesStatement);
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                        final int _cursorIndexOfCounterId = CursorUtil.getColumnIndexOrThrow(_cursor, "aCounterId");
                        final int _cursorIndexOfInspectionFd = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionFd");
                        final int _cursorIndexOfInspectionTd = CursorUtil.getColumnIndexOrThrow(_cursor, "inspectionTd");
                        final int _cursorIndexOfNameCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "nameCounter");
                        final int _cursorIndexOfNumberCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCounter");
                        final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
                        final int _cursorIndexOfTypeCounter1 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCounter1");
                        final int _cursorIndexOfOrderCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "orderCounter");
                        final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                        final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
                        // Sized to the meter count so the list does not grow while it fills.
                        final List<Counter> _result = new ArrayList<Counter>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final CounterData _tmpCounterData = new CounterData(_cursor.getString(_cursorIndexOfAccountId),
                                    _cursor.getString(_cursorIndexOfUserId), _cursor.getInt(_cursorIndexOfCounterId),
                                    __dateConverter.toDate(_cursor.getString(_cursorIndexOfInspectionFd)),
                                    __dateConverter.toDate(_cursor.getString(_cursorIndexOfInspectionTd)),
                                    _cursor.getString(_cursorIndexOfNameCounter), _cursor.getString(_cursorIndexOfNumberCounter),
                                    _cursor.getString(_cursorIndexOfServiceName), _cursor.getInt(_cursorIndexOfTypeCounter1),
                                    _cursor.getInt(_cursorIndexOfOrderCounter), _cursor.getString(_cursorIndexOfMessage),
                                    _cursor.getInt(_cursorIndexOfMessageType));
                            // A meter without readings gets an empty list, never null.
                            ArrayList<CounterValueData> _tmpValues = _collectionValues.get(_tmpCounterData.getNumberCounter());
                            if (_tmpValues == null) {
                                _tmpValues = new ArrayList<CounterValueData>();
                            }
                            // Meters enter the result in orderCounter order; a meter with
                            // orderCounter 1 comes before one with 2.
                            _result.add(new Counter(_tmpCounterData, _tmpValues));
                        }
                        // Marks the read-only transaction successful so that endTransaction
                        // commits it rather than rolling it back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Runs when the callable is garbage-collected, returning both queries acquired above
            // to Room's shared pool.
            @Override
            protected void finalize() {
                _statement.release();
                _valuesStatement.release();
            }
        });
    }

    /**
     * The readings of one account, grouped by meter number.
     */
    private ArrayMap<String, ArrayList<CounterValueData>> loadValues(final RoomSQLiteQuery _statement) {
        // Keyed by numberCounter only, which is enough because the statement passed in already
        // limits rows to one account.
        final ArrayMap<String, ArrayList<CounterValueData>> _result = new ArrayMap<String, ArrayList<CounterValueData>>();
        // Uses the statement without releasing it; observeTransfers keeps owning it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCounterId = CursorUtil.getColumnIndexOrThrow(_cursor, "aCounterId");
            final int _cursorIndexOfNumberCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "numberCounter");
            final int _cursorIndexOfZoneName = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneName");
            final int _cursorIndexOfTypeCounter2 = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCounter2");
            final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
            final int _cursorIndexOfZoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zoneCode");
            final int _cursorIndexOfValueCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "val");
            final int _cursorIndexOfValueCounterDate = CursorUtil.getColumnIndexOrThrow(_cursor, "valDate");
            // enterValue is read as null when the column is NULL; the other string columns are
            // read with getString directly.
            final int _cursorIndexOfEnterValue = CursorUtil.getColumnIndexOrThrow(_cursor, "enterValue");
            while (_cursor.moveToNext()) {
                final CounterValueData _item = new CounterValueData(_cursor.getString(_cursorIndexOfAccountId),
                        _cursor.getString(_cursorIndexOfUserId), _cursor.getInt(_cursorIndexOfCounterId),
                        _cursor.getString(_cursorIndexOfNumberCounter), _cursor.getString(_cursorIndexOfZoneName),
                        _cursor.getInt(_cursorIndexOfTypeCounter2), _cursor.getString(_cursorIndexOfTypeName),
                        _cursor.getInt(_cursorIndexOfZoneCode), _cursor.getDouble(_cursorIndexOfValueCounter),
                        __dateConverter.toDate(_cursor.getString(_cursorIndexOfValueCounterDate)),
                        _cursor.isNull(_cursorIndexOfEnterValue) ? null : _cursor.getString(_cursorIndexOfEnterValue));
                // Groups readings by meter number: rows N1 zone 1, N1 zone 2 and N2 zone 1 give N1
                // with two readings and N2 with one. The first row for a meter number creates that
                // number's list.
                ArrayList<CounterValueData> _tmpRelation = _result.get(_item.getNumberCounter());
                if (_tmpRelation == null) {
                    _tmpRelation = new ArrayList<CounterValueData>();
                    _result.put(_item.getNumberCounter(), _tmpRelation);
                }
                // Appends in cursor order, so duplicate rows are all kept and zoneCode order holds
                // within each list.
                _tmpRelation.add(_item);
            }
        } finally {
            // Only the cursor is closed here; the statement stays with its caller.
            _cursor.close();
        }
        return _result;
    }
}
