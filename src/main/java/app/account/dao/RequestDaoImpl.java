/*
 * Stores and reads two tables through Room: `requests`, holding RequestData rows, and
 * `request_type`, holding RequestTypeData rows. Writes go through two INSERT OR REPLACE helpers
 * and one prepared DELETE, all built once in the constructor against the shared database handle
 * and run from CoroutinesRoom.execute with its transaction flag set. Reads come in two forms:
 * LiveData from the invalidation tracker, which reruns its query each time the watched table
 * changes, and one-shot suspend calls through CoroutinesRoom.execute. Each read maps cursor
 * columns back into the entity constructor by column name, using the shared DateConverter for
 * createDate and 1/0 for isSelect. The column lists in the INSERT strings, the numbered bind slots
 * and the names looked up on read must therefore stay in step.
 */
package app.account.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import kotlin.coroutines.Continuation;

import h0.A_2;
import h0.G_2;
import androidx.room.CoroutinesRoom;
import h0.k;
import h0.w_2;

import j0.a_2;
import j0.b_2;

import converter.DateConverter;

import kotlin.Unit;

import app.account.RequestData;
import app.account.RequestTypeData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements InboxDao on one database handle. The insert helpers, prepared deletes and date
 * converter are created once per instance and reused by every call below, so each method shares
 * those objects and only builds its own SELECT statement per call.
 */
public final class RequestDaoImpl implements InboxDao {
    /**
     * Every query, LiveData and write in this class runs against this handle. It is also passed to
     * the constructors of both insert helpers and both prepared deletes, so all of them work on
     * the same database.
     */
    private final w_2 __db;
    /**
     * Builds and binds the `requests` INSERT. Only insertAll uses it, and each list element it
     * receives must be a RequestData.
     */
    private final k __insertionAdapterOfRequestData;
    /**
     * One converter serves both directions. bind turns createDate into a String with toTimestamp,
     * and every RequestData read turns that String back into a Date with toDate. Rows already
     * stored are decoded by this same object, so any change to its conversion must still read the
     * strings written before.
     */
    private final DateConverter __dateConverter = new DateConverter();
    /**
     * Builds and binds the `request_type` INSERT. Only updateAll uses it, and each list element it
     * receives must be a RequestTypeData.
     */
    private final k __insertionAdapterOfRequestTypeData;
    private final G_2 __preparedStmtOfDeleteRequest;
    /**
     * Holds the DELETE that clears `request_type`. deleteAll borrows its statement through b() and
     * returns it through h() after each use.
     */
    private final G_2 __preparedStmtOfDeleteAllTypes;

    /**
     * Creates the helpers as anonymous subclasses tied to __db. Each one supplies its SQL text
     * from an overridden e(), and the two insert helpers also bind one object per call through
     * i(). The SELECT statements are not built here; each read method creates its own.
     */
    public RequestDaoImpl(final w_2 __db) {
        this.__db = __db;
        // The 19 placeholders in the SQL below match the 19 columns named, in order, and bind
        // fills slots 1 to 19 in that same order. Slot n therefore always feeds the n-th column in
        // the list. A new column needs a new name, a new placeholder and a new slot, all at the
        // same position.
        this.__insertionAdapterOfRequestData = new k(__db) {
            // Under SQLite's OR REPLACE rule, a row that clashes with an existing row on a unique
            // or primary key removes the old row before inserting the new one. Writing a
            // RequestData whose key already exists therefore overwrites that row instead of
            // failing the batch.
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `requests` (`accountId`,`userId`,`status`,`categoryId`,`requestId`,`subjectId`,`subjectName`,`typeId`,`typeName`,`subTypeId`,`subTypeName`,`statusName`,`createDate`,`title`,`name`,`email`,`phoneNumber`,`text`,`rating`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The element arrives untyped and is cast before binding. A list element of any other
            // type throws ClassCastException here, before any slot of that row is set.
            @Override
            public void i(l0.k statement, Object o) {
                bind(statement, (RequestData) o);

            }


            // Fills one row's slots. Each nullable field goes down the a0 branch when its getter
            // returns null. Otherwise text goes through L and numbers through x0. status,
            // categoryId and rating have no null branch and are always passed to x0.
            public void bind(l0.k statement, RequestData value) {
                if (value.getAccountId() == null) {
                    statement.a0(1);
                } else {
                    statement.L(1, value.getAccountId());
                }
                if (value.getUserId() == null) {
                    statement.a0(2);
                } else {
                    statement.L(2, value.getUserId());
                }
                // Slots 3 and 4 are set with no null test. The read side matches this by taking
                // status and categoryId with getInt and never yielding null for them.
                statement.x0(3, value.getStatus());
                statement.x0(4, value.getCategoryId());
                if (value.getRequestId() == null) {
                    statement.a0(5);
                } else {
                    statement.L(5, value.getRequestId());
                }
                // subjectId, typeId and subTypeId are numbers that may be absent. They are
                // null-checked like the text fields but bound through x0 when present. On read
                // they come back as Integer, so an absent id stays null instead of turning into a
                // number.
                if (value.getSubjectId() == null) {
                    statement.a0(6);
                } else {
                    statement.x0(6, value.getSubjectId());
                }
                if (value.getSubjectName() == null) {
                    statement.a0(7);
                } else {
                    statement.L(7, value.getSubjectName());
                }
                if (value.getTypeId() == null) {
                    statement.a0(8);
                } else {
                    statement.x0(8, value.getTypeId());
                }
                if (value.getTypeName() == null) {
                    statement.a0(9);
                } else {
                    statement.L(9, value.getTypeName());
                }
                if (value.getSubTypeId() == null) {
                    statement.a0(10);
                } else {
                    statement.x0(10, value.getSubTypeId());
                }
                if (value.getSubTypeName() == null) {
                    statement.a0(11);
                } else {
                    statement.L(11, value.getSubTypeName());
                }
                if (value.getStatusName() == null) {
                    statement.a0(12);
                } else {
                    statement.L(12, value.getStatusName());
                }
                // The null check is made on the converted String, not on the Date. Slot 13 takes
                // the a0 branch whenever toTimestamp returns null, so the converter decides what a
                // missing or unconvertible date stores.
                final String _tmp = __dateConverter.toTimestamp(value.getCreateDate());
                if (_tmp == null) {
                    statement.a0(13);
                } else {
                    statement.L(13, _tmp);
                }
                if (value.getTitle() == null) {
                    statement.a0(14);
                } else {
                    statement.L(14, value.getTitle());
                }
                if (value.getName() == null) {
                    statement.a0(15);
                } else {
                    statement.L(15, value.getName());
                }
                if (value.getEmail() == null) {
                    statement.a0(16);
                } else {
                    statement.L(16, value.getEmail());
                }
                if (value.getPhoneNumber() == null) {
                    statement.a0(17);
                } else {
                    statement.L(17, value.getPhoneNumber());
                }
                if (value.getText() == null) {
                    statement.a0(18);
                } else {
                    statement.L(18, value.getText());
                }
                // rating fills the last slot, 19, which matches the 19th placeholder and the last
                // column, `rating`, in the INSERT list.
                statement.x0(19, value.getRating());
            }
        };
        // Same scheme for `request_type` with 8 columns. Slots 1 to 8 follow the column list from
        // subjectId to isSelect, and changing one side means changing the other at the same
        // position.
        this.__insertionAdapterOfRequestTypeData = new k(__db) {
            // With OR REPLACE, a RequestTypeData whose key matches a stored row replaces that row.
            // updateAll relies on this to change stored types without a separate UPDATE statement.
            @Override
            public String e() {
                return "INSERT OR REPLACE INTO `request_type` (`subjectId`,`subjectName`,`typeId`,`typeName`,`subTypeId`,`subTypeName`,`categoryId`,`isSelect`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // The untyped element is cast to RequestTypeData. A RequestData, or any other type, in
            // the list handed to updateAll fails here with ClassCastException.
            @Override
            public void i(l0.k statement, Object o) {
                bind(statement, (RequestTypeData) o);

            }


            // Only the three name fields can go through a0. The four ids, in slots 1, 3, 5 and 7,
            // are bound through x0 with no null branch, and getAll reads them back with getInt to
            // match.
            public void bind(l0.k statement, RequestTypeData value) {
                statement.x0(1, value.getSubjectId());
                if (value.getSubjectName() == null) {
                    statement.a0(2);
                } else {
                    statement.L(2, value.getSubjectName());
                }
                statement.x0(3, value.getTypeId());
                if (value.getTypeName() == null) {
                    statement.a0(4);
                } else {
                    statement.L(4, value.getTypeName());
                }
                statement.x0(5, value.getSubTypeId());
                if (value.getSubTypeName() == null) {
                    statement.a0(6);
                } else {
                    statement.L(6, value.getSubTypeName());
                }
                statement.x0(7, value.getCategoryId());
                // isSelect is stored as an integer: true becomes 1 and false becomes 0. On read,
                // any non-zero value counts as true, so a stored 1 gives true, 0 gives false, and
                // a value such as 2 written by other code would also read as true.
                final int _tmp = value.isSelect() ? 1 : 0;
                statement.x0(8, _tmp);
            }
        };
        this.__preparedStmtOfDeleteRequest = new G_2(__db) {
            @Override
            public String e() {
                final String _query = "delete from requests where requestId = ? and accountId = ?";
                return _query;
            }
        };
        // The DELETE has no WHERE clause, so running it removes every row of `request_type`. The
        // `requests` table is not touched.
        this.__preparedStmtOfDeleteAllTypes = new G_2(__db) {
            @Override
            public String e() {
                final String _query = "delete from request_type";
                return _query;
            }
        };
    }

    // Returns an empty, immutable list.
    public static List getEmptyList() {
        // Collections.emptyList hands back one shared instance on every call. Any add or remove on
        // it throws UnsupportedOperationException, so callers that need to fill a list must copy
        // it first.
        return Collections.emptyList();
    }

    /**
     * Returns all of `request_type` as LiveData. The query has no ORDER BY, so row order is
     * whatever SQLite yields. The tracker reruns call() each time `request_type` changes, and the
     * false flag keeps each run outside a transaction.
     */
    @Override
    public LiveData<List<RequestTypeData>> getAll() {
        final String _sql = "select * from request_type";
        // This statement is created once and captured by the Callable below. Every rerun triggered
        // by a table change reuses it, which is why it is not released in call().
        final A_2 _statement = A_2.c(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"request_type"}, false, new Callable<List<RequestTypeData>>() {
            @Override
            public List<RequestTypeData> call() throws Exception {
                // A new cursor is opened on every run. The finally block closes it even when
                // mapping a row throws, so a failed run leaves no cursor open.
                final Cursor _cursor = b_2.c(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run, before the loop. The
                    // per-row reads then use these indexes and do not depend on the column order
                    // that `select *` returns.
                    final int _cursorIndexOfSubjectId = a_2.e(_cursor, "subjectId");
                    final int _cursorIndexOfSubjectName = a_2.e(_cursor, "subjectName");
                    final int _cursorIndexOfTypeId = a_2.e(_cursor, "typeId");
                    final int _cursorIndexOfTypeName = a_2.e(_cursor, "typeName");
                    final int _cursorIndexOfSubTypeId = a_2.e(_cursor, "subTypeId");
                    final int _cursorIndexOfSubTypeName = a_2.e(_cursor, "subTypeName");
                    final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfIsSelect = a_2.e(_cursor, "isSelect");
                    // The list is presized to the cursor's row count. With no rows the loop body
                    // never runs and an empty list is returned, never null.
                    final List<RequestTypeData> _result = new ArrayList<RequestTypeData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RequestTypeData _item;
                        final int _tmpSubjectId;
                        // subjectId is read with getInt and no isNull test, which matches bind
                        // never sending the ids through a0.
                        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        final String _tmpSubjectName;
                        // Text columns are tested with isNull before reading, so a NULL cell
                        // reaches the constructor as an explicit null.
                        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                            _tmpSubjectName = null;
                        } else {
                            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        }
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final int _tmpSubTypeId;
                        _tmpSubTypeId = _cursor.getInt(_cursorIndexOfSubTypeId);
                        final String _tmpSubTypeName;
                        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
                            _tmpSubTypeName = null;
                        } else {
                            _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
                        }
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final boolean _tmpIsSelect;
                        final int _tmp;
                        // isSelect comes back as an int and becomes true for any non-zero value.
                        // For example, 1 gives true and 0 gives false, reversing the 1/0 written
                        // in bind.
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
                        _tmpIsSelect = _tmp != 0;
                        // The eight arguments follow the table's column order, subjectId first and
                        // isSelect last. A column added to the entity must be added here in the
                        // same position.
                        _item = new RequestTypeData(_tmpSubjectId, _tmpSubjectName, _tmpTypeId, _tmpTypeName, _tmpSubTypeId, _tmpSubTypeName, _tmpCategoryId, _tmpIsSelect);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this Callable is finalized, not after each run,
            // because the LiveData may call call() again after every change to `request_type`.
            // When that happens is up to the garbage collector.
            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    /**
     * Suspends and delivers, through $completion, the `request_type` rows whose typeName equals
     * the argument. The SQL only selects, so no row is removed, and the result is empty when
     * nothing matches.
     */
    @Override
    public Object deleteById(String typeName, Continuation $completion) {
        final String _sql = "select * from request_type where typeName = ?";
        // The statement is built fresh for each call with the one-placeholder SQL, so concurrent
        // calls do not share bound values.
        final A_2 _statement = A_2.c(_sql, 1);
        int _argIndex = 1;
        // The single placeholder is index 1. A null typeName goes through a0 and a non-null one
        // through L, so a null argument binds no string.
        if (typeName == null) {
            _statement.a0(_argIndex);
        } else {
            _statement.L(_argIndex, typeName);
        }
        // The signal from b_2.a() is passed to CoroutinesRoom.execute together with the callable.
        // The library uses a signal it receives to stop the query if the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = b_2.a();
        // false keeps this read outside a transaction. The Object returned is the Kotlin suspend
        // result: either the list or the marker saying the call suspended, with the list later
        // resumed into $completion.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RequestTypeData>>() {
            @Override
            public List<RequestTypeData> call() throws Exception {
                // This Callable runs once per call, unlike the LiveData readers, so the cursor and
                // statement can both be disposed of at the end of this run.
                final Cursor _cursor = b_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfSubjectId = a_2.e(_cursor, "subjectId");
                    final int _cursorIndexOfSubjectName = a_2.e(_cursor, "subjectName");
                    final int _cursorIndexOfTypeId = a_2.e(_cursor, "typeId");
                    final int _cursorIndexOfTypeName = a_2.e(_cursor, "typeName");
                    final int _cursorIndexOfSubTypeId = a_2.e(_cursor, "subTypeId");
                    final int _cursorIndexOfSubTypeName = a_2.e(_cursor, "subTypeName");
                    final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfIsSelect = a_2.e(_cursor, "isSelect");
                    // Presizing to getCount avoids regrowth while copying. A typeName with no
                    // match yields an empty list.
                    final List<RequestTypeData> _result = new ArrayList<RequestTypeData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RequestTypeData _item;
                        final int _tmpSubjectId;
                        _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        final String _tmpSubjectName;
                        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                            _tmpSubjectName = null;
                        } else {
                            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        }
                        final int _tmpTypeId;
                        _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final int _tmpSubTypeId;
                        _tmpSubTypeId = _cursor.getInt(_cursorIndexOfSubTypeId);
                        final String _tmpSubTypeName;
                        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
                            _tmpSubTypeName = null;
                        } else {
                            _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
                        }
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final boolean _tmpIsSelect;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
                        // As in getAll, any non-zero isSelect reads as true and zero as false.
                        _tmpIsSelect = _tmp != 0;
                        _item = new RequestTypeData(_tmpSubjectId, _tmpSubjectName, _tmpTypeId, _tmpTypeName, _tmpSubTypeId, _tmpSubTypeName, _tmpCategoryId, _tmpIsSelect);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed first, then the statement is finished with f(). Both
                    // happen in finally, so a mapping error still releases them, and the next call
                    // builds a new statement.
                    _cursor.close();
                    _statement.f();
                }
            }
        }, $completion);
    }

    /**
     * Returns every row of `requests`, ordered by requestId from highest to lowest as SQLite
     * compares that column. There is no filter on status or account, and the LiveData reruns
     * whenever `requests` changes.
     */
    @Override
    public LiveData<List<RequestData>> getUnread() {
        final String _sql = "select * from requests order by requestId desc";
        final A_2 _statement = A_2.c(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"requests"}, false, new Callable<List<RequestData>>() {
            @Override
            public List<RequestData> call() throws Exception {
                // Each rerun opens its own cursor over all requests and closes it in the finally
                // below.
                final Cursor _cursor = b_2.c(__db, _statement, false, null);
                try {
                    // Nineteen indexes are resolved by name, one for each RequestData constructor
                    // argument, before the row loop starts.
                    final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
                    final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
                    final int _cursorIndexOfStatus = a_2.e(_cursor, "status");
                    final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfRequestId = a_2.e(_cursor, "requestId");
                    final int _cursorIndexOfSubjectId = a_2.e(_cursor, "subjectId");
                    final int _cursorIndexOfSubjectName = a_2.e(_cursor, "subjectName");
                    final int _cursorIndexOfTypeId = a_2.e(_cursor, "typeId");
                    final int _cursorIndexOfTypeName = a_2.e(_cursor, "typeName");
                    final int _cursorIndexOfSubTypeId = a_2.e(_cursor, "subTypeId");
                    final int _cursorIndexOfSubTypeName = a_2.e(_cursor, "subTypeName");
                    final int _cursorIndexOfStatusName = a_2.e(_cursor, "statusName");
                    final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
                    final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
                    final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phoneNumber");
                    final int _cursorIndexOfText = a_2.e(_cursor, "text");
                    final int _cursorIndexOfRating = a_2.e(_cursor, "rating");
                    // The list is sized to the full row count. An empty table yields an empty list
                    // to observers, not null.
                    final List<RequestData> _result = new ArrayList<RequestData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RequestData _item;
                        final String _tmpAccountId;
                        // accountId, userId, requestId and every text field are nullable and
                        // tested with isNull, so a NULL cell becomes null in the object.
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null;
                        } else {
                            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpStatus;
                        // status and categoryId use getInt with no isNull test, which matches bind
                        // writing them through x0 without a null branch.
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpRequestId;
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                        }
                        // The three optional ids are read into Integer, so a NULL cell stays null.
                        // For example, a row stored with no subjectId comes back with subjectId
                        // null, not 0.
                        final Integer _tmpSubjectId;
                        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
                            _tmpSubjectId = null;
                        } else {
                            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        }
                        final String _tmpSubjectName;
                        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                            _tmpSubjectName = null;
                        } else {
                            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        }
                        final Integer _tmpTypeId;
                        if (_cursor.isNull(_cursorIndexOfTypeId)) {
                            _tmpTypeId = null;
                        } else {
                            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        }
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final Integer _tmpSubTypeId;
                        if (_cursor.isNull(_cursorIndexOfSubTypeId)) {
                            _tmpSubTypeId = null;
                        } else {
                            _tmpSubTypeId = _cursor.getInt(_cursorIndexOfSubTypeId);
                        }
                        final String _tmpSubTypeName;
                        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
                            _tmpSubTypeName = null;
                        } else {
                            _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
                        }
                        final String _tmpStatusName;
                        if (_cursor.isNull(_cursorIndexOfStatusName)) {
                            _tmpStatusName = null;
                        } else {
                            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        }
                        // createDate takes two steps. The raw text is read first, or null for a
                        // NULL cell, and toDate then builds the Date. toDate is called even for a
                        // NULL cell, so its handling of null decides what a missing date becomes.
                        final Date _tmpCreateDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        _tmpCreateDate = __dateConverter.toDate(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final int _tmpRating;
                        // rating, like status, is read without a null test, which matches bind
                        // always sending it through x0.
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        // Nineteen arguments in the INSERT column order, from accountId to rating.
                        // Reordering them silently swaps fields of the same type.
                        _item = new RequestData(_tmpAccountId, _tmpUserId, _tmpStatus, _tmpCategoryId, _tmpRequestId, _tmpSubjectId, _tmpSubjectName, _tmpTypeId, _tmpTypeName, _tmpSubTypeId, _tmpSubTypeName, _tmpStatusName, _tmpCreateDate, _tmpTitle, _tmpName, _tmpEmail, _tmpPhoneNumber, _tmpText, _tmpRating);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released at finalization for the same reason as in getAll: the tracker keeps reusing
            // this statement for every rerun triggered by a change to `requests`.
            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    /**
     * Suspends and delivers one account's `requests` rows, highest requestId first. It runs the
     * same SELECT as getByAccount but only once, and it removes nothing from the table.
     */
    @Override
    public Object deleteByAccount(String accountId, Continuation $completion) {
        final String _sql = "select * from requests where accountId = ? order by requestId desc";
        // A new one-placeholder statement per call, released in this call's finally once the
        // single run ends.
        final A_2 _statement = A_2.c(_sql, 1);
        int _argIndex = 1;
        // A null accountId takes the a0 branch and binds no string, while any other value is bound
        // as text at index 1.
        if (accountId == null) {
            _statement.a0(_argIndex);
        } else {
            _statement.L(_argIndex, accountId);
        }
        // The signal is handed to CoroutinesRoom.execute so that cancelling the caller's coroutine
        // can stop the running query.
        final CancellationSignal _cancellationSignal = b_2.a();
        // The false flag keeps the read outside a transaction. The List<RequestData> is delivered
        // through $completion once the query finishes.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RequestData>>() {
            @Override
            public List<RequestData> call() throws Exception {
                // One cursor per call, because this Callable is not rerun by a tracker.
                final Cursor _cursor = b_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
                    final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
                    final int _cursorIndexOfStatus = a_2.e(_cursor, "status");
                    final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfRequestId = a_2.e(_cursor, "requestId");
                    final int _cursorIndexOfSubjectId = a_2.e(_cursor, "subjectId");
                    final int _cursorIndexOfSubjectName = a_2.e(_cursor, "subjectName");
                    final int _cursorIndexOfTypeId = a_2.e(_cursor, "typeId");
                    final int _cursorIndexOfTypeName = a_2.e(_cursor, "typeName");
                    final int _cursorIndexOfSubTypeId = a_2.e(_cursor, "subTypeId");
                    final int _cursorIndexOfSubTypeName = a_2.e(_cursor, "subTypeName");
                    final int _cursorIndexOfStatusName = a_2.e(_cursor, "statusName");
                    final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
                    final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
                    final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phoneNumber");
                    final int _cursorIndexOfText = a_2.e(_cursor, "text");
                    final int _cursorIndexOfRating = a_2.e(_cursor, "rating");
                    // Presized to getCount. An account with no rows gives an empty list.
                    final List<RequestData> _result = new ArrayList<RequestData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RequestData _item;
                        final String _tmpAccountId;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null;
                        } else {
                            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpRequestId;
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                        }
                        final Integer _tmpSubjectId;
                        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
                            _tmpSubjectId = null;
                        } else {
                            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        }
                        final String _tmpSubjectName;
                        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                            _tmpSubjectName = null;
                        } else {
                            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        }
                        final Integer _tmpTypeId;
                        if (_cursor.isNull(_cursorIndexOfTypeId)) {
                            _tmpTypeId = null;
                        } else {
                            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        }
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final Integer _tmpSubTypeId;
                        if (_cursor.isNull(_cursorIndexOfSubTypeId)) {
                            _tmpSubTypeId = null;
                        } else {
                            _tmpSubTypeId = _cursor.getInt(_cursorIndexOfSubTypeId);
                        }
                        final String _tmpSubTypeName;
                        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
                            _tmpSubTypeName = null;
                        } else {
                            _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
                        }
                        final String _tmpStatusName;
                        if (_cursor.isNull(_cursorIndexOfStatusName)) {
                            _tmpStatusName = null;
                        } else {
                            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        }
                        final Date _tmpCreateDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // The stored text from toTimestamp is turned back into a Date here. A NULL
                        // cell passes null into toDate.
                        _tmpCreateDate = __dateConverter.toDate(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final int _tmpRating;
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        // Same 19-argument order as the INSERT column list. The mapping repeats
                        // getUnread's exactly, so a change to one mapping must be made in every
                        // reader.
                        _item = new RequestData(_tmpAccountId, _tmpUserId, _tmpStatus, _tmpCategoryId, _tmpRequestId, _tmpSubjectId, _tmpSubjectName, _tmpTypeId, _tmpTypeName, _tmpSubTypeId, _tmpSubTypeName, _tmpStatusName, _tmpCreateDate, _tmpTitle, _tmpName, _tmpEmail, _tmpPhoneNumber, _tmpText, _tmpRating);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before f() is called on the statement, and both run in
                    // finally even if a row fails to map.
                    _cursor.close();
                    _statement.f();
                }
            }
        }, $completion);
    }

    /**
     * Gives LiveData of one account's `requests` rows, highest requestId first. The accountId is
     * bound once, when the LiveData is created, so every rerun keeps filtering on that same value,
     * and another account needs a new call.
     */
    @Override
    public LiveData<List<RequestData>> getByAccount(String accountId) {
        final String _sql = "select * from requests where accountId = ? order by requestId desc";
        final A_2 _statement = A_2.c(_sql, 1);
        int _argIndex = 1;
        // A null accountId goes through a0 and binds no string. That choice is fixed for the life
        // of the returned LiveData.
        if (accountId == null) {
            _statement.a0(_argIndex);
        } else {
            _statement.L(_argIndex, accountId);
        }
        // Only `requests` is watched, so writes to `request_type` through updateAll or deleteAll
        // do not trigger a rerun here.
        return __db.getInvalidationTracker().createLiveData(new String[]{"requests"}, false, new Callable<List<RequestData>>() {
            @Override
            public List<RequestData> call() throws Exception {
                // Each rerun reuses the captured statement and its bound accountId but opens its
                // own cursor.
                final Cursor _cursor = b_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
                    final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
                    final int _cursorIndexOfStatus = a_2.e(_cursor, "status");
                    final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfRequestId = a_2.e(_cursor, "requestId");
                    final int _cursorIndexOfSubjectId = a_2.e(_cursor, "subjectId");
                    final int _cursorIndexOfSubjectName = a_2.e(_cursor, "subjectName");
                    final int _cursorIndexOfTypeId = a_2.e(_cursor, "typeId");
                    final int _cursorIndexOfTypeName = a_2.e(_cursor, "typeName");
                    final int _cursorIndexOfSubTypeId = a_2.e(_cursor, "subTypeId");
                    final int _cursorIndexOfSubTypeName = a_2.e(_cursor, "subTypeName");
                    final int _cursorIndexOfStatusName = a_2.e(_cursor, "statusName");
                    final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
                    final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
                    final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phoneNumber");
                    final int _cursorIndexOfText = a_2.e(_cursor, "text");
                    final int _cursorIndexOfRating = a_2.e(_cursor, "rating");
                    // Sized to this account's row count. No matching rows gives an empty list to
                    // observers.
                    final List<RequestData> _result = new ArrayList<RequestData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RequestData _item;
                        final String _tmpAccountId;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null;
                        } else {
                            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpRequestId;
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                        }
                        final Integer _tmpSubjectId;
                        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
                            _tmpSubjectId = null;
                        } else {
                            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        }
                        final String _tmpSubjectName;
                        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                            _tmpSubjectName = null;
                        } else {
                            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        }
                        final Integer _tmpTypeId;
                        if (_cursor.isNull(_cursorIndexOfTypeId)) {
                            _tmpTypeId = null;
                        } else {
                            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        }
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final Integer _tmpSubTypeId;
                        if (_cursor.isNull(_cursorIndexOfSubTypeId)) {
                            _tmpSubTypeId = null;
                        } else {
                            _tmpSubTypeId = _cursor.getInt(_cursorIndexOfSubTypeId);
                        }
                        final String _tmpSubTypeName;
                        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
                            _tmpSubTypeName = null;
                        } else {
                            _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
                        }
                        final String _tmpStatusName;
                        if (_cursor.isNull(_cursorIndexOfStatusName)) {
                            _tmpStatusName = null;
                        } else {
                            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        }
                        final Date _tmpCreateDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // toDate rebuilds createDate from the stored text, receiving null when the
                        // cell is NULL.
                        _tmpCreateDate = __dateConverter.toDate(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final int _tmpRating;
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        // Same constructor order as every other RequestData reader, matching the
                        // INSERT columns.
                        _item = new RequestData(_tmpAccountId, _tmpUserId, _tmpStatus, _tmpCategoryId, _tmpRequestId, _tmpSubjectId, _tmpSubjectName, _tmpTypeId, _tmpTypeName, _tmpSubTypeId, _tmpSubTypeName, _tmpStatusName, _tmpCreateDate, _tmpTitle, _tmpName, _tmpEmail, _tmpPhoneNumber, _tmpText, _tmpRating);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Kept until finalization because the bound accountId must survive every rerun of
            // call().
            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    /**
     * Filters `requests` on the given accountId together with status equal to 1, highest requestId
     * first. Rows with any other status, such as 2, never appear. The argument is compared with
     * accountId, not with userId.
     */
    @Override
    public LiveData<List<RequestData>> getByUser(String accountId) {
        // The status value 1 is written into the SQL, not bound, so every call filters on that
        // same status. Only accountId varies.
        final String _sql = "select * from requests where accountId =? and status = 1 order by requestId desc";
        final A_2 _statement = A_2.c(_sql, 1);
        int _argIndex = 1;
        // A null accountId takes the a0 branch. The bound value then stays fixed for every rerun
        // of this LiveData.
        if (accountId == null) {
            _statement.a0(_argIndex);
        } else {
            _statement.L(_argIndex, accountId);
        }
        // Watches `requests`, so a status change that moves a row to or from 1 causes a rerun that
        // adds or drops the row.
        return __db.getInvalidationTracker().createLiveData(new String[]{"requests"}, false, new Callable<List<RequestData>>() {
            @Override
            public List<RequestData> call() throws Exception {
                final Cursor _cursor = b_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
                    final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
                    final int _cursorIndexOfStatus = a_2.e(_cursor, "status");
                    final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfRequestId = a_2.e(_cursor, "requestId");
                    final int _cursorIndexOfSubjectId = a_2.e(_cursor, "subjectId");
                    final int _cursorIndexOfSubjectName = a_2.e(_cursor, "subjectName");
                    final int _cursorIndexOfTypeId = a_2.e(_cursor, "typeId");
                    final int _cursorIndexOfTypeName = a_2.e(_cursor, "typeName");
                    final int _cursorIndexOfSubTypeId = a_2.e(_cursor, "subTypeId");
                    final int _cursorIndexOfSubTypeName = a_2.e(_cursor, "subTypeName");
                    final int _cursorIndexOfStatusName = a_2.e(_cursor, "statusName");
                    final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
                    final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
                    final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phoneNumber");
                    final int _cursorIndexOfText = a_2.e(_cursor, "text");
                    final int _cursorIndexOfRating = a_2.e(_cursor, "rating");
                    // Holds only rows of this account with status 1, so every RequestData built
                    // below carries status 1.
                    final List<RequestData> _result = new ArrayList<RequestData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RequestData _item;
                        final String _tmpAccountId;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null;
                        } else {
                            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpRequestId;
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                        }
                        final Integer _tmpSubjectId;
                        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
                            _tmpSubjectId = null;
                        } else {
                            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        }
                        final String _tmpSubjectName;
                        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                            _tmpSubjectName = null;
                        } else {
                            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        }
                        final Integer _tmpTypeId;
                        if (_cursor.isNull(_cursorIndexOfTypeId)) {
                            _tmpTypeId = null;
                        } else {
                            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        }
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final Integer _tmpSubTypeId;
                        if (_cursor.isNull(_cursorIndexOfSubTypeId)) {
                            _tmpSubTypeId = null;
                        } else {
                            _tmpSubTypeId = _cursor.getInt(_cursorIndexOfSubTypeId);
                        }
                        final String _tmpSubTypeName;
                        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
                            _tmpSubTypeName = null;
                        } else {
                            _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
                        }
                        final String _tmpStatusName;
                        if (_cursor.isNull(_cursorIndexOfStatusName)) {
                            _tmpStatusName = null;
                        } else {
                            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        }
                        final Date _tmpCreateDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // createDate is rebuilt with toDate, which receives null for a NULL cell.
                        _tmpCreateDate = __dateConverter.toDate(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final int _tmpRating;
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        // Argument order follows the INSERT column list. The mapping is the same
                        // as the other RequestData readers, so edits must be made in all of them.
                        _item = new RequestData(_tmpAccountId, _tmpUserId, _tmpStatus, _tmpCategoryId, _tmpRequestId, _tmpSubjectId, _tmpSubjectName, _tmpTypeId, _tmpTypeName, _tmpSubTypeId, _tmpSubTypeName, _tmpStatusName, _tmpCreateDate, _tmpTitle, _tmpName, _tmpEmail, _tmpPhoneNumber, _tmpText, _tmpRating);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released at finalization because the LiveData reuses this statement, with its bound
            // accountId, for every rerun.
            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

    /**
     * Writes a list of RequestData into `requests` and completes with Unit. The true flag asks
     * CoroutinesRoom.execute for a transaction. Each element replaces any row it clashes with on a
     * key, and rows not in the list stay as they are.
     */
    @Override
    public Object insertAll(final List items, Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The write sits between __db.e() and __db.i(). __db.C() is reached only if
                // j(items) returns normally, so when any element fails, C() is skipped and i()
                // still runs from the finally.
                __db.e();
                try {
                    // The raw list goes to the `requests` helper unchanged. Its i() casts each
                    // element to RequestData, so a list from updateAll's type would fail there.
                    __insertionAdapterOfRequestData.j(items);
                    __db.C();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on both paths, after a normal return and after an exception, so the
                    // bracket opened by e() is always closed.
                    __db.i();
                }
            }
        }, $completion);
    }

    /**
     * Clears `request_type`, not `requests`, using the WHERE-less DELETE prepared in the
     * constructor, and completes with Unit. The true flag asks CoroutinesRoom.execute for a
     * transaction.
     */
    @Override
    public Object deleteAll(Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is borrowed from the shared prepared delete before e() opens the
                // bracket. It is handed back through h() only after i() in the finally, so it is
                // returned even when T() throws.
                final l0.k _stmt = __preparedStmtOfDeleteAllTypes.b();
                __db.e();
                try {
                    // T() is the only step between e() and C(). If it throws, C() is skipped and
                    // the finally still runs i() and then h().
                    _stmt.T();
                    __db.C();
                    return Unit.INSTANCE;
                } finally {
                    __db.i();
                    // Runs after i(), so the shared statement is handed back only once the bracket
                    // is closed, and the next deleteAll can borrow it again.
                    __preparedStmtOfDeleteAllTypes.h(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Writes RequestTypeData objects into `request_type` with INSERT OR REPLACE. Entries that
     * share a key with stored rows overwrite them, and new ones are added. Rows missing from the
     * list are not removed, and `requests` is not touched.
     */
    @Override
    public Object updateAll(final List items, Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same bracket as insertAll: C() only after j() returns normally, and i() always
                // in the finally.
                __db.e();
                try {
                    // Each element is cast to RequestTypeData by the `request_type` helper. A
                    // RequestData in this list throws ClassCastException, and C() is then skipped.
                    __insertionAdapterOfRequestTypeData.j(items);
                    __db.C();
                    return Unit.INSTANCE;
                } finally {
                    __db.i();
                }
            }
        }, $completion);
    }

    /**
     * Filters `requests` on the given accountId and status equal to 2, highest requestId first. No
     * type column is used in the filter, and rows with status 1 belong to getByUser instead.
     */
    @Override
    public LiveData<List<RequestData>> getByType(String accountId) {
        // The value 2 is written into the SQL, so only accountId changes between calls.
        // getByUser's query differs from this one only in that number.
        final String _sql = "select * from requests where accountId =? and status = 2 order by requestId desc";
        final A_2 _statement = A_2.c(_sql, 1);
        int _argIndex = 1;
        // A null accountId goes through a0. Whichever branch is taken, the binding is fixed for
        // the life of the LiveData returned below.
        if (accountId == null) {
            _statement.a0(_argIndex);
        } else {
            _statement.L(_argIndex, accountId);
        }
        // Watches `requests`, so a row whose status changes to or from 2 is added or dropped on
        // the next rerun.
        return __db.getInvalidationTracker().createLiveData(new String[]{"requests"}, false, new Callable<List<RequestData>>() {
            @Override
            public List<RequestData> call() throws Exception {
                final Cursor _cursor = b_2.c(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
                    final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
                    final int _cursorIndexOfStatus = a_2.e(_cursor, "status");
                    final int _cursorIndexOfCategoryId = a_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfRequestId = a_2.e(_cursor, "requestId");
                    final int _cursorIndexOfSubjectId = a_2.e(_cursor, "subjectId");
                    final int _cursorIndexOfSubjectName = a_2.e(_cursor, "subjectName");
                    final int _cursorIndexOfTypeId = a_2.e(_cursor, "typeId");
                    final int _cursorIndexOfTypeName = a_2.e(_cursor, "typeName");
                    final int _cursorIndexOfSubTypeId = a_2.e(_cursor, "subTypeId");
                    final int _cursorIndexOfSubTypeName = a_2.e(_cursor, "subTypeName");
                    final int _cursorIndexOfStatusName = a_2.e(_cursor, "statusName");
                    final int _cursorIndexOfCreateDate = a_2.e(_cursor, "createDate");
                    final int _cursorIndexOfTitle = a_2.e(_cursor, "title");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
                    final int _cursorIndexOfPhoneNumber = a_2.e(_cursor, "phoneNumber");
                    final int _cursorIndexOfText = a_2.e(_cursor, "text");
                    final int _cursorIndexOfRating = a_2.e(_cursor, "rating");
                    // Holds only this account's rows with status 2. An account with none gives an
                    // empty list.
                    final List<RequestData> _result = new ArrayList<RequestData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final RequestData _item;
                        final String _tmpAccountId;
                        if (_cursor.isNull(_cursorIndexOfAccountId)) {
                            _tmpAccountId = null;
                        } else {
                            _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpRequestId;
                        if (_cursor.isNull(_cursorIndexOfRequestId)) {
                            _tmpRequestId = null;
                        } else {
                            _tmpRequestId = _cursor.getString(_cursorIndexOfRequestId);
                        }
                        final Integer _tmpSubjectId;
                        if (_cursor.isNull(_cursorIndexOfSubjectId)) {
                            _tmpSubjectId = null;
                        } else {
                            _tmpSubjectId = _cursor.getInt(_cursorIndexOfSubjectId);
                        }
                        final String _tmpSubjectName;
                        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
                            _tmpSubjectName = null;
                        } else {
                            _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
                        }
                        final Integer _tmpTypeId;
                        if (_cursor.isNull(_cursorIndexOfTypeId)) {
                            _tmpTypeId = null;
                        } else {
                            _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                        }
                        final String _tmpTypeName;
                        if (_cursor.isNull(_cursorIndexOfTypeName)) {
                            _tmpTypeName = null;
                        } else {
                            _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                        }
                        final Integer _tmpSubTypeId;
                        if (_cursor.isNull(_cursorIndexOfSubTypeId)) {
                            _tmpSubTypeId = null;
                        } else {
                            _tmpSubTypeId = _cursor.getInt(_cursorIndexOfSubTypeId);
                        }
                        final String _tmpSubTypeName;
                        if (_cursor.isNull(_cursorIndexOfSubTypeName)) {
                            _tmpSubTypeName = null;
                        } else {
                            _tmpSubTypeName = _cursor.getString(_cursorIndexOfSubTypeName);
                        }
                        final String _tmpStatusName;
                        if (_cursor.isNull(_cursorIndexOfStatusName)) {
                            _tmpStatusName = null;
                        } else {
                            _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
                        }
                        final Date _tmpCreateDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCreateDate);
                        }
                        // createDate is rebuilt by toDate from the text stored by bind's
                        // toTimestamp.
                        _tmpCreateDate = __dateConverter.toDate(_tmp);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
                            _tmpPhoneNumber = null;
                        } else {
                            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                        }
                        final String _tmpText;
                        if (_cursor.isNull(_cursorIndexOfText)) {
                            _tmpText = null;
                        } else {
                            _tmpText = _cursor.getString(_cursorIndexOfText);
                        }
                        final int _tmpRating;
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                        // Same 19-argument mapping as the other RequestData readers, in INSERT
                        // column order.
                        _item = new RequestData(_tmpAccountId, _tmpUserId, _tmpStatus, _tmpCategoryId, _tmpRequestId, _tmpSubjectId, _tmpSubjectName, _tmpTypeId, _tmpTypeName, _tmpSubTypeId, _tmpSubTypeName, _tmpStatusName, _tmpCreateDate, _tmpTitle, _tmpName, _tmpEmail, _tmpPhoneNumber, _tmpText, _tmpRating);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released at finalization because the LiveData reuses the statement, with its bound
            // accountId, on every rerun.
            @Override
            protected void finalize() {
                _statement.f();
            }
        });
    }

}
