package h0;

import androidx.room.SharedSQLiteStatement;

/**
 * androidx.room.SharedSQLiteStatement under its renamed name: e() is createQuery, b() is acquire
 * and h() is release.
 */
public abstract class G_2 extends SharedSQLiteStatement {
    public G_2(w_2 database) {
        super(database);
    }

    public abstract String e();

    @Override
    protected String createQuery() {
        return e();
    }

    public l0.k b() {
        return new l0.k(acquire());
    }

    public void h(l0.k statement) {
        release(statement.statement);
    }
}
