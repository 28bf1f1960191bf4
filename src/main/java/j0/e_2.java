/*
 * Wraps a TableInfo so that two tables can be compared. One side is built from a map of expected
 * columns, and the other is read from an open database with a. equals, hashCode and toString all
 * defer to the wrapped TableInfo.
 */
package j0;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * androidx.room.util.TableInfo under its renamed name, with its Column (a_2). a() is read;
 * equals and toString are the real ones.
 */
public final class e_2 {
    private final TableInfo info;

    private e_2(TableInfo info) {
        this.info = info;
    }

    public e_2(String name, Map<String, a_2> columns, Set foreignKeys, Set indices) {
        this(new TableInfo(name, columnsOf(columns), foreignKeys, indices));
    }

    public static e_2 a(l0.g_2 db, String tableName) {
        return new e_2(TableInfo.read(db.database, tableName));
    }

    /**
     * Copies each a_2's wrapped Column under the same key into a map sized to the input, so an
     * empty map gives an empty map.
     */
    private static Map<String, TableInfo.Column> columnsOf(Map<String, a_2> columns) {
        final Map<String, TableInfo.Column> result = new HashMap<>(columns.size());
        for (Map.Entry<String, a_2> entry : columns.entrySet()) {
            result.put(entry.getKey(), entry.getValue().column);
        }
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Only another e_2 can be equal, so null or a bare TableInfo gives false.
        return other instanceof e_2 && info.equals(((e_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a_2 {
        final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }
}
