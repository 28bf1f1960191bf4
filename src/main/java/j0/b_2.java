package j0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * androidx.room.util.DBUtil under its renamed name: c() is query, a() is
 * createCancellationSignal and b() is dropFtsSyncTriggers.
 */
public final class b_2 {
    private b_2() {
    }

    public static Cursor c(RoomDatabase database, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(database, query, maybeCopy, signal);
    }

    public static CancellationSignal a() {
        return DBUtil.createCancellationSignal();
    }

    public static void b(l0.g_2 db) {
        DBUtil.dropFtsSyncTriggers(db.database);
    }
}
