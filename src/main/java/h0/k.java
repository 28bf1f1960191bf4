package h0;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * androidx.room.EntityInsertionAdapter under its renamed name: e() is createQuery, i() is bind,
 * j() and k() are insert.
 */
public abstract class k<T> extends EntityInsertionAdapter<T> {
    public k(w_2 database) {
        super(database);
    }

    public abstract String e();

    public abstract void i(l0.k statement, Object value);

    @Override
    protected String createQuery() {
        return e();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, T value) {
        i(new l0.k(statement), value);
    }

    public final void j(Iterable<? extends T> entities) {
        insert(entities);
    }

    public final void k(T entity) {
        insert(entity);
    }
}
