/*
 * Room data access for the tenant table, exposed through ItemDao with raw List and LiveData types.
 * insertItems runs as a suspending CoroutinesRoom transaction, so either all tenants are written
 * or none. getItems returns LiveData that reads every tenant again whenever the invalidation
 * tracker reports a change to tenant. Each TenantData maps to tenantId and name in that order, and
 * nulls pass through as SQL NULL.
 */
package app.account.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.account.TenantData;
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

public final class TenantDao implements ItemDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a tenant whose key already exists is replaced instead of rejected.
   */
  private final EntityInsertionAdapter<TenantData> __insertionAdapterOfTenantData;

  /**
   * Shared statement that deletes every tenant. Each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTenants;

  public TenantDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTenantData = new EntityInsertionAdapter<TenantData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tenant` (`tenantId`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final TenantData value) {
        if (value.getTenantId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getTenantId());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    this.__preparedStmtOfClearTenants = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tenant";
        return _query;
      }
    };
  }

  public static List requiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object insertItems(final List tenants,
      final Continuation $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTenantData.insert(tenants);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData getItems() {
    final String _sql = "select * from tenant";
    // Zero argument slots, since the query has no placeholders. The pooled query is released in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false means each refresh is a plain read with no surrounding transaction, unlike the
    // accounts query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tenant"}, false, new Callable<List<TenantData>>() {
      @Override
      public List<TenantData> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Sized to the row count. An empty table gives an empty list.
          final List<TenantData> _result = new ArrayList<TenantData>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final TenantData _item = new TenantData(_tmpTenantId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
