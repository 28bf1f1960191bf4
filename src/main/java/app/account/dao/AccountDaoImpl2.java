/*
 * Stores and reads accounts and their persons, file types and payment links across four SQLite
 * tables through Room. Each insert and delete method runs one statement from a field adapter
 * inside CoroutinesRoom.execute. insertAccountWithDetails and deleteAll hand off to the default
 * bodies in AccountDao2. The two read paths, findAccountWithDetails and observeAccounts, select
 * account_info rows and collect their distinct accountId values. They then call loadPersons,
 * loadFileTypes and loadPaymentLinks to fill per-account child lists with batched IN queries
 * before building each AccountInfo. Every statement runs against the one database object given to
 * the constructor, and the adapters built there are shared by all later calls.
 */
package app.account.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import app.account.AccountInfoData;
import app.account.AttachmentType;
import app.account.PersonDetailData;
import app.payment.AccountInfo;
import app.payment.PaymentLink;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.StringUtil;

import h0.A_2;
import h0.G_2;
import h0.w_2;

import j0.a_2;
import j0.b_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements AccountDao2 by holding one adapter object per fixed SQL statement. Read queries are
 * built inside the methods that run them, because their bound values or placeholder counts change
 * per call.
 */
public final class AccountDaoImpl2 implements AccountDao2 {
    /**
     * Shared by every adapter, every execute call and every cursor query, so all reads and writes
     * in this class go to the same database object.
     */
    private final w_2 database;

    /**
     * Writes one AccountInfoData into account_info. Its SQL and its bind order are both fixed in
     * the constructor, and the two must stay in step column for column.
     */
    private final h0.k accountInfoInsertionAdapter;

    /**
     * Writes PersonDetailData rows into persons, which findAccountWithDetails and observeAccounts
     * later read back through loadPersons by accountId.
     */
    private final h0.k personInsertionAdapter;

    /**
     * Writes AttachmentType rows into fileType. These are read back by loadFileTypes, which
     * matches them to parents by accountId.
     */
    private final h0.k fileTypeInsertionAdapter;

    /**
     * Writes PaymentLink rows into payment_link. loadPaymentLinks reads them back and groups them
     * under the account whose accountId they carry.
     */
    private final h0.k paymentLinkInsertionAdapter;

    /**
     * Each of these adapters carries one delete statement, given by its e() override. The
     * parameterless ones clear a whole table.
     */
    private final G_2 deleteAllAccountInfoAdapter;

    private final G_2 deletePersonsByAccountAdapter;

    private final G_2 deleteAccountByIdAdapter;

    private final G_2 deleteAllPersonsAdapter;

    private final G_2 deleteFileTypesAdapter;

    private final G_2 deletePaymentLinksAdapter;

    /**
     * Builds every adapter up front against the same __db, so the insert and delete methods only
     * look up a field and never assemble SQL at call time.
     */
    public AccountDaoImpl2(final w_2 __db) {
        this.database = __db;
        // Anonymous subclass: e() supplies the SQL text and i() routes each untyped value to the
        // typed bind method below.
        this.accountInfoInsertionAdapter = new h0.k(__db) {
            @Override
            public String e() {
                // SQLite's INSERT OR REPLACE removes any existing row that clashes with the new
                // one on a uniqueness constraint and then inserts, so writing the same account
                // twice leaves one row. The list has 39 columns and 39 placeholders, and bind
                // fills positions 1 to 39 in this same order.
                return  "INSERT OR REPLACE INTO `account_info` (`accountId`,`userId`,`regionAddress`,`streetAddress`,`address`,`balance`,`countResident`,`livingSpace`,`totalArea`,`name`,`payCode`,`noPrint`,`emailOn`,`insuarenceCalc`,`insuarencePayed`,`paymentEnabled`,`eHybridEnabled`,`counterEnabled`,`counterMessage`,`messageForAll`,`messageForInvoice`,`messageForPayment`,`emailOnEnabled`,`noPrintEnabled`,`email`,`tenantId`,`requestEnabled`,`attachmentEnabled`,`paymentByCardEnabled`,`paymentBySbolEnabled`,`adsPhoneNumber`,`scanCounterEnabled`,`attachmentMaxFileSize`,`attachmentMaxFileCount`,`notifyMessage`,`invoiceLabel`,`invoiceUrl`,`insuarenceEnabled`,`insuarenceBySbolEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The incoming value is cast to AccountInfoData before binding, so an object of
            // another type fails here with a ClassCastException.
            @Override
            public void i(final l0.k statement, final Object value) {
                bind(statement, (AccountInfoData) value);
            }

            // Positions are 1-based and follow the column list in e(): accountId is 1 and
            // insuarenceBySbolEnabled is 39. Adding a column means changing the SQL string, this
            // method and both cursor readers together.
            public void bind(final l0.k statement, final AccountInfoData value) {
                // Every nullable String getter goes through this same two-way check: a null result
                // takes the a0 branch, and a non-null one takes L with the value.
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
                if (value.getRegionAddress() == null) {
                    statement.a0(3);
                } else {
                    statement.L(3, value.getRegionAddress());
                }
                if (value.getStreetAddress() == null) {
                    statement.a0(4);
                } else {
                    statement.L(4, value.getStreetAddress());
                }
                if (value.getAddress() == null) {
                    statement.a0(5);
                } else {
                    statement.L(5, value.getAddress());
                }
                // balance, livingSpace, totalArea and insuarenceCalc are bound through c0 with no
                // null check. countResident and the two attachment limits go through x0 the same
                // way.
                statement.c0(6, value.getBalance());
                statement.x0(7, value.getCountResident());
                statement.c0(8, value.getLivingSpace());
                statement.c0(9, value.getTotalArea());
                if (value.getName() == null) {
                    statement.a0(10);
                } else {
                    statement.L(10, value.getName());
                }
                if (value.getPayCode() == null) {
                    statement.a0(11);
                } else {
                    statement.L(11, value.getPayCode());
                }
                // Each boolean is stored as an integer, true as 1 and false as 0. The readers turn
                // any non-zero value back into true, so these two sides must agree.
                final int _tmp = value.isNoPrint() ? 1 : 0;
                statement.x0(12, _tmp);
                final int _tmp_1 = value.isEmailOn() ? 1 : 0;
                statement.x0(13, _tmp_1);
                statement.c0(14, value.getInsuarenceCalc());
                final int _tmp_2 = value.isInsuarencePayed() ? 1 : 0;
                statement.x0(15, _tmp_2);
                final int _tmp_3 = value.isPaymentEnabled() ? 1 : 0;
                statement.x0(16, _tmp_3);
                final int _tmp_4 = value.isEHybridEnabled() ? 1 : 0;
                statement.x0(17, _tmp_4);
                final int _tmp_5 = value.isCounterEnabled() ? 1 : 0;
                statement.x0(18, _tmp_5);
                if (value.getCounterMessage() == null) {
                    statement.a0(19);
                } else {
                    statement.L(19, value.getCounterMessage());
                }
                if (value.getMessageForAll() == null) {
                    statement.a0(20);
                } else {
                    statement.L(20, value.getMessageForAll());
                }
                if (value.getMessageForInvoice() == null) {
                    statement.a0(21);
                } else {
                    statement.L(21, value.getMessageForInvoice());
                }
                if (value.getMessageForPayment() == null) {
                    statement.a0(22);
                } else {
                    statement.L(22, value.getMessageForPayment());
                }
                final int _tmp_6 = value.isEmailOnEnabled() ? 1 : 0;
                statement.x0(23, _tmp_6);
                final int _tmp_7 = value.isNoPrintEnabled() ? 1 : 0;
                statement.x0(24, _tmp_7);
                if (value.getEmail() == null) {
                    statement.a0(25);
                } else {
                    statement.L(25, value.getEmail());
                }
                if (value.getTenantId() == null) {
                    statement.a0(26);
                } else {
                    statement.L(26, value.getTenantId());
                }
                final int _tmp_8 = value.isRequestEnabled() ? 1 : 0;
                statement.x0(27, _tmp_8);
                final int _tmp_9 = value.isAttachmentEnabled() ? 1 : 0;
                statement.x0(28, _tmp_9);
                final int _tmp_10 = value.isPaymentByCardEnabled() ? 1 : 0;
                statement.x0(29, _tmp_10);
                final int _tmp_11 = value.isPaymentBySbolEnabled() ? 1 : 0;
                statement.x0(30, _tmp_11);
                if (value.getAdsPhoneNumber() == null) {
                    statement.a0(31);
                } else {
                    statement.L(31, value.getAdsPhoneNumber());
                }
                final int _tmp_12 = value.isScanCounterEnabled() ? 1 : 0;
                statement.x0(32, _tmp_12);
                // Both attachment limits are bound as they are, with no range check, so a negative
                // or zero limit is stored unchanged.
                statement.x0(33, value.getAttachmentMaxFileSize());
                statement.x0(34, value.getAttachmentMaxFileCount());
                if (value.getNotifyMessage() == null) {
                    statement.a0(35);
                } else {
                    statement.L(35, value.getNotifyMessage());
                }
                if (value.getInvoiceLabel() == null) {
                    statement.a0(36);
                } else {
                    statement.L(36, value.getInvoiceLabel());
                }
                if (value.getInvoiceUrl() == null) {
                    statement.a0(37);
                } else {
                    statement.L(37, value.getInvoiceUrl());
                }
                final int _tmp_13 = value.isInsuarenceEnabled() ? 1 : 0;
                statement.x0(38, _tmp_13);
                final int _tmp_14 = value.isInsuarenceBySbolEnabled() ? 1 : 0;
                statement.x0(39, _tmp_14);
            }
        };
        // Same pattern as the account adapter, but with five String columns, each of which may be
        // null.
        this.personInsertionAdapter = new h0.k(__db) {
            @Override
            public String e() {
                // With OR REPLACE, a person row that clashes on a uniqueness constraint of persons
                // overwrites the stored row instead of making the insert fail.
                return  "INSERT OR REPLACE INTO `persons` (`accountId`,`userId`,`title`,`name`,`description`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void i(final l0.k statement, final Object value) {
                bind(statement, (PersonDetailData) value);
            }

            // Positions 1 to 5 follow the column order accountId, userId, title, name, description
            // given in e(). Reordering one side without the other would store values in the wrong
            // columns.
            public void bind(final l0.k statement, final PersonDetailData value) {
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
                if (value.getTitle() == null) {
                    statement.a0(3);
                } else {
                    statement.L(3, value.getTitle());
                }
                if (value.getName() == null) {
                    statement.a0(4);
                } else {
                    statement.L(4, value.getName());
                }
                if (value.getDescription() == null) {
                    statement.a0(5);
                } else {
                    statement.L(5, value.getDescription());
                }
            }
        };
        // Three String columns. accountId is the value loadFileTypes later matches on.
        this.fileTypeInsertionAdapter = new h0.k(__db) {
            @Override
            public String e() {
                return  "INSERT OR REPLACE INTO `fileType` (`accountId`,`userId`,`typeName`) VALUES (?,?,?)";
            }

            @Override
            public void i(final l0.k statement, final Object value) {
                bind(statement, (AttachmentType) value);
            }

            // Binds accountId, userId and typeName to positions 1 to 3, with a null field taking
            // the a0 branch.
            public void bind(final l0.k statement, final AttachmentType value) {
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
                if (value.getTypeName() == null) {
                    statement.a0(3);
                } else {
                    statement.L(3, value.getTypeName());
                }
            }
        };
        // Three String columns. This table has no userId, unlike persons and fileType.
        this.paymentLinkInsertionAdapter = new h0.k(__db) {
            @Override
            public String e() {
                return  "INSERT OR REPLACE INTO `payment_link` (`accountId`,`title`,`url`) VALUES (?,?,?)";
            }

            @Override
            public void i(final l0.k statement, final Object value) {
                bind(statement, (PaymentLink) value);
            }

            // Binds accountId, title and url to positions 1 to 3. The same three columns are read
            // back at cursor indices 0 to 2 in loadPaymentLinks.
            public void bind(final l0.k statement, final PaymentLink value) {
                if (value.getAccountId() == null) {
                    statement.a0(1);
                } else {
                    statement.L(1, value.getAccountId());
                }
                if (value.getTitle() == null) {
                    statement.a0(2);
                } else {
                    statement.L(2, value.getTitle());
                }
                if (value.getUrl() == null) {
                    statement.a0(3);
                } else {
                    statement.L(3, value.getUrl());
                }
            }
        };
        // Its SQL has no WHERE clause and no parameters, so running it removes every account_info
        // row. Child tables are left alone.
        this.deleteAllAccountInfoAdapter = new G_2(__db) {
            @Override
            public String e() {
                return  "delete from account_info";
            }
        };
        // Its SQL holds one ? placeholder for the account id, so one value must be bound before it
        // runs.
        this.deletePersonsByAccountAdapter = new G_2(__db) {
            @Override
            public String e() {
                return  "delete from persons where accountId = ?";
            }
        };
        // Its SQL also takes one ? for accountId, limiting the delete to that account's
        // account_info rows.
        this.deleteAccountByIdAdapter = new G_2(__db) {
            @Override
            public String e() {
                return  "delete from account_info where accountId = ?";
            }
        };
        // Clears every row in persons, whichever account it belongs to.
        this.deleteAllPersonsAdapter = new G_2(__db) {
            @Override
            public String e() {
                return  "delete from persons";
            }
        };
        // Clears all of fileType, with no filter.
        this.deleteFileTypesAdapter = new G_2(__db) {
            @Override
            public String e() {
                return  "delete from fileType";
            }
        };
        // Clears all of payment_link, with no filter.
        this.deletePaymentLinksAdapter = new G_2(__db) {
            @Override
            public String e() {
                return  "delete from payment_link";
            }
        };
    }

    /**
     * Inserts or replaces a single account row and finishes with Unit.INSTANCE. The Object return
     * type and the Continuation parameter let Kotlin callers use it as a suspend function.
     */
    @Override
    public Object insertAccountInfo(final AccountInfoData accountInfo, final Continuation continuation) {
        // The true flag is Room's inTransaction argument to execute, so the callable runs on
        // Room's transaction context.
        return CoroutinesRoom.execute( database,  true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // database.i() sits in the finally block, so it runs after e() whether the insert
                // returns or throws. When the insert throws, C() is skipped because it follows the
                // insert inside try.
                database.e();
                try {
                    accountInfoInsertionAdapter.k(accountInfo);
                    database.C();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    /**
     * Takes a raw List and hands the whole list to the person adapter's j() in one call, inside
     * the same e()/C()/i() sequence as the single insert.
     */
    @Override
    public Object insertPersons(final List persons, final Continuation continuation) {
        return CoroutinesRoom.execute( database,  true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.e();
                try {
                    personInsertionAdapter.j(persons);
                    database.C();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    /**
     * Same structure as insertPersons, but for fileType rows through fileTypeInsertionAdapter.
     */
    @Override
    public Object insertFileTypes(final List types, final Continuation continuation) {
        return CoroutinesRoom.execute( database,  true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.e();
                try {
                    fileTypeInsertionAdapter.j(types);
                    database.C();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    /**
     * Same structure as insertPersons, but for payment_link rows through
     * paymentLinkInsertionAdapter.
     */
    @Override
    public Object insertPaymentLinks(final List links, final Continuation continuation) {
        return CoroutinesRoom.execute( database,  true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.e();
                try {
                    paymentLinkInsertionAdapter.j(links);
                    database.C();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                }
            }
        }, continuation);
    }

    // Runs the interface's default implementation inside a database transaction.
    @Override
    public Object insertAccountWithDetails(final AccountInfo accountInfo, final Continuation continuation) {
        // The lambda receives Room's continuation for the transaction block and passes it on, so
        // the default body suspends inside that transaction.
        return RoomDatabaseKt.withTransaction(database, cont -> insertAccountWithDetailsDefault(accountInfo, (Continuation) cont), continuation);
    }

    /**
     * Calls the interface's DefaultImpls body with this instance, so any DAO methods that body
     * calls come back into this class.
     */
    private Object insertAccountWithDetailsDefault(final AccountInfo accountInfo, final Continuation continuation) {
        return AccountDao2.DefaultImpls.insertAccountWithDetails(this, accountInfo, continuation);
    }

    /**
     * Unlike insertAccountWithDetails, this passes straight to the default body and does not wrap
     * it in RoomDatabaseKt.withTransaction.
     */
    @Override
    public Object deleteAll(final Continuation continuation) {
        return AccountDao2.DefaultImpls.deleteAll(this, continuation);
    }

    /**
     * Runs the parameterless delete on account_info. persons, fileType and payment_link keep their
     * rows unless their own delete methods are called as well.
     */
    @Override
    public Object deleteAllAccounts(final Continuation continuation) {
        return CoroutinesRoom.execute( database,  true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement comes from the adapter's b() before the e() call, and the same
                // object is passed to h() in the finally block.
                final l0.k _stmt = deleteAllAccountInfoAdapter.b();
                database.e();
                try {
                    // T() runs the delete. No row count is kept and Unit.INSTANCE is returned
                    // either way.
                    _stmt.T();
                    database.C();
                    return Unit.INSTANCE;
                } finally {
                    // i() comes first and h(_stmt) second. Both sit in finally, so both run
                    // whether T() succeeds or throws.
                    database.i();
                    deleteAllAccountInfoAdapter.h(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Same sequence as deleteAllAccounts, but with the persons table's delete adapter.
     */
    @Override
    public Object deleteAllPersons(final Continuation continuation) {
        return CoroutinesRoom.execute( database,  true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final l0.k _stmt = deleteAllPersonsAdapter.b();
                database.e();
                try {
                    _stmt.T();
                    database.C();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                    deleteAllPersonsAdapter.h(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Same sequence as deleteAllAccounts, clearing the fileType table.
     */
    @Override
    public Object deleteFileTypes(final Continuation continuation) {
        return CoroutinesRoom.execute( database,  true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final l0.k _stmt = deleteFileTypesAdapter.b();
                database.e();
                try {
                    _stmt.T();
                    database.C();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                    deleteFileTypesAdapter.h(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Same sequence as deleteAllAccounts, clearing payment_link.
     */
    @Override
    public Object deletePaymentLinks(final Continuation continuation) {
        return CoroutinesRoom.execute( database,  true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final l0.k _stmt = deletePaymentLinksAdapter.b();
                database.e();
                try {
                    _stmt.T();
                    database.C();
                    return Unit.INSTANCE;
                } finally {
                    database.i();
                    deletePaymentLinksAdapter.h(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Looks up one account by id and returns an AccountInfo with its three child lists, or null
     * when no row matches. The result goes through the Continuation, like the insert and delete
     * methods.
     */
    @Override
    public Object findAccountWithDetails(final String accountId, final Continuation continuation) {
        final String _sql = "select * from account_info where accountId = ?";
        // The 1 passed to A_2.c is the argument count for the single ? in the query.
        final A_2 _statement = h0.A_2.c(_sql, 1);
        // The id is bound before execute is called, so the callable only reads from the statement
        // and never changes its arguments.
        if (accountId == null) {
            _statement.a0(1);
        } else {
            _statement.L(1, accountId);
        }
        // The signal is passed to execute, which in Room links coroutine cancellation to the
        // running query.
        final CancellationSignal _cancellationSignal = b_2.a();
        // false is the inTransaction argument. The parent query and the three child loads run
        // without a surrounding transaction.
        return CoroutinesRoom.execute( database,  false, _cancellationSignal, new Callable<AccountInfo>() {
            @Override
            public AccountInfo call() throws Exception {
                final Cursor _cursor = j0.b_2.c(database, _statement, true, null);
                try {
                    // Columns are found by name, so the order of columns that select * returns
                    // does not have to match any fixed index.
                    final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
                    final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
                    final int _cursorIndexOfRegionAddress = a_2.e(_cursor, "regionAddress");
                    final int _cursorIndexOfStreetAddress = a_2.e(_cursor, "streetAddress");
                    final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
                    final int _cursorIndexOfBalance = a_2.e(_cursor, "balance");
                    final int _cursorIndexOfCountResident = a_2.e(_cursor, "countResident");
                    final int _cursorIndexOfLivingSpace = a_2.e(_cursor, "livingSpace");
                    final int _cursorIndexOfTotalArea = a_2.e(_cursor, "totalArea");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfPayCode = a_2.e(_cursor, "payCode");
                    final int _cursorIndexOfNoPrint = a_2.e(_cursor, "noPrint");
                    final int _cursorIndexOfEmailOn = a_2.e(_cursor, "emailOn");
                    final int _cursorIndexOfInsuarenceCalc = a_2.e(_cursor, "insuarenceCalc");
                    final int _cursorIndexOfInsuarencePayed = a_2.e(_cursor, "insuarencePayed");
                    final int _cursorIndexOfPaymentEnabled = a_2.e(_cursor, "paymentEnabled");
                    final int _cursorIndexOfEHybridEnabled = a_2.e(_cursor, "eHybridEnabled");
                    final int _cursorIndexOfCounterEnabled = a_2.e(_cursor, "counterEnabled");
                    final int _cursorIndexOfCounterMessage = a_2.e(_cursor, "counterMessage");
                    final int _cursorIndexOfMessageForAll = a_2.e(_cursor, "messageForAll");
                    final int _cursorIndexOfMessageForInvoice = a_2.e(_cursor, "messageForInvoice");
                    final int _cursorIndexOfMessageForPayment = a_2.e(_cursor, "messageForPayment");
                    final int _cursorIndexOfEmailOnEnabled = a_2.e(_cursor, "emailOnEnabled");
                    final int _cursorIndexOfNoPrintEnabled = a_2.e(_cursor, "noPrintEnabled");
                    final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
                    final int _cursorIndexOfTenantId = a_2.e(_cursor, "tenantId");
                    final int _cursorIndexOfRequestEnabled = a_2.e(_cursor, "requestEnabled");
                    final int _cursorIndexOfAttachmentEnabled = a_2.e(_cursor, "attachmentEnabled");
                    final int _cursorIndexOfPaymentByCardEnabled = a_2.e(_cursor, "paymentByCardEnabled");
                    final int _cursorIndexOfPaymentBySbolEnabled = a_2.e(_cursor, "paymentBySbolEnabled");
                    final int _cursorIndexOfAdsPhoneNumber = a_2.e(_cursor, "adsPhoneNumber");
                    final int _cursorIndexOfScanCounterEnabled = a_2.e(_cursor, "scanCounterEnabled");
                    final int _cursorIndexOfAttachmentMaxFileSize = a_2.e(_cursor, "attachmentMaxFileSize");
                    final int _cursorIndexOfAttachmentMaxFileCount = a_2.e(_cursor, "attachmentMaxFileCount");
                    final int _cursorIndexOfNotifyMessage = a_2.e(_cursor, "notifyMessage");
                    final int _cursorIndexOfInvoiceLabel = a_2.e(_cursor, "invoiceLabel");
                    final int _cursorIndexOfInvoiceUrl = a_2.e(_cursor, "invoiceUrl");
                    final int _cursorIndexOfInsuarenceEnabled = a_2.e(_cursor, "insuarenceEnabled");
                    final int _cursorIndexOfInsuarenceBySbolEnabled = a_2.e(_cursor, "insuarenceBySbolEnabled");
                    // One map per child table, each keyed by accountId. Each gets an empty list
                    // per parent key before any child row is loaded.
                    final G.a_2<String, ArrayList<PersonDetailData>> _collectionPersons = new G.a_2<String, ArrayList<PersonDetailData>>();
                    final G.a_2<String, ArrayList<AttachmentType>> _collectionFileTypes = new G.a_2<String, ArrayList<AttachmentType>>();
                    final G.a_2<String, ArrayList<PaymentLink>> _collectionPaymentLinks = new G.a_2<String, ArrayList<PaymentLink>>();
                    // First pass over the parent rows only collects keys. The get() check before
                    // put() means two rows with the same accountId share one list, so a key is
                    // never added twice.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfAccountId);
                        if (_collectionPersons.get(_tmpKey) == null) {
                            _collectionPersons.put(_tmpKey, new ArrayList<PersonDetailData>());
                        }
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAccountId);
                        if (_collectionFileTypes.get(_tmpKey_1) == null) {
                            _collectionFileTypes.put(_tmpKey_1, new ArrayList<AttachmentType>());
                        }
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfAccountId);
                        if (_collectionPaymentLinks.get(_tmpKey_2) == null) {
                            _collectionPaymentLinks.put(_tmpKey_2, new ArrayList<PaymentLink>());
                        }
                    }
                    // Rewinds to before the first row so the second pass below starts from the
                    // top. Without it the cursor would already be past the last row.
                    _cursor.moveToPosition(-1);
                    // Children are loaded into the maps before the parent objects are built, so
                    // each lookup further down finds its list already filled.
                    loadPersons(_collectionPersons);
                    loadFileTypes(_collectionFileTypes);
                    loadPaymentLinks(_collectionPaymentLinks);
                    final AccountInfo _result;
                    // Only the first matching row is turned into a result. If several account_info
                    // rows had this accountId, the rest would be ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpAccountId;
                        // Each String column is checked with isNull so a SQL NULL becomes a Java
                        // null and not some other value.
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
                        final String _tmpRegionAddress;
                        if (_cursor.isNull(_cursorIndexOfRegionAddress)) {
                            _tmpRegionAddress = null;
                        } else {
                            _tmpRegionAddress = _cursor.getString(_cursorIndexOfRegionAddress);
                        }
                        final String _tmpStreetAddress;
                        if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
                            _tmpStreetAddress = null;
                        } else {
                            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        // Numeric columns are read with no null check. For a NULL stored value
                        // Android's getDouble and getInt return 0.
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        final int _tmpCountResident;
                        _tmpCountResident = _cursor.getInt(_cursorIndexOfCountResident);
                        final double _tmpLivingSpace;
                        _tmpLivingSpace = _cursor.getDouble(_cursorIndexOfLivingSpace);
                        final double _tmpTotalArea;
                        _tmpTotalArea = _cursor.getDouble(_cursorIndexOfTotalArea);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPayCode;
                        if (_cursor.isNull(_cursorIndexOfPayCode)) {
                            _tmpPayCode = null;
                        } else {
                            _tmpPayCode = _cursor.getString(_cursorIndexOfPayCode);
                        }
                        // Booleans come back from integers by the rule value != 0. For example, 1
                        // reads as true, 0 as false, and a stored 2 would also read as true.
                        final boolean _tmpNoPrint;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNoPrint);
                        _tmpNoPrint = _tmp != 0;
                        final boolean _tmpEmailOn;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEmailOn);
                        _tmpEmailOn = _tmp_1 != 0;
                        final double _tmpInsuarenceCalc;
                        _tmpInsuarenceCalc = _cursor.getDouble(_cursorIndexOfInsuarenceCalc);
                        final boolean _tmpInsuarencePayed;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfInsuarencePayed);
                        _tmpInsuarencePayed = _tmp_2 != 0;
                        final boolean _tmpPaymentEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentEnabled);
                        _tmpPaymentEnabled = _tmp_3 != 0;
                        final boolean _tmpEHybridEnabled;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfEHybridEnabled);
                        _tmpEHybridEnabled = _tmp_4 != 0;
                        final boolean _tmpCounterEnabled;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfCounterEnabled);
                        _tmpCounterEnabled = _tmp_5 != 0;
                        final String _tmpCounterMessage;
                        if (_cursor.isNull(_cursorIndexOfCounterMessage)) {
                            _tmpCounterMessage = null;
                        } else {
                            _tmpCounterMessage = _cursor.getString(_cursorIndexOfCounterMessage);
                        }
                        final String _tmpMessageForAll;
                        if (_cursor.isNull(_cursorIndexOfMessageForAll)) {
                            _tmpMessageForAll = null;
                        } else {
                            _tmpMessageForAll = _cursor.getString(_cursorIndexOfMessageForAll);
                        }
                        final String _tmpMessageForInvoice;
                        if (_cursor.isNull(_cursorIndexOfMessageForInvoice)) {
                            _tmpMessageForInvoice = null;
                        } else {
                            _tmpMessageForInvoice = _cursor.getString(_cursorIndexOfMessageForInvoice);
                        }
                        final String _tmpMessageForPayment;
                        if (_cursor.isNull(_cursorIndexOfMessageForPayment)) {
                            _tmpMessageForPayment = null;
                        } else {
                            _tmpMessageForPayment = _cursor.getString(_cursorIndexOfMessageForPayment);
                        }
                        final boolean _tmpEmailOnEnabled;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfEmailOnEnabled);
                        _tmpEmailOnEnabled = _tmp_6 != 0;
                        final boolean _tmpNoPrintEnabled;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfNoPrintEnabled);
                        _tmpNoPrintEnabled = _tmp_7 != 0;
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpTenantId;
                        if (_cursor.isNull(_cursorIndexOfTenantId)) {
                            _tmpTenantId = null;
                        } else {
                            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                        }
                        final boolean _tmpRequestEnabled;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfRequestEnabled);
                        _tmpRequestEnabled = _tmp_8 != 0;
                        final boolean _tmpAttachmentEnabled;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfAttachmentEnabled);
                        _tmpAttachmentEnabled = _tmp_9 != 0;
                        final boolean _tmpPaymentByCardEnabled;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfPaymentByCardEnabled);
                        _tmpPaymentByCardEnabled = _tmp_10 != 0;
                        final boolean _tmpPaymentBySbolEnabled;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfPaymentBySbolEnabled);
                        _tmpPaymentBySbolEnabled = _tmp_11 != 0;
                        final String _tmpAdsPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfAdsPhoneNumber)) {
                            _tmpAdsPhoneNumber = null;
                        } else {
                            _tmpAdsPhoneNumber = _cursor.getString(_cursorIndexOfAdsPhoneNumber);
                        }
                        final boolean _tmpScanCounterEnabled;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfScanCounterEnabled);
                        _tmpScanCounterEnabled = _tmp_12 != 0;
                        final int _tmpAttachmentMaxFileSize;
                        // The attachment limits come back through getInt, matching the integer
                        // form they were bound in.
                        _tmpAttachmentMaxFileSize = _cursor.getInt(_cursorIndexOfAttachmentMaxFileSize);
                        final int _tmpAttachmentMaxFileCount;
                        _tmpAttachmentMaxFileCount = _cursor.getInt(_cursorIndexOfAttachmentMaxFileCount);
                        final String _tmpNotifyMessage;
                        if (_cursor.isNull(_cursorIndexOfNotifyMessage)) {
                            _tmpNotifyMessage = null;
                        } else {
                            _tmpNotifyMessage = _cursor.getString(_cursorIndexOfNotifyMessage);
                        }
                        final String _tmpInvoiceLabel;
                        if (_cursor.isNull(_cursorIndexOfInvoiceLabel)) {
                            _tmpInvoiceLabel = null;
                        } else {
                            _tmpInvoiceLabel = _cursor.getString(_cursorIndexOfInvoiceLabel);
                        }
                        final String _tmpInvoiceUrl;
                        if (_cursor.isNull(_cursorIndexOfInvoiceUrl)) {
                            _tmpInvoiceUrl = null;
                        } else {
                            _tmpInvoiceUrl = _cursor.getString(_cursorIndexOfInvoiceUrl);
                        }
                        final boolean _tmpInsuarenceEnabled;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfInsuarenceEnabled);
                        _tmpInsuarenceEnabled = _tmp_13 != 0;
                        final boolean _tmpInsuarenceBySbolEnabled;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfInsuarenceBySbolEnabled);
                        _tmpInsuarenceBySbolEnabled = _tmp_14 != 0;
                        // Constructor arguments follow the same 39-column order used in the insert
                        // statement.
                        final AccountInfoData _tmpAccountInfo = new AccountInfoData(_tmpAccountId,_tmpUserId,_tmpRegionAddress,_tmpStreetAddress,_tmpAddress,_tmpBalance,_tmpCountResident,_tmpLivingSpace,_tmpTotalArea,_tmpName,_tmpPayCode,_tmpNoPrint,_tmpEmailOn,_tmpInsuarenceCalc,_tmpInsuarencePayed,_tmpPaymentEnabled,_tmpEHybridEnabled,_tmpCounterEnabled,_tmpCounterMessage,_tmpMessageForAll,_tmpMessageForInvoice,_tmpMessageForPayment,_tmpEmailOnEnabled,_tmpNoPrintEnabled,_tmpEmail,_tmpTenantId,_tmpRequestEnabled,_tmpAttachmentEnabled,_tmpPaymentByCardEnabled,_tmpPaymentBySbolEnabled,_tmpAdsPhoneNumber,_tmpScanCounterEnabled,_tmpAttachmentMaxFileSize,_tmpAttachmentMaxFileCount,_tmpNotifyMessage,_tmpInvoiceLabel,_tmpInvoiceUrl,_tmpInsuarenceEnabled,_tmpInsuarenceBySbolEnabled);
                        // The list is fetched again by accountId from the filled map. If no list
                        // is found an empty one is used, so AccountInfo never receives a null
                        // child list.
                        ArrayList<PersonDetailData> _tmpPersons = _collectionPersons.get(_cursor.getString(_cursorIndexOfAccountId));
                        if (_tmpPersons == null) {
                            _tmpPersons = new ArrayList<PersonDetailData>();
                        }
                        ArrayList<AttachmentType> _tmpFileTypes = _collectionFileTypes.get(_cursor.getString(_cursorIndexOfAccountId));
                        if (_tmpFileTypes == null) {
                            _tmpFileTypes = new ArrayList<AttachmentType>();
                        }
                        ArrayList<PaymentLink> _tmpPaymentLinks = _collectionPaymentLinks.get(_cursor.getString(_cursorIndexOfAccountId));
                        if (_tmpPaymentLinks == null) {
                            _tmpPaymentLinks = new ArrayList<PaymentLink>();
                        }
                        // Combines the account row with its persons, file types and payment links
                        // into one AccountInfo.
                        _result = new AccountInfo(_tmpAccountInfo, _tmpPersons, _tmpFileTypes, _tmpPaymentLinks);
                    } else {
                        // An empty result set gives null, not an exception, so callers must handle
                        // a missing account.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the statement passed to f() in finally, on both
                    // normal return and exception.
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }

    /**
     * Returns a LiveData of every account with its children, recomputed by Room when any of the
     * four listed tables changes.
     */
    @Override
    public LiveData observeAccounts() {
        final String _sql = "select * from account_info";
        // A 0 argument count, because the query has no placeholders. The statement is built once
        // here and shared by every later run of call().
        final A_2 _statement = h0.A_2.c(_sql, 0);
        // All four tables are listed because the result mixes rows from each. A change to persons
        // alone must also trigger a fresh list, or observers would see stale children.
        return database.getInvalidationTracker().createLiveData(new String[] {"persons",
                "fileType",
                "payment_link",
                "account_info"}, false, new Callable<List<AccountInfo>>() {
            // The shared statement is passed to f() only when the callable is finalized, not after
            // each call(), because call() runs again on every change.
            @Override
            protected void finalize() {
                _statement.f();
            }

            @Override
            public List<AccountInfo> call() throws Exception {
                // Each run opens a new cursor over the same statement. Unlike
                // findAccountWithDetails, no cancellation signal is given.
                final Cursor _cursor = j0.b_2.c(database, _statement, true, null);
                try {
                    final int _cursorIndexOfAccountId = a_2.e(_cursor, "accountId");
                    final int _cursorIndexOfUserId = a_2.e(_cursor, "userId");
                    final int _cursorIndexOfRegionAddress = a_2.e(_cursor, "regionAddress");
                    final int _cursorIndexOfStreetAddress = a_2.e(_cursor, "streetAddress");
                    final int _cursorIndexOfAddress = a_2.e(_cursor, "address");
                    final int _cursorIndexOfBalance = a_2.e(_cursor, "balance");
                    final int _cursorIndexOfCountResident = a_2.e(_cursor, "countResident");
                    final int _cursorIndexOfLivingSpace = a_2.e(_cursor, "livingSpace");
                    final int _cursorIndexOfTotalArea = a_2.e(_cursor, "totalArea");
                    final int _cursorIndexOfName = a_2.e(_cursor, "name");
                    final int _cursorIndexOfPayCode = a_2.e(_cursor, "payCode");
                    final int _cursorIndexOfNoPrint = a_2.e(_cursor, "noPrint");
                    final int _cursorIndexOfEmailOn = a_2.e(_cursor, "emailOn");
                    final int _cursorIndexOfInsuarenceCalc = a_2.e(_cursor, "insuarenceCalc");
                    final int _cursorIndexOfInsuarencePayed = a_2.e(_cursor, "insuarencePayed");
                    final int _cursorIndexOfPaymentEnabled = a_2.e(_cursor, "paymentEnabled");
                    final int _cursorIndexOfEHybridEnabled = a_2.e(_cursor, "eHybridEnabled");
                    final int _cursorIndexOfCounterEnabled = a_2.e(_cursor, "counterEnabled");
                    final int _cursorIndexOfCounterMessage = a_2.e(_cursor, "counterMessage");
                    final int _cursorIndexOfMessageForAll = a_2.e(_cursor, "messageForAll");
                    final int _cursorIndexOfMessageForInvoice = a_2.e(_cursor, "messageForInvoice");
                    final int _cursorIndexOfMessageForPayment = a_2.e(_cursor, "messageForPayment");
                    final int _cursorIndexOfEmailOnEnabled = a_2.e(_cursor, "emailOnEnabled");
                    final int _cursorIndexOfNoPrintEnabled = a_2.e(_cursor, "noPrintEnabled");
                    final int _cursorIndexOfEmail = a_2.e(_cursor, "email");
                    final int _cursorIndexOfTenantId = a_2.e(_cursor, "tenantId");
                    final int _cursorIndexOfRequestEnabled = a_2.e(_cursor, "requestEnabled");
                    final int _cursorIndexOfAttachmentEnabled = a_2.e(_cursor, "attachmentEnabled");
                    final int _cursorIndexOfPaymentByCardEnabled = a_2.e(_cursor, "paymentByCardEnabled");
                    final int _cursorIndexOfPaymentBySbolEnabled = a_2.e(_cursor, "paymentBySbolEnabled");
                    final int _cursorIndexOfAdsPhoneNumber = a_2.e(_cursor, "adsPhoneNumber");
                    final int _cursorIndexOfScanCounterEnabled = a_2.e(_cursor, "scanCounterEnabled");
                    final int _cursorIndexOfAttachmentMaxFileSize = a_2.e(_cursor, "attachmentMaxFileSize");
                    final int _cursorIndexOfAttachmentMaxFileCount = a_2.e(_cursor, "attachmentMaxFileCount");
                    final int _cursorIndexOfNotifyMessage = a_2.e(_cursor, "notifyMessage");
                    final int _cursorIndexOfInvoiceLabel = a_2.e(_cursor, "invoiceLabel");
                    final int _cursorIndexOfInvoiceUrl = a_2.e(_cursor, "invoiceUrl");
                    final int _cursorIndexOfInsuarenceEnabled = a_2.e(_cursor, "insuarenceEnabled");
                    final int _cursorIndexOfInsuarenceBySbolEnabled = a_2.e(_cursor, "insuarenceBySbolEnabled");
                    final G.a_2<String, ArrayList<PersonDetailData>> _collectionPersons = new G.a_2<String, ArrayList<PersonDetailData>>();
                    final G.a_2<String, ArrayList<AttachmentType>> _collectionFileTypes = new G.a_2<String, ArrayList<AttachmentType>>();
                    final G.a_2<String, ArrayList<PaymentLink>> _collectionPaymentLinks = new G.a_2<String, ArrayList<PaymentLink>>();
                    // Same key-collection pass as in findAccountWithDetails: one list per distinct
                    // accountId in each of the three maps.
                    while (_cursor.moveToNext()) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfAccountId);
                        if (_collectionPersons.get(_tmpKey) == null) {
                            _collectionPersons.put(_tmpKey, new ArrayList<PersonDetailData>());
                        }
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfAccountId);
                        if (_collectionFileTypes.get(_tmpKey_1) == null) {
                            _collectionFileTypes.put(_tmpKey_1, new ArrayList<AttachmentType>());
                        }
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfAccountId);
                        if (_collectionPaymentLinks.get(_tmpKey_2) == null) {
                            _collectionPaymentLinks.put(_tmpKey_2, new ArrayList<PaymentLink>());
                        }
                    }
                    // Rewinds so the building loop below can walk all the rows again with
                    // moveToNext.
                    _cursor.moveToPosition(-1);
                    loadPersons(_collectionPersons);
                    loadFileTypes(_collectionFileTypes);
                    loadPaymentLinks(_collectionPaymentLinks);
                    // The capacity comes from the row count, so the list never has to grow. Zero
                    // rows give an empty list, not null.
                    final List<AccountInfo> _result = new ArrayList<AccountInfo>(_cursor.getCount());
                    // Unlike the single-row lookup, every parent row becomes an item, in cursor
                    // order.
                    while (_cursor.moveToNext()) {
                        final AccountInfo _item;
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
                        final String _tmpRegionAddress;
                        if (_cursor.isNull(_cursorIndexOfRegionAddress)) {
                            _tmpRegionAddress = null;
                        } else {
                            _tmpRegionAddress = _cursor.getString(_cursorIndexOfRegionAddress);
                        }
                        final String _tmpStreetAddress;
                        if (_cursor.isNull(_cursorIndexOfStreetAddress)) {
                            _tmpStreetAddress = null;
                        } else {
                            _tmpStreetAddress = _cursor.getString(_cursorIndexOfStreetAddress);
                        }
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        }
                        final double _tmpBalance;
                        _tmpBalance = _cursor.getDouble(_cursorIndexOfBalance);
                        final int _tmpCountResident;
                        _tmpCountResident = _cursor.getInt(_cursorIndexOfCountResident);
                        final double _tmpLivingSpace;
                        _tmpLivingSpace = _cursor.getDouble(_cursorIndexOfLivingSpace);
                        final double _tmpTotalArea;
                        _tmpTotalArea = _cursor.getDouble(_cursorIndexOfTotalArea);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpPayCode;
                        if (_cursor.isNull(_cursorIndexOfPayCode)) {
                            _tmpPayCode = null;
                        } else {
                            _tmpPayCode = _cursor.getString(_cursorIndexOfPayCode);
                        }
                        final boolean _tmpNoPrint;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNoPrint);
                        _tmpNoPrint = _tmp != 0;
                        final boolean _tmpEmailOn;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfEmailOn);
                        _tmpEmailOn = _tmp_1 != 0;
                        final double _tmpInsuarenceCalc;
                        _tmpInsuarenceCalc = _cursor.getDouble(_cursorIndexOfInsuarenceCalc);
                        final boolean _tmpInsuarencePayed;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfInsuarencePayed);
                        _tmpInsuarencePayed = _tmp_2 != 0;
                        final boolean _tmpPaymentEnabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfPaymentEnabled);
                        _tmpPaymentEnabled = _tmp_3 != 0;
                        final boolean _tmpEHybridEnabled;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfEHybridEnabled);
                        _tmpEHybridEnabled = _tmp_4 != 0;
                        final boolean _tmpCounterEnabled;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfCounterEnabled);
                        _tmpCounterEnabled = _tmp_5 != 0;
                        final String _tmpCounterMessage;
                        if (_cursor.isNull(_cursorIndexOfCounterMessage)) {
                            _tmpCounterMessage = null;
                        } else {
                            _tmpCounterMessage = _cursor.getString(_cursorIndexOfCounterMessage);
                        }
                        final String _tmpMessageForAll;
                        if (_cursor.isNull(_cursorIndexOfMessageForAll)) {
                            _tmpMessageForAll = null;
                        } else {
                            _tmpMessageForAll = _cursor.getString(_cursorIndexOfMessageForAll);
                        }
                        final String _tmpMessageForInvoice;
                        if (_cursor.isNull(_cursorIndexOfMessageForInvoice)) {
                            _tmpMessageForInvoice = null;
                        } else {
                            _tmpMessageForInvoice = _cursor.getString(_cursorIndexOfMessageForInvoice);
                        }
                        final String _tmpMessageForPayment;
                        if (_cursor.isNull(_cursorIndexOfMessageForPayment)) {
                            _tmpMessageForPayment = null;
                        } else {
                            _tmpMessageForPayment = _cursor.getString(_cursorIndexOfMessageForPayment);
                        }
                        final boolean _tmpEmailOnEnabled;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfEmailOnEnabled);
                        _tmpEmailOnEnabled = _tmp_6 != 0;
                        final boolean _tmpNoPrintEnabled;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfNoPrintEnabled);
                        _tmpNoPrintEnabled = _tmp_7 != 0;
                        final String _tmpEmail;
                        if (_cursor.isNull(_cursorIndexOfEmail)) {
                            _tmpEmail = null;
                        } else {
                            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        }
                        final String _tmpTenantId;
                        if (_cursor.isNull(_cursorIndexOfTenantId)) {
                            _tmpTenantId = null;
                        } else {
                            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
                        }
                        final boolean _tmpRequestEnabled;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(_cursorIndexOfRequestEnabled);
                        _tmpRequestEnabled = _tmp_8 != 0;
                        final boolean _tmpAttachmentEnabled;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfAttachmentEnabled);
                        _tmpAttachmentEnabled = _tmp_9 != 0;
                        final boolean _tmpPaymentByCardEnabled;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfPaymentByCardEnabled);
                        _tmpPaymentByCardEnabled = _tmp_10 != 0;
                        final boolean _tmpPaymentBySbolEnabled;
                        final int _tmp_11;
                        _tmp_11 = _cursor.getInt(_cursorIndexOfPaymentBySbolEnabled);
                        _tmpPaymentBySbolEnabled = _tmp_11 != 0;
                        final String _tmpAdsPhoneNumber;
                        if (_cursor.isNull(_cursorIndexOfAdsPhoneNumber)) {
                            _tmpAdsPhoneNumber = null;
                        } else {
                            _tmpAdsPhoneNumber = _cursor.getString(_cursorIndexOfAdsPhoneNumber);
                        }
                        final boolean _tmpScanCounterEnabled;
                        final int _tmp_12;
                        _tmp_12 = _cursor.getInt(_cursorIndexOfScanCounterEnabled);
                        _tmpScanCounterEnabled = _tmp_12 != 0;
                        final int _tmpAttachmentMaxFileSize;
                        _tmpAttachmentMaxFileSize = _cursor.getInt(_cursorIndexOfAttachmentMaxFileSize);
                        final int _tmpAttachmentMaxFileCount;
                        _tmpAttachmentMaxFileCount = _cursor.getInt(_cursorIndexOfAttachmentMaxFileCount);
                        final String _tmpNotifyMessage;
                        if (_cursor.isNull(_cursorIndexOfNotifyMessage)) {
                            _tmpNotifyMessage = null;
                        } else {
                            _tmpNotifyMessage = _cursor.getString(_cursorIndexOfNotifyMessage);
                        }
                        final String _tmpInvoiceLabel;
                        if (_cursor.isNull(_cursorIndexOfInvoiceLabel)) {
                            _tmpInvoiceLabel = null;
                        } else {
                            _tmpInvoiceLabel = _cursor.getString(_cursorIndexOfInvoiceLabel);
                        }
                        final String _tmpInvoiceUrl;
                        if (_cursor.isNull(_cursorIndexOfInvoiceUrl)) {
                            _tmpInvoiceUrl = null;
                        } else {
                            _tmpInvoiceUrl = _cursor.getString(_cursorIndexOfInvoiceUrl);
                        }
                        final boolean _tmpInsuarenceEnabled;
                        final int _tmp_13;
                        _tmp_13 = _cursor.getInt(_cursorIndexOfInsuarenceEnabled);
                        _tmpInsuarenceEnabled = _tmp_13 != 0;
                        final boolean _tmpInsuarenceBySbolEnabled;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfInsuarenceBySbolEnabled);
                        _tmpInsuarenceBySbolEnabled = _tmp_14 != 0;
                        // Same 39-argument order as the insert statement and
                        // findAccountWithDetails. A change to the column set must be made in all
                        // three places.
                        final AccountInfoData _tmpAccountInfo = new AccountInfoData(_tmpAccountId,_tmpUserId,_tmpRegionAddress,_tmpStreetAddress,_tmpAddress,_tmpBalance,_tmpCountResident,_tmpLivingSpace,_tmpTotalArea,_tmpName,_tmpPayCode,_tmpNoPrint,_tmpEmailOn,_tmpInsuarenceCalc,_tmpInsuarencePayed,_tmpPaymentEnabled,_tmpEHybridEnabled,_tmpCounterEnabled,_tmpCounterMessage,_tmpMessageForAll,_tmpMessageForInvoice,_tmpMessageForPayment,_tmpEmailOnEnabled,_tmpNoPrintEnabled,_tmpEmail,_tmpTenantId,_tmpRequestEnabled,_tmpAttachmentEnabled,_tmpPaymentByCardEnabled,_tmpPaymentBySbolEnabled,_tmpAdsPhoneNumber,_tmpScanCounterEnabled,_tmpAttachmentMaxFileSize,_tmpAttachmentMaxFileCount,_tmpNotifyMessage,_tmpInvoiceLabel,_tmpInvoiceUrl,_tmpInsuarenceEnabled,_tmpInsuarenceBySbolEnabled);
                        // The same empty-list fallback as in findAccountWithDetails applies, so
                        // each item has three non-null lists.
                        ArrayList<PersonDetailData> _tmpPersons = _collectionPersons.get(_cursor.getString(_cursorIndexOfAccountId));
                        if (_tmpPersons == null) {
                            _tmpPersons = new ArrayList<PersonDetailData>();
                        }
                        ArrayList<AttachmentType> _tmpFileTypes = _collectionFileTypes.get(_cursor.getString(_cursorIndexOfAccountId));
                        if (_tmpFileTypes == null) {
                            _tmpFileTypes = new ArrayList<AttachmentType>();
                        }
                        ArrayList<PaymentLink> _tmpPaymentLinks = _collectionPaymentLinks.get(_cursor.getString(_cursorIndexOfAccountId));
                        if (_tmpPaymentLinks == null) {
                            _tmpPaymentLinks = new ArrayList<PaymentLink>();
                        }
                        _item = new AccountInfo(_tmpAccountInfo, _tmpPersons, _tmpFileTypes, _tmpPaymentLinks);
                        // Added in cursor order, so the LiveData list keeps the order in which
                        // SQLite returned the rows.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement is reused by later
                    // runs until finalize.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Fills each list in parentMapParam with the persons rows whose accountId equals that list's
     * key. It changes the lists in place and returns nothing.
     */
    private void loadPersons(final G.a_2<String, ArrayList<PersonDetailData>> parentMapParam) {
        // An empty key set would give an IN () clause with no placeholders, so it returns before
        // building any SQL.
        if (parentMapParam.isEmpty()) {
            return;
        }
        // Keeps every query at 999 bound parameters or fewer, the default limit on host parameters
        // in SQLite. With 2500 keys, this runs three inner calls of 999, 999 and 502 keys.
        if (parentMapParam.size() > 999) {
            // Split large key sets into chunks of 999 and load each chunk separately.
            G.a_2<String, ArrayList<PersonDetailData>> _tmpInnerMap = new G.a_2<String, ArrayList<PersonDetailData>>(999);
            final int _limit = parentMapParam.size();
            int _mapIndex = 0;
            int _frameIndex = 0;
            while (_mapIndex < _limit) {
                // Copies entries one index at a time into the current chunk, counting with
                // _frameIndex.
                _tmpInnerMap.put(parentMapParam.j(_mapIndex), parentMapParam.n(_mapIndex));
                _mapIndex++;
                _frameIndex++;
                // When a chunk reaches 999 entries it is loaded by a recursive call. A new map
                // then starts the next chunk and the counter returns to 0.
                if (_frameIndex == 999) {
                    loadPersons(_tmpInnerMap);
                    _tmpInnerMap = new G.a_2<String, ArrayList<PersonDetailData>>(999);
                    _frameIndex = 0;
                }
            }
            // Loads the last, partial chunk. With exactly 1998 keys the counter is 0 after the
            // loop, so no empty chunk is sent.
            if (_frameIndex > 0) {
                loadPersons(_tmpInnerMap);
            }
            // Returns here because the chunks have already done the work. Falling through would
            // try to bind every key in one oversized query.
            return;
        }
        // The columns are listed in fixed order so the indices 0 to 4 set further down match them.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `accountId`,`userId`,`title`,`name`,`description` FROM `persons` WHERE `accountId` IN (");
        final int _inputSize = parentMapParam.size();
        // Adds one ? per key. For 3 keys the clause ends as IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There are no other parameters, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final A_2 _stmt = h0.A_2.c(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in keySet order starting at position 1, the same count as the
        // placeholders. A null key takes the a0 branch.
        for (String item : parentMapParam.keySet()) {
            if (item == null) {
                _stmt.a0(_argIndex);
            } else {
                _stmt.L(_argIndex, item);
            }
            _argIndex++;
        }
        // Passes false where findAccountWithDetails and observeAccounts pass true.
        final Cursor _cursor = j0.b_2.c(database, _stmt, false, null);
        try {
            // The key column is found by name so each row can be matched to its parent. A -1
            // result ends the load and leaves every list as it was.
            final int _itemKeyIndex = a_2.d(_cursor, "accountId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Fixed indices are used because the explicit SELECT list above sets the column order.
            final int _cursorIndexOfAccountId = 0;
            final int _cursorIndexOfUserId = 1;
            final int _cursorIndexOfTitle = 2;
            final int _cursorIndexOfName = 3;
            final int _cursorIndexOfDescription = 4;
            while (_cursor.moveToNext()) {
                // A row whose accountId has no list in the map gets a null here and is skipped.
                final ArrayList<PersonDetailData> _tmpRelation = parentMapParam.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final PersonDetailData _item;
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
                    final String _tmpDescription;
                    if (_cursor.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null;
                    } else {
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    }
                    _item = new PersonDetailData(_tmpAccountId,_tmpUserId,_tmpTitle,_tmpName,_tmpDescription);
                    // Added to the list stored in the map, so the caller reads these persons later
                    // through the same map.
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            // Closed in finally so the cursor is released on both the early return and any
            // exception while reading.
            _cursor.close();
        }
    }

    /**
     * Same algorithm as loadPersons, including the empty check and the 999-key chunking, but it
     * fills lists of AttachmentType from fileType.
     */
    private void loadFileTypes(final G.a_2<String, ArrayList<AttachmentType>> parentMapParam) {
        if (parentMapParam.isEmpty()) {
            return;
        }
        // The same 999-parameter cap applies. For example, 1000 keys become one chunk of 999 and
        // one of 1.
        if (parentMapParam.size() > 999) {
            // Split large key sets into chunks of 999 and load each chunk separately.
            G.a_2<String, ArrayList<AttachmentType>> _tmpInnerMap = new G.a_2<String, ArrayList<AttachmentType>>(999);
            final int _limit = parentMapParam.size();
            int _mapIndex = 0;
            int _frameIndex = 0;
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(parentMapParam.j(_mapIndex), parentMapParam.n(_mapIndex));
                _mapIndex++;
                _frameIndex++;
                if (_frameIndex == 999) {
                    loadFileTypes(_tmpInnerMap);
                    _tmpInnerMap = new G.a_2<String, ArrayList<AttachmentType>>(999);
                    _frameIndex = 0;
                }
            }
            if (_frameIndex > 0) {
                loadFileTypes(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Three columns in a fixed order, which the indices 0 to 2 below depend on.
        _stringBuilder.append("SELECT `accountId`,`userId`,`typeName` FROM `fileType` WHERE `accountId` IN (");
        final int _inputSize = parentMapParam.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final A_2 _stmt = h0.A_2.c(_sql, _argCount);
        int _argIndex = 1;
        // Binding starts at 1 and follows keySet order, one value per placeholder added above.
        for (String item : parentMapParam.keySet()) {
            if (item == null) {
                _stmt.a0(_argIndex);
            } else {
                _stmt.L(_argIndex, item);
            }
            _argIndex++;
        }
        final Cursor _cursor = j0.b_2.c(database, _stmt, false, null);
        try {
            // A -1 index returns with every file-type list left as it was.
            final int _itemKeyIndex = a_2.d(_cursor, "accountId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfAccountId = 0;
            final int _cursorIndexOfUserId = 1;
            final int _cursorIndexOfTypeName = 2;
            while (_cursor.moveToNext()) {
                // File-type rows for keys absent from this map, or from this chunk, are ignored.
                final ArrayList<AttachmentType> _tmpRelation = parentMapParam.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final AttachmentType _item;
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
                    final String _tmpTypeName;
                    if (_cursor.isNull(_cursorIndexOfTypeName)) {
                        _tmpTypeName = null;
                    } else {
                        _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                    }
                    _item = new AttachmentType(_tmpAccountId,_tmpUserId,_tmpTypeName);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same algorithm as loadPersons, filling PaymentLink lists from payment_link by accountId.
     * These lists end up on AccountInfo.
     */
    private void loadPaymentLinks(final G.a_2<String, ArrayList<PaymentLink>> parentMapParam) {
        if (parentMapParam.isEmpty()) {
            return;
        }
        // Chunks of at most 999 keys each, so no single IN query binds more than 999 values.
        if (parentMapParam.size() > 999) {
            // Split large key sets into chunks of 999 and load each chunk separately.
            G.a_2<String, ArrayList<PaymentLink>> _tmpInnerMap = new G.a_2<String, ArrayList<PaymentLink>>(999);
            final int _limit = parentMapParam.size();
            int _mapIndex = 0;
            int _frameIndex = 0;
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(parentMapParam.j(_mapIndex), parentMapParam.n(_mapIndex));
                _mapIndex++;
                _frameIndex++;
                if (_frameIndex == 999) {
                    loadPaymentLinks(_tmpInnerMap);
                    _tmpInnerMap = new G.a_2<String, ArrayList<PaymentLink>>(999);
                    _frameIndex = 0;
                }
            }
            if (_frameIndex > 0) {
                loadPaymentLinks(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The column order accountId, title, url matches the fixed indices 0 to 2 below and the
        // PaymentLink constructor order.
        _stringBuilder.append("SELECT `accountId`,`title`,`url` FROM `payment_link` WHERE `accountId` IN (");
        final int _inputSize = parentMapParam.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final A_2 _stmt = h0.A_2.c(_sql, _argCount);
        int _argIndex = 1;
        // One bound value per key, with positions counting up from 1 in keySet order.
        for (String item : parentMapParam.keySet()) {
            if (item == null) {
                _stmt.a0(_argIndex);
            } else {
                _stmt.L(_argIndex, item);
            }
            _argIndex++;
        }
        final Cursor _cursor = j0.b_2.c(database, _stmt, false, null);
        try {
            // A -1 index stops the load, leaving each payment-link list as it was.
            final int _itemKeyIndex = a_2.d(_cursor, "accountId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfAccountId = 0;
            final int _cursorIndexOfTitle = 1;
            final int _cursorIndexOfUrl = 2;
            while (_cursor.moveToNext()) {
                // Rows are grouped by their accountId text, so several links for one account all
                // go into one list.
                final ArrayList<PaymentLink> _tmpRelation = parentMapParam.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final PaymentLink _item;
                    final String _tmpAccountId;
                    if (_cursor.isNull(_cursorIndexOfAccountId)) {
                        _tmpAccountId = null;
                    } else {
                        _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                    }
                    final String _tmpTitle;
                    if (_cursor.isNull(_cursorIndexOfTitle)) {
                        _tmpTitle = null;
                    } else {
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                    }
                    final String _tmpUrl;
                    if (_cursor.isNull(_cursorIndexOfUrl)) {
                        _tmpUrl = null;
                    } else {
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    }
                    _item = new PaymentLink(_tmpAccountId,_tmpTitle,_tmpUrl);
                    _tmpRelation.add(_item);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns an empty list: every column here maps to a String, double or int, and booleans go
     * through 1/0 ints.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
}
