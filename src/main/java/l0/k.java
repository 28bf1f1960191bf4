package l0;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * androidx.sqlite.db.SupportSQLiteStatement under its renamed name: holds the statement Room hands
 * out and forwards the renamed bind and execute calls to it.
 */
public final class k {
    public final SupportSQLiteStatement statement;

    public k(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void a0(int index) {
        statement.bindNull(index);
    }

    public void L(int index, String value) {
        statement.bindString(index, value);
    }

    public void x0(int index, long value) {
        statement.bindLong(index, value);
    }

    public void c0(int index, double value) {
        statement.bindDouble(index, value);
    }

    public int T() {
        return statement.executeUpdateDelete();
    }
}
