/*
 * Adapts Room's open-helper callbacks to methods that take l0.g_2 instead of
 * SupportSQLiteDatabase. z_2 passes its constructor arguments straight to RoomOpenHelper. b_2
 * overrides each Delegate callback, wraps the database it receives in a new g_2 and calls the
 * matching abstract method, so a subclass implements a to g and never handles
 * SupportSQLiteDatabase itself. c_2 is what g returns, and because it extends ValidationResult,
 * onValidateSchema hands it back to Room unchanged.
 */
package h0;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * androidx.room.RoomOpenHelper under its renamed name, with its Delegate (b_2) and
 * ValidationResult (c_2). The delegate's renamed callbacks are a createAllTables, b dropAllTables,
 * c onCreate, d onOpen, e onPostMigrate, f onPreMigrate and g onValidateSchema.
 */
public class z_2 extends RoomOpenHelper {
    /**
     * The two hashes go to RoomOpenHelper unchanged, and it checks them against the database when
     * the database opens.
     */
    public z_2(DatabaseConfiguration configuration, b_2 delegate, String identityHash, String legacyHash) {
        super(configuration, delegate, identityHash, legacyHash);
    }

    public abstract static class b_2 extends RoomOpenHelper.Delegate {
        public b_2(int version) {
            super(version);
        }

        public abstract void a(l0.g_2 db);

        public abstract void b(l0.g_2 db);

        public abstract void c(l0.g_2 db);

        public abstract void d(l0.g_2 db);

        public abstract void e(l0.g_2 db);

        public abstract void f(l0.g_2 db);

        public abstract c_2 g(l0.g_2 db);

        @Override
        protected void createAllTables(SupportSQLiteDatabase db) {
            // Each callback builds a fresh g_2 around the same database, so no wrapper is kept
            // between calls.
            a(new l0.g_2(db));
        }

        @Override
        protected void dropAllTables(SupportSQLiteDatabase db) {
            b(new l0.g_2(db));
        }

        @Override
        protected void onCreate(SupportSQLiteDatabase db) {
            c(new l0.g_2(db));
        }

        @Override
        protected void onOpen(SupportSQLiteDatabase db) {
            d(new l0.g_2(db));
        }

        @Override
        protected void onPostMigrate(SupportSQLiteDatabase db) {
            e(new l0.g_2(db));
        }

        @Override
        protected void onPreMigrate(SupportSQLiteDatabase db) {
            f(new l0.g_2(db));
        }

        @Override
        protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            return g(new l0.g_2(db));
        }
    }

    public static class c_2 extends RoomOpenHelper.ValidationResult {
        public c_2(boolean isValid, String expectedFoundMsg) {
            super(isValid, expectedFoundMsg);
        }
    }
}
