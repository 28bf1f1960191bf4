/*
 * Keeps push setting rows in Room. insertPushSettings upserts a whole list inside one transaction
 * through CoroutinesRoom. getPushSettings exposes every row as LiveData that requeries whenever
 * the pushSetting table changes. The insert uses the adapter built in the constructor, and because
 * it writes the table that LiveData watches, inserted rows reach active observers.
 */
package app.account.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.account.PushSettingData;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PushSettingDaoImpl implements PushSettingDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfPushSettingData;

    public PushSettingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPushSettingData = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // A clashing key replaces the existing row. The three placeholders are filled in
                // bind's order.
                return "INSERT OR REPLACE INTO `pushSetting` (`typeId`,`title`,`enabled`) VALUES (?,?,?)";
            }

            // Untyped entry point; forwards to the typed binder below.
            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                bind(statement, (PushSettingData) value);
            }

            public void bind(SupportSQLiteStatement statement, PushSettingData value) {
                // typeId is a primitive and is bound without a null check.
                statement.bindLong(1, value.getTypeId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                // enabled is stored as 1 or 0. getPushSettings reads it back with a non-zero test,
                // so a stored 1 becomes true and 0 becomes false.
                final int _tmp = value.isEnabled() ? 1 : 0;
                statement.bindLong(3, _tmp);
            }
        };
    }

    public static List emptyPushSettings() {
        return Collections.emptyList();
    }

    @Override
    public LiveData getPushSettings() {
        // The query has no placeholders, hence 0 bind arguments. With no ORDER BY, rows come in
        // whatever order SQLite returns them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from pushSetting", 0);
        // Only pushSetting is watched, and false runs the callable outside a transaction. It
        // reruns on each invalidation while the LiveData is observed.
        return __db.getInvalidationTracker().createLiveData(new String[]{"pushSetting"}, false, new Callable() {
            @Override
            public List call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                final List _result;
                try {
                    // A missing column throws IllegalArgumentException instead of returning
                    // misread settings.
                    final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
                    _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final int _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        // Any non-zero integer reads as enabled, which matches the 1 written by
                        // the binder.
                        final boolean _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled) != 0;
                        _result.add(new PushSettingData(_tmpTypeId, _tmpTitle, _tmpEnabled));
                    }
                } finally {
                    // The cursor is closed in finally, so a failed row read cannot leave it open.
                    _cursor.close();
                }
                return _result;
            }

            // Releases the query once the observing callable is collected.
            @Override
            protected void finalize() {
                // Release waits for collection because every rerun of call shares this one
                // statement.
                _statement.release();
            }
        });
    }

    @Override
    public Object insertPushSettings(final List notifications, final Continuation continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // All rows go in one transaction. If the adapter throws partway,
                    // endTransaction runs without success being set, so the whole list is rolled
                    // back.
                    __insertionAdapterOfPushSettingData.insert(notifications);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
