package l0;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * androidx.sqlite.db.SupportSQLiteDatabase under its renamed name, as the open-helper callbacks
 * hand it to AppDataBase_Impl: J() is execSQL.
 */
public final class g_2 {
    public final SupportSQLiteDatabase database;

    public g_2(SupportSQLiteDatabase database) {
        this.database = database;
    }

    public void J(String sql) {
        database.execSQL(sql);
    }
}
