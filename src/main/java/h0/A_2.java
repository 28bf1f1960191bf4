package h0;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * androidx.room.RoomSQLiteQuery under its renamed name: c() is acquire, a0() and L() bind, f() is
 * release. It is itself the SupportSQLiteQuery that DBUtil.query runs.
 */
public final class A_2 implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private A_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static A_2 c(String sql, int argumentCount) {
        return new A_2(RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void a0(int index) {
        query.bindNull(index);
    }

    public void L(int index, String value) {
        query.bindString(index, value);
    }

    public void f() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
