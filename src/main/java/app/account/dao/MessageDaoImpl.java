package app.account.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * DAO for the messages table. MessageDao declares no queries, so it only holds the database.
 */
public final class MessageDaoImpl implements MessageDao {
    private final RoomDatabase __db;

    public MessageDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    public static List emptyMessages() {
        return Collections.emptyList();
    }
}
