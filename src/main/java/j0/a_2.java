/*
 * Static column lookups on a Cursor: e throws when the column is missing, and d returns -1
 * instead.
 */
package j0;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * androidx.room.util.CursorUtil under its renamed name.
 */
public final class a_2 {
    private a_2() {
    }

    public static int e(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    public static int d(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }
}
