/*
 * Writes and clears meter readings in counter_value, each call in its own transaction. It also
 * holds bindString, the null-aware binder that CounterDaoImpl and CounterHistoryDaoImpl import
 * statically.
 */
package app.account.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.CounterValueData;
import converter.DateConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for counter_value: meter readings per zone. The rows are read with their meters by
 * CounterDaoImpl.
 */
public final class CounterValueDaoImpl implements CounterValueDao {
    private final RoomDatabase __db;

    /**
     * Binds one CounterValueData per INSERT OR REPLACE, so a reading that collides on a unique key
     * overwrites the stored one.
     */
    private final EntityInsertionAdapter<CounterValueData> __insertionAdapterOfCounterValueData;

    /**
     * Converts valDate to its stored string form before binding.
     */
    private final DateConverter __dateConverter = new DateConverter();

    /**
     * Compiled delete of all readings, shared across calls through acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CounterValueDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCounterValueData = new EntityInsertionAdapter<CounterValueData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `counter_value` (`accountId`,`userId`,`aCounterId`,`numberCounter`,`zoneName`,`typeCounter2`,`typeName`,`zoneCode`,`val`,`valDate`,`enterValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final CounterValueData value) {
                // Positions follow the column list of createQuery: 9 is val as a double, 10 is
                // valDate as converted text, and 11 is enterValue as text that may be null.
                bindString(statement, 1, value.getAccountId());
                bindString(statement, 2, value.getUserId());
                statement.bindLong(3, value.getCounterId());
                bindString(statement, 4, value.getNumberCounter());
                bindString(statement, 5, value.getZoneName());
                statement.bindLong(6, value.getTypeCounter2());
                bindString(statement, 7, value.getTypeName());
                statement.bindLong(8, value.getZoneCode());
                statement.bindDouble(9, value.getValueCounter());
                bindString(statement, 10, __dateConverter.toTimestamp(value.getValueCounterDate()));
                bindString(statement, 11, value.getEnterValue());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from counter_value";
            }
        };
    }

    /**
     * Binds NULL for a null string and the text otherwise, so callers can pass nullable fields
     * without checking; for example, a null enterValue is stored as NULL.
     */
    static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public static List emptyCounterValues() {
        return Collections.emptyList();
    }

    /**
     * Inserts all readings in one transaction on Room's executor; if a row throws, none of the
     * list is kept.
     */
    @Override
    public Object insertAll(final List<CounterValueData> values, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCounterValueData.insert(values);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Removes the readings of every account at once. The statement goes back to the shared slot in
     * finally even if the delete throws.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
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
}
