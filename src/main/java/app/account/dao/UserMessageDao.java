/*
 * Stores user_all_message rows through Room. The constructor builds an insertion adapter that
 * binds accountId and hashMessage into an INSERT OR REPLACE statement, plus a shared delete
 * statement. insertMessage hands that adapter to CoroutinesRoom, which runs it on a background
 * executor and resumes the caller through $completion once the transaction ends.
 */
package app.account.dao;

import app.account.UserAllMessageData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for user_all_message. Only the single-message insert is exposed through
 * UserMessageRepository.
 */
public final class UserMessageDao implements UserMessageRepository {
    /**
     * This is the database that every adapter and statement here is created against, and the one
     * insertMessage opens its transaction on, so all of them must share it.
     */
    private final RoomDatabase __db;

    /**
     * The adapter builds its statement from createQuery and reuses it. Each insert call binds one
     * entity through bind and then executes it.
     */
    private final EntityInsertionAdapter<UserAllMessageData> __insertionAdapterOfUserAllMessageData;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

    public UserMessageDao(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserAllMessageData = new EntityInsertionAdapter<UserAllMessageData>(__db) {
            @Override
            public String createQuery() {
                // An existing row with the same key is replaced, so re-inserting a message does
                // not fail on conflict.
                return "INSERT OR REPLACE INTO `user_all_message` (`accountId`,`hashMessage`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final UserAllMessageData value) {
                // Null fields bind as SQL NULL. Indexes 1 and 2 follow the column list above.
                if (value.getAccountId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getAccountId());
                }
                if (value.getHashMessage() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getHashMessage());
                }
            }
        };
        this.__preparedStmtOfDeleteMessage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from user_all_message where accountId = ? not null";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because both columns are plain strings, so no type converters are
     * needed.
     */
    public static List requiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertMessage(final UserAllMessageData msg,
            final Continuation<? super Unit> $completion) {
        // True marks the callable as transactional for CoroutinesRoom, which matches the begin and
        // end inside call.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Wrapped in a transaction. endTransaction in finally rolls back unless
                // setTransactionSuccessful was reached.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfUserAllMessageData.insert(msg);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is the value the suspended Kotlin caller resumes with, since
                    // the insert returns nothing.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
