/*
 * Defines the Room database subclass that owns seventeen SQLite tables and hands out one lazily
 * created DAO object for each DAO interface it exposes. createOpenHelper wires an anonymous
 * callback object whose methods create the schema, drop it, forward lifecycle events to the
 * registered RoomDatabase.Callback list, and compare each table against a description built from
 * literals. The same seventeen table names appear in the CREATE and DROP statements, the
 * validation in g, createInvalidationTracker and clearAllTables, so adding or renaming a table
 * means editing all of them together. Each DAO getter caches its instance in a volatile field,
 * created under this object's monitor and given this database as its constructor argument.
 * clearAllTables empties every table in one transaction and then checkpoints and compacts the
 * file.
 */
package ru.pelveza.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.account.dao.AccountDao;
import app.account.dao.AccountDao2;
import app.account.dao.AccountDaoImpl;
import app.account.dao.AccountDaoImpl2;
import app.account.dao.CacheVersionDao;
import app.account.dao.CacheVersionRepository;
import app.account.dao.CounterDao;
import app.account.dao.CounterDaoImpl;
import app.account.dao.CounterHistoryDao;
import app.account.dao.CounterHistoryDaoImpl;
import app.account.dao.CounterValueDao;
import app.account.dao.CounterValueDaoImpl;
import app.account.dao.InboxDao;
import app.account.dao.ItemDao;
import app.account.dao.MessageDao;
import app.account.dao.MessageDaoImpl;
import app.account.dao.NotificationDao;
import app.account.dao.NotificationDaoImpl;
import app.account.dao.PaymentDao;
import app.account.dao.PaymentDaoImpl;
import app.account.dao.PushSettingDao;
import app.account.dao.PushSettingDaoImpl;
import app.account.dao.RequestDaoImpl;
import app.account.dao.TenantDao;
import app.account.dao.UserMessageDao;
import app.account.dao.UserMessageRepository;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Holds the AccountDaoImpl built by getAccountDao and stays null until that first call. The
   * field names in this block do not match the types they hold, so go by the getter that assigns
   * each one. volatile lets the unlocked first read in a getter see an instance that another
   * thread fully built and stored inside the lock.
   */
  private volatile AccountDao paymentLinkDao;

  /**
   * Holds the AccountDaoImpl2 built by getAccountDao2.
   */
  private volatile AccountDao2 accountDao;

  /**
   * Holds the CacheVersionDao built by getCacheVersionDao.
   */
  private volatile CacheVersionRepository cacheVersionDao;

  /**
   * Holds the CounterDaoImpl built by getCounterDao.
   */
  private volatile CounterDao counterValueDao;

  /**
   * Holds the CounterHistoryDaoImpl built by getCounterHistoryDao.
   */
  private volatile CounterHistoryDao counterHistoryDao;

  /**
   * Holds the CounterValueDaoImpl built by getCounterValueDao.
   */
  private volatile CounterValueDao messagesDao;

  /**
   * Holds the MessageDaoImpl built by getMessageDao.
   */
  private volatile MessageDao paymentDao;

  /**
   * Holds the PaymentDaoImpl built by getPaymentDao.
   */
  private volatile PaymentDao tenantDao;

  /**
   * Holds the TenantDao built by getItemDao.
   */
  private volatile ItemDao personDao;

  /**
   * Holds the RequestDaoImpl built by getInboxDao.
   */
  private volatile InboxDao fileTypeDao;

  /**
   * Holds the PushSettingDaoImpl built by getPushSettingDao.
   */
  private volatile PushSettingDao requestDao;

  /**
   * Holds the NotificationDaoImpl built by getNotificationDao.
   */
  private volatile NotificationDao counterDao;

  /**
   * Holds the UserMessageDao built by getUserMessageRepository.
   */
  private volatile UserMessageRepository inboxDao;

  @Override
  public List getAutoMigrations(Map autoMigrationSpecsMap) {
    // Wraps a zero-length Migration array, so the result is an empty fixed-size list and no
    // automatic migrations are supplied; the autoMigrationSpecsMap argument is never read.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // A new empty HashSet is returned on every call, so no auto-migration spec classes are
    // required.
    final Set _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap _emptyMap = new HashMap<>(0);
    final HashMap _otherEmptyMap = new HashMap<>(0);
    // The two empty maps register no shadow tables and no views. The varargs list names the
    // seventeen tables whose changes the tracker reports, in the same order as the CREATE
    // statements and clearAllTables; a table left out here would still be written but would not
    // trigger change notifications.
    return new InvalidationTracker(this, _emptyMap, _otherEmptyMap, "account_info", "accounts", "payment_link", "cache_ver", "counter",
        "counter_value", "counter_history_value", "messages", "payment", "tenant", "user_all_message",
        "requests", "persons", "fileType", "request_type", "pushSetting", "notification");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The callback object combines config, an anonymous subclass with seven overrides a through g,
    // and two hash strings. The first hash is the same text that a writes into room_master_table,
    // so the two literals have to be changed together.
    final h0.z_2 _openCallback = new h0.z_2(config, new h0.z_2.b_2(55) {
      @Override
      public void a(l0.g_2 db) {
        // The statements here all use CREATE TABLE IF NOT EXISTS, so in SQLite a statement for a
        // table that already exists does nothing and the sequence can be replayed without error.
        // account_info is keyed by accountId alone, so it holds at most one row per account. Of
        // its 39 columns only notifyMessage, invoiceLabel and invoiceUrl allow NULL.
        db.J("CREATE TABLE IF NOT EXISTS `account_info` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `regionAddress` TEXT NOT NULL, `streetAddress` TEXT NOT NULL, `address` TEXT NOT NULL, `balance` REAL NOT NULL, `countResident` INTEGER NOT NULL, `livingSpace` REAL NOT NULL, `totalArea` REAL NOT NULL, `name` TEXT NOT NULL, `payCode` TEXT NOT NULL, `noPrint` INTEGER NOT NULL, `emailOn` INTEGER NOT NULL, `insuarenceCalc` REAL NOT NULL, `insuarencePayed` INTEGER NOT NULL, `paymentEnabled` INTEGER NOT NULL, `eHybridEnabled` INTEGER NOT NULL, `counterEnabled` INTEGER NOT NULL, `counterMessage` TEXT NOT NULL, `messageForAll` TEXT NOT NULL, `messageForInvoice` TEXT NOT NULL, `messageForPayment` TEXT NOT NULL, `emailOnEnabled` INTEGER NOT NULL, `noPrintEnabled` INTEGER NOT NULL, `email` TEXT NOT NULL, `tenantId` TEXT NOT NULL, `requestEnabled` INTEGER NOT NULL, `attachmentEnabled` INTEGER NOT NULL, `paymentByCardEnabled` INTEGER NOT NULL, `paymentBySbolEnabled` INTEGER NOT NULL, `adsPhoneNumber` TEXT NOT NULL, `scanCounterEnabled` INTEGER NOT NULL, `attachmentMaxFileSize` INTEGER NOT NULL, `attachmentMaxFileCount` INTEGER NOT NULL, `notifyMessage` TEXT, `invoiceLabel` TEXT, `invoiceUrl` TEXT, `insuarenceEnabled` INTEGER NOT NULL, `insuarenceBySbolEnabled` INTEGER NOT NULL, PRIMARY KEY(`accountId`))");
        // The key is the pair (accountId, userId), so one account seen under two different userId
        // values gives two separate rows.
        db.J("CREATE TABLE IF NOT EXISTS `accounts` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `payCode` TEXT NOT NULL, `surname` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`accountId`, `userId`))");
        // Every column is part of the key, so the table holds distinct (accountId, title, url)
        // triples and cannot hold the same triple twice.
        db.J("CREATE TABLE IF NOT EXISTS `payment_link` (`accountId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`accountId`, `title`, `url`))");
        // dateCache is part of the key, so the same accountId and tableName with two different
        // dateCache values are stored as two rows rather than one updated row.
        db.J("CREATE TABLE IF NOT EXISTS `cache_ver` (`accountId` TEXT NOT NULL, `tableName` TEXT NOT NULL, `dateCache` TEXT NOT NULL, PRIMARY KEY(`accountId`, `tableName`, `dateCache`))");
        // The five-column key mixes TEXT and INTEGER columns; rows that differ only in
        // nameCounter, serviceName, orderCounter, message or messageType share one key.
        db.J("CREATE TABLE IF NOT EXISTS `counter` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `aCounterId` INTEGER NOT NULL, `inspectionFd` TEXT NOT NULL, `inspectionTd` TEXT NOT NULL, `nameCounter` TEXT NOT NULL, `numberCounter` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `typeCounter1` INTEGER NOT NULL, `orderCounter` INTEGER NOT NULL, `message` TEXT NOT NULL, `messageType` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `userId`, `numberCounter`, `aCounterId`, `typeCounter1`))");
        // enterValue is the only nullable column in this table; every other column must be given a
        // value on insert.
        db.J("CREATE TABLE IF NOT EXISTS `counter_value` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `aCounterId` INTEGER NOT NULL, `numberCounter` TEXT NOT NULL, `zoneName` TEXT NOT NULL, `typeCounter2` INTEGER NOT NULL, `typeName` TEXT NOT NULL, `zoneCode` INTEGER NOT NULL, `val` REAL NOT NULL, `valDate` TEXT NOT NULL, `enterValue` TEXT, PRIMARY KEY(`accountId`, `numberCounter`, `aCounterId`, `numberCounter`, `zoneCode`))");
        // The key includes the REAL column val together with valDate, so two readings for one
        // counter, user and date count as distinct only when their values differ; rate, typeName
        // and the other columns do not take part.
        db.J("CREATE TABLE IF NOT EXISTS `counter_history_value` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `inspectionFd` TEXT NOT NULL, `inspectionTd` TEXT NOT NULL, `counterName` TEXT NOT NULL, `counterNumber` TEXT NOT NULL, `rate` REAL NOT NULL, `serviceName` TEXT NOT NULL, `typeName` TEXT NOT NULL, `val` REAL NOT NULL, `valDate` TEXT NOT NULL, `zoneName` TEXT NOT NULL, `counterType` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `counterNumber`, `userId`, `val`, `valDate`))");
        // Keyed by accountId alone, so this table holds at most one message row per account,
        // whatever its date or title.
        db.J("CREATE TABLE IF NOT EXISTS `messages` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `messageDate` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, PRIMARY KEY(`accountId`))");
        // The key is (accountId, amount, payDate). For example, two payments of the same amount on
        // the same payDate for one account would share a key, because userId, status and typeName
        // are not part of it.
        db.J("CREATE TABLE IF NOT EXISTS `payment` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `amount` REAL NOT NULL, `status` INTEGER NOT NULL, `payDate` TEXT NOT NULL, `typeName` TEXT NOT NULL, PRIMARY KEY(`accountId`, `amount`, `payDate`))");
        // Both columns form the key, so one tenantId can appear with several different names.
        db.J("CREATE TABLE IF NOT EXISTS `tenant` (`tenantId` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`tenantId`, `name`))");
        // Rows are unique per (accountId, hashMessage) pair; there are no other columns.
        db.J("CREATE TABLE IF NOT EXISTS `user_all_message` (`accountId` TEXT NOT NULL, `hashMessage` TEXT NOT NULL, PRIMARY KEY(`accountId`, `hashMessage`))");
        // subjectId, typeId, subTypeId, createDate and email are nullable here, while the same id
        // columns in request_type are declared NOT NULL.
        db.J("CREATE TABLE IF NOT EXISTS `requests` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `status` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `requestId` TEXT NOT NULL, `subjectId` INTEGER, `subjectName` TEXT NOT NULL, `typeId` INTEGER, `typeName` TEXT NOT NULL, `subTypeId` INTEGER, `subTypeName` TEXT NOT NULL, `statusName` TEXT NOT NULL, `createDate` TEXT, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT, `phoneNumber` TEXT NOT NULL, `text` TEXT NOT NULL, `rating` INTEGER NOT NULL, PRIMARY KEY(`accountId`, `userId`, `requestId`))");
        // Keyed by (accountId, userId, name), so title and description can change without changing
        // which row a person occupies.
        db.J("CREATE TABLE IF NOT EXISTS `persons` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`accountId`, `userId`, `name`))");
        // All three columns form the key, so each account and user holds a set of distinct
        // typeName values.
        db.J("CREATE TABLE IF NOT EXISTS `fileType` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `typeName` TEXT NOT NULL, PRIMARY KEY(`accountId`, `userId`, `typeName`))");
        // No accountId or userId column exists here; rows are keyed by the four id columns alone
        // and isSelect is stored as an INTEGER.
        db.J("CREATE TABLE IF NOT EXISTS `request_type` (`subjectId` INTEGER NOT NULL, `subjectName` TEXT NOT NULL, `typeId` INTEGER NOT NULL, `typeName` TEXT NOT NULL, `subTypeId` INTEGER NOT NULL, `subTypeName` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `isSelect` INTEGER NOT NULL, PRIMARY KEY(`subjectId`, `typeId`, `subTypeId`, `categoryId`))");
        // Keyed by typeId alone, so there is at most one row for each push setting type.
        db.J("CREATE TABLE IF NOT EXISTS `pushSetting` (`typeId` INTEGER NOT NULL, `title` TEXT NOT NULL, `enabled` INTEGER NOT NULL, PRIMARY KEY(`typeId`))");
        // The six-column key includes title and unread, so two rows for the same notifyId can
        // coexist when they differ only in the unread flag; createDate, requestId and categoryId
        // are nullable.
        db.J("CREATE TABLE IF NOT EXISTS `notification` (`accountId` TEXT NOT NULL, `userId` TEXT NOT NULL, `text` TEXT NOT NULL, `createDate` TEXT, `title` TEXT NOT NULL, `typeId` INTEGER NOT NULL, `subText` TEXT NOT NULL, `requestId` TEXT, `notifyId` TEXT NOT NULL, `unread` INTEGER NOT NULL, `categoryId` INTEGER, PRIMARY KEY(`accountId`, `userId`, `typeId`, `notifyId`, `title`, `unread`))");
        // room_master_table is created with the same IF NOT EXISTS guard as the data tables.
        db.J("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row no matter how often a runs; the
        // hash text matches the first string passed with the callback at the end of
        // createOpenHelper.
        db.J("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd0928c93644019f3c45eaeba8573d67c')");
      }

      @Override
      public void b(l0.g_2 db) {
        // b drops the seventeen data tables with IF EXISTS, so a table that is already gone does
        // not raise an error; room_master_table is not in this list and stays in place.
        db.J("DROP TABLE IF EXISTS `account_info`");
        db.J("DROP TABLE IF EXISTS `accounts`");
        db.J("DROP TABLE IF EXISTS `payment_link`");
        db.J("DROP TABLE IF EXISTS `cache_ver`");
        db.J("DROP TABLE IF EXISTS `counter`");
        db.J("DROP TABLE IF EXISTS `counter_value`");
        db.J("DROP TABLE IF EXISTS `counter_history_value`");
        db.J("DROP TABLE IF EXISTS `messages`");
        db.J("DROP TABLE IF EXISTS `payment`");
        db.J("DROP TABLE IF EXISTS `tenant`");
        db.J("DROP TABLE IF EXISTS `user_all_message`");
        db.J("DROP TABLE IF EXISTS `requests`");
        db.J("DROP TABLE IF EXISTS `persons`");
        db.J("DROP TABLE IF EXISTS `fileType`");
        db.J("DROP TABLE IF EXISTS `request_type`");
        db.J("DROP TABLE IF EXISTS `pushSetting`");
        db.J("DROP TABLE IF EXISTS `notification`");
        // All 17 drops run before mCallbacks is consulted, so the tables are gone before any
        // callback runs.
        if (AppDataBase_Impl.this.mCallbacks != null && AppDataBase_Impl.this.mCallbacks.size() > 0) {
          // Each callback receives db.database rather than db itself, in list order.
          for (RoomDatabase.Callback _callback : AppDataBase_Impl.this.mCallbacks) _callback.onDestructiveMigration(db.database);
        }
      }

      @Override
      public void c(l0.g_2 db) {
        // c does nothing but forward onCreate to the registered callbacks; a null or empty
        // mCallbacks skips the loop.
        if (AppDataBase_Impl.this.mCallbacks != null && AppDataBase_Impl.this.mCallbacks.size() > 0) {
          for (RoomDatabase.Callback _callback : AppDataBase_Impl.this.mCallbacks) _callback.onCreate(db.database);
        }
      }

      @Override
      public void d(l0.g_2 db) {
        // The connection is stored in mDatabase before the invalidation tracker starts and before
        // any callback runs.
        AppDataBase_Impl.this.mDatabase = db.database;
        // The tracker is initialised on the same connection that was just stored, so both refer to
        // one object when the onOpen callbacks run.
        AppDataBase_Impl.this.internalInitInvalidationTracker(db.database);
        if (AppDataBase_Impl.this.mCallbacks != null && AppDataBase_Impl.this.mCallbacks.size() > 0) {
          for (RoomDatabase.Callback _callback : AppDataBase_Impl.this.mCallbacks) _callback.onOpen(db.database);
        }
      }

      // e has an empty body, so nothing happens here for this database.
      @Override
      public void e(l0.g_2 db) {
      }

      @Override
      public void f(l0.g_2 db) {
        // f passes db straight to j0.b_2.b and does nothing else.
        j0.b_2.b(db);
      }

      // g checks the seventeen tables one by one, in the CREATE order. For each it builds an
      // expected description from literal column entries and empty foreign-key and index sets,
      // then compares it with what j0.e_2.a returns for db and the table name. The first table
      // that does not match makes g return a failing result with a message, and g returns success
      // only after all seventeen match.
      @Override
      public h0.z_2.c_2 g(
          l0.g_2 db) {
        // The map capacity equals the table's column count, here 39 for account_info, and each key
        // is the column name repeated inside its entry.
        final HashMap<String, j0.e_2.a_2> _columnsAccountInfo = new HashMap<String, j0.e_2.a_2>(39);
        // In every entry the second argument repeats the SQL type from the CREATE statement, and
        // the third is true exactly for NOT NULL columns. The fourth is 0 for columns outside the
        // primary key and otherwise the column's place in the PRIMARY KEY clause; accountId gets 1
        // as this table's only key column.
        _columnsAccountInfo.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsAccountInfo.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("regionAddress", new j0.e_2.a_2("regionAddress", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("streetAddress", new j0.e_2.a_2("streetAddress", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("address", new j0.e_2.a_2("address", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("balance", new j0.e_2.a_2("balance", "REAL", true, 0, null, 1));
        _columnsAccountInfo.put("countResident", new j0.e_2.a_2("countResident", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("livingSpace", new j0.e_2.a_2("livingSpace", "REAL", true, 0, null, 1));
        _columnsAccountInfo.put("totalArea", new j0.e_2.a_2("totalArea", "REAL", true, 0, null, 1));
        _columnsAccountInfo.put("name", new j0.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("payCode", new j0.e_2.a_2("payCode", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("noPrint", new j0.e_2.a_2("noPrint", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("emailOn", new j0.e_2.a_2("emailOn", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("insuarenceCalc", new j0.e_2.a_2("insuarenceCalc", "REAL", true, 0, null, 1));
        _columnsAccountInfo.put("insuarencePayed", new j0.e_2.a_2("insuarencePayed", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("paymentEnabled", new j0.e_2.a_2("paymentEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("eHybridEnabled", new j0.e_2.a_2("eHybridEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("counterEnabled", new j0.e_2.a_2("counterEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("counterMessage", new j0.e_2.a_2("counterMessage", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("messageForAll", new j0.e_2.a_2("messageForAll", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("messageForInvoice", new j0.e_2.a_2("messageForInvoice", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("messageForPayment", new j0.e_2.a_2("messageForPayment", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("emailOnEnabled", new j0.e_2.a_2("emailOnEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("noPrintEnabled", new j0.e_2.a_2("noPrintEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("email", new j0.e_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("tenantId", new j0.e_2.a_2("tenantId", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("requestEnabled", new j0.e_2.a_2("requestEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("attachmentEnabled", new j0.e_2.a_2("attachmentEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("paymentByCardEnabled", new j0.e_2.a_2("paymentByCardEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("paymentBySbolEnabled", new j0.e_2.a_2("paymentBySbolEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("adsPhoneNumber", new j0.e_2.a_2("adsPhoneNumber", "TEXT", true, 0, null, 1));
        _columnsAccountInfo.put("scanCounterEnabled", new j0.e_2.a_2("scanCounterEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("attachmentMaxFileSize", new j0.e_2.a_2("attachmentMaxFileSize", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("attachmentMaxFileCount", new j0.e_2.a_2("attachmentMaxFileCount", "INTEGER", true, 0, null, 1));
        // notifyMessage passes false as the third argument because its CREATE entry is TEXT
        // without NOT NULL; invoiceLabel and invoiceUrl below follow the same rule.
        _columnsAccountInfo.put("notifyMessage", new j0.e_2.a_2("notifyMessage", "TEXT", false, 0, null, 1));
        _columnsAccountInfo.put("invoiceLabel", new j0.e_2.a_2("invoiceLabel", "TEXT", false, 0, null, 1));
        _columnsAccountInfo.put("invoiceUrl", new j0.e_2.a_2("invoiceUrl", "TEXT", false, 0, null, 1));
        _columnsAccountInfo.put("insuarenceEnabled", new j0.e_2.a_2("insuarenceEnabled", "INTEGER", true, 0, null, 1));
        _columnsAccountInfo.put("insuarenceBySbolEnabled", new j0.e_2.a_2("insuarenceBySbolEnabled", "INTEGER", true, 0, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys and no
        // indices; every table below follows the same pattern.
        final HashSet _foreignKeysAccountInfo = new HashSet<>(0);
        final HashSet _indicesAccountInfo = new HashSet<>(0);
        // The expected description is built only from these literals, so any edit to the
        // account_info CREATE statement needs the same edit to the entries above or this
        // comparison will differ.
        final j0.e_2 _infoAccountInfo = new j0.e_2("account_info", _columnsAccountInfo, _foreignKeysAccountInfo, _indicesAccountInfo);
        final j0.e_2 _existingAccountInfo = j0.e_2.a(db, "account_info");
        // A mismatch returns at once, so tables after account_info are not checked and the message
        // names only the first table that differs.
        if (!_infoAccountInfo.equals(_existingAccountInfo)) {
          // The message holds the table name, the entity class name in parentheses, then the
          // expected and found descriptions, each after its own label line.
          return new h0.z_2.c_2(false, "account_info(ru.pelveza.data.entities.db.AccountInfoData).\n"
                  + " Expected:\n" + _infoAccountInfo + "\n"
                  + " Found:\n" + _existingAccountInfo);
        }
        final HashMap<String, j0.e_2.a_2> _columnsAccounts = new HashMap<String, j0.e_2.a_2>(5);
        _columnsAccounts.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        // userId gets 2 because it is the second column in PRIMARY KEY(accountId, userId).
        _columnsAccounts.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 2, null, 1));
        _columnsAccounts.put("payCode", new j0.e_2.a_2("payCode", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("surname", new j0.e_2.a_2("surname", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("address", new j0.e_2.a_2("address", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysAccounts = new HashSet<>(0);
        final HashSet _indicesAccounts = new HashSet<>(0);
        final j0.e_2 _infoAccounts = new j0.e_2("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final j0.e_2 _existingAccounts = j0.e_2.a(db, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new h0.z_2.c_2(false, "accounts(ru.pelveza.data.entities.db.AccountData).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, j0.e_2.a_2> _columnsPaymentLink = new HashMap<String, j0.e_2.a_2>(3);
        _columnsPaymentLink.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsPaymentLink.put("title", new j0.e_2.a_2("title", "TEXT", true, 2, null, 1));
        // All three columns of payment_link are key columns, numbered 1 to 3 in the clause order.
        _columnsPaymentLink.put("url", new j0.e_2.a_2("url", "TEXT", true, 3, null, 1));
        final HashSet _foreignKeysPaymentLink = new HashSet<>(0);
        final HashSet _indicesPaymentLink = new HashSet<>(0);
        final j0.e_2 _infoPaymentLink = new j0.e_2("payment_link", _columnsPaymentLink, _foreignKeysPaymentLink, _indicesPaymentLink);
        final j0.e_2 _existingPaymentLink = j0.e_2.a(db, "payment_link");
        if (!_infoPaymentLink.equals(_existingPaymentLink)) {
          return new h0.z_2.c_2(false, "payment_link(ru.pelveza.domain.entities.PaymentLink).\n"
                  + " Expected:\n" + _infoPaymentLink + "\n"
                  + " Found:\n" + _existingPaymentLink);
        }
        final HashMap<String, j0.e_2.a_2> _columnsCacheVer = new HashMap<String, j0.e_2.a_2>(3);
        _columnsCacheVer.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsCacheVer.put("tableName", new j0.e_2.a_2("tableName", "TEXT", true, 2, null, 1));
        // dateCache is the third key column, matching its place in the cache_ver key clause.
        _columnsCacheVer.put("dateCache", new j0.e_2.a_2("dateCache", "TEXT", true, 3, null, 1));
        final HashSet _foreignKeysCacheVer = new HashSet<>(0);
        final HashSet _indicesCacheVer = new HashSet<>(0);
        final j0.e_2 _infoCacheVer = new j0.e_2("cache_ver", _columnsCacheVer, _foreignKeysCacheVer, _indicesCacheVer);
        final j0.e_2 _existingCacheVer = j0.e_2.a(db, "cache_ver");
        if (!_infoCacheVer.equals(_existingCacheVer)) {
          return new h0.z_2.c_2(false, "cache_ver(ru.pelveza.data.entities.db.CacheVersionData).\n"
                  + " Expected:\n" + _infoCacheVer + "\n"
                  + " Found:\n" + _existingCacheVer);
        }
        final HashMap<String, j0.e_2.a_2> _columnsCounter = new HashMap<String, j0.e_2.a_2>(12);
        _columnsCounter.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsCounter.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 2, null, 1));
        // The key numbers follow the PRIMARY KEY clause, not the column order: numberCounter is
        // third and aCounterId fourth in PRIMARY KEY(accountId, userId, numberCounter, aCounterId,
        // typeCounter1), so aCounterId gets 4 even though it is the third column declared.
        _columnsCounter.put("aCounterId", new j0.e_2.a_2("aCounterId", "INTEGER", true, 4, null, 1));
        _columnsCounter.put("inspectionFd", new j0.e_2.a_2("inspectionFd", "TEXT", true, 0, null, 1));
        _columnsCounter.put("inspectionTd", new j0.e_2.a_2("inspectionTd", "TEXT", true, 0, null, 1));
        _columnsCounter.put("nameCounter", new j0.e_2.a_2("nameCounter", "TEXT", true, 0, null, 1));
        _columnsCounter.put("numberCounter", new j0.e_2.a_2("numberCounter", "TEXT", true, 3, null, 1));
        _columnsCounter.put("serviceName", new j0.e_2.a_2("serviceName", "TEXT", true, 0, null, 1));
        // typeCounter1 closes the five-column key, so it gets 5.
        _columnsCounter.put("typeCounter1", new j0.e_2.a_2("typeCounter1", "INTEGER", true, 5, null, 1));
        _columnsCounter.put("orderCounter", new j0.e_2.a_2("orderCounter", "INTEGER", true, 0, null, 1));
        _columnsCounter.put("message", new j0.e_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsCounter.put("messageType", new j0.e_2.a_2("messageType", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCounter = new HashSet<>(0);
        final HashSet _indicesCounter = new HashSet<>(0);
        final j0.e_2 _infoCounter = new j0.e_2("counter", _columnsCounter, _foreignKeysCounter, _indicesCounter);
        final j0.e_2 _existingCounter = j0.e_2.a(db, "counter");
        if (!_infoCounter.equals(_existingCounter)) {
          return new h0.z_2.c_2(false, "counter(ru.pelveza.data.entities.db.CounterData).\n"
                  + " Expected:\n" + _infoCounter + "\n"
                  + " Found:\n" + _existingCounter);
        }
        final HashMap<String, j0.e_2.a_2> _columnsCounterValue = new HashMap<String, j0.e_2.a_2>(11);
        _columnsCounterValue.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsCounterValue.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsCounterValue.put("aCounterId", new j0.e_2.a_2("aCounterId", "INTEGER", true, 3, null, 1));
        _columnsCounterValue.put("numberCounter", new j0.e_2.a_2("numberCounter", "TEXT", true, 2, null, 1));
        _columnsCounterValue.put("zoneName", new j0.e_2.a_2("zoneName", "TEXT", true, 0, null, 1));
        _columnsCounterValue.put("typeCounter2", new j0.e_2.a_2("typeCounter2", "INTEGER", true, 0, null, 1));
        _columnsCounterValue.put("typeName", new j0.e_2.a_2("typeName", "TEXT", true, 0, null, 1));
        _columnsCounterValue.put("zoneCode", new j0.e_2.a_2("zoneCode", "INTEGER", true, 5, null, 1));
        _columnsCounterValue.put("val", new j0.e_2.a_2("val", "REAL", true, 0, null, 1));
        _columnsCounterValue.put("valDate", new j0.e_2.a_2("valDate", "TEXT", true, 0, null, 1));
        // enterValue is the only entry in this table with false as the third argument, matching
        // its nullable CREATE column.
        _columnsCounterValue.put("enterValue", new j0.e_2.a_2("enterValue", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCounterValue = new HashSet<>(0);
        final HashSet _indicesCounterValue = new HashSet<>(0);
        final j0.e_2 _infoCounterValue = new j0.e_2("counter_value", _columnsCounterValue, _foreignKeysCounterValue, _indicesCounterValue);
        final j0.e_2 _existingCounterValue = j0.e_2.a(db, "counter_value");
        if (!_infoCounterValue.equals(_existingCounterValue)) {
          return new h0.z_2.c_2(false, "counter_value(ru.pelveza.data.entities.db.CounterValueData).\n"
                  + " Expected:\n" + _infoCounterValue + "\n"
                  + " Found:\n" + _existingCounterValue);
        }
        final HashMap<String, j0.e_2.a_2> _columnsCounterHistoryValue = new HashMap<String, j0.e_2.a_2>(13);
        _columnsCounterHistoryValue.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        // userId gets 3 because the history key clause lists accountId, counterNumber, then
        // userId.
        _columnsCounterHistoryValue.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 3, null, 1));
        _columnsCounterHistoryValue.put("inspectionFd", new j0.e_2.a_2("inspectionFd", "TEXT", true, 0, null, 1));
        _columnsCounterHistoryValue.put("inspectionTd", new j0.e_2.a_2("inspectionTd", "TEXT", true, 0, null, 1));
        _columnsCounterHistoryValue.put("counterName", new j0.e_2.a_2("counterName", "TEXT", true, 0, null, 1));
        _columnsCounterHistoryValue.put("counterNumber", new j0.e_2.a_2("counterNumber", "TEXT", true, 2, null, 1));
        _columnsCounterHistoryValue.put("rate", new j0.e_2.a_2("rate", "REAL", true, 0, null, 1));
        _columnsCounterHistoryValue.put("serviceName", new j0.e_2.a_2("serviceName", "TEXT", true, 0, null, 1));
        _columnsCounterHistoryValue.put("typeName", new j0.e_2.a_2("typeName", "TEXT", true, 0, null, 1));
        // val takes part in the key as the fourth column even though it is REAL, and valDate
        // follows as the fifth.
        _columnsCounterHistoryValue.put("val", new j0.e_2.a_2("val", "REAL", true, 4, null, 1));
        _columnsCounterHistoryValue.put("valDate", new j0.e_2.a_2("valDate", "TEXT", true, 5, null, 1));
        _columnsCounterHistoryValue.put("zoneName", new j0.e_2.a_2("zoneName", "TEXT", true, 0, null, 1));
        _columnsCounterHistoryValue.put("counterType", new j0.e_2.a_2("counterType", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCounterHistoryValue = new HashSet<>(0);
        final HashSet _indicesCounterHistoryValue = new HashSet<>(0);
        final j0.e_2 _infoCounterHistoryValue = new j0.e_2("counter_history_value", _columnsCounterHistoryValue, _foreignKeysCounterHistoryValue, _indicesCounterHistoryValue);
        final j0.e_2 _existingCounterHistoryValue = j0.e_2.a(db, "counter_history_value");
        if (!_infoCounterHistoryValue.equals(_existingCounterHistoryValue)) {
          return new h0.z_2.c_2(false, "counter_history_value(ru.pelveza.data.entities.db.CounterHistoryValueData).\n"
                  + " Expected:\n" + _infoCounterHistoryValue + "\n"
                  + " Found:\n" + _existingCounterHistoryValue);
        }
        final HashMap<String, j0.e_2.a_2> _columnsMessages = new HashMap<String, j0.e_2.a_2>(5);
        _columnsMessages.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        // userId is not a key column in messages, so its fourth argument is 0.
        _columnsMessages.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("messageDate", new j0.e_2.a_2("messageDate", "TEXT", true, 0, null, 1));
        _columnsMessages.put("title", new j0.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsMessages.put("body", new j0.e_2.a_2("body", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysMessages = new HashSet<>(0);
        final HashSet _indicesMessages = new HashSet<>(0);
        final j0.e_2 _infoMessages = new j0.e_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final j0.e_2 _existingMessages = j0.e_2.a(db, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          return new h0.z_2.c_2(false, "messages(ru.pelveza.data.entities.db.MessagesData).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        final HashMap<String, j0.e_2.a_2> _columnsPayment = new HashMap<String, j0.e_2.a_2>(6);
        _columnsPayment.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsPayment.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 0, null, 1));
        // amount is the second key column after accountId, and payDate below is the third.
        _columnsPayment.put("amount", new j0.e_2.a_2("amount", "REAL", true, 2, null, 1));
        _columnsPayment.put("status", new j0.e_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsPayment.put("payDate", new j0.e_2.a_2("payDate", "TEXT", true, 3, null, 1));
        _columnsPayment.put("typeName", new j0.e_2.a_2("typeName", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPayment = new HashSet<>(0);
        final HashSet _indicesPayment = new HashSet<>(0);
        final j0.e_2 _infoPayment = new j0.e_2("payment", _columnsPayment, _foreignKeysPayment, _indicesPayment);
        final j0.e_2 _existingPayment = j0.e_2.a(db, "payment");
        if (!_infoPayment.equals(_existingPayment)) {
          return new h0.z_2.c_2(false, "payment(ru.pelveza.data.entities.db.PaymentData).\n"
                  + " Expected:\n" + _infoPayment + "\n"
                  + " Found:\n" + _existingPayment);
        }
        final HashMap<String, j0.e_2.a_2> _columnsTenant = new HashMap<String, j0.e_2.a_2>(2);
        _columnsTenant.put("tenantId", new j0.e_2.a_2("tenantId", "TEXT", true, 1, null, 1));
        // name gets 2 as the second half of the tenant key.
        _columnsTenant.put("name", new j0.e_2.a_2("name", "TEXT", true, 2, null, 1));
        final HashSet _foreignKeysTenant = new HashSet<>(0);
        final HashSet _indicesTenant = new HashSet<>(0);
        final j0.e_2 _infoTenant = new j0.e_2("tenant", _columnsTenant, _foreignKeysTenant, _indicesTenant);
        final j0.e_2 _existingTenant = j0.e_2.a(db, "tenant");
        if (!_infoTenant.equals(_existingTenant)) {
          return new h0.z_2.c_2(false, "tenant(ru.pelveza.data.entities.db.TenantData).\n"
                  + " Expected:\n" + _infoTenant + "\n"
                  + " Found:\n" + _existingTenant);
        }
        final HashMap<String, j0.e_2.a_2> _columnsUserAllMessage = new HashMap<String, j0.e_2.a_2>(2);
        _columnsUserAllMessage.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        // hashMessage completes the two-column key of user_all_message.
        _columnsUserAllMessage.put("hashMessage", new j0.e_2.a_2("hashMessage", "TEXT", true, 2, null, 1));
        final HashSet _foreignKeysUserAllMessage = new HashSet<>(0);
        final HashSet _indicesUserAllMessage = new HashSet<>(0);
        final j0.e_2 _infoUserAllMessage = new j0.e_2("user_all_message", _columnsUserAllMessage, _foreignKeysUserAllMessage, _indicesUserAllMessage);
        final j0.e_2 _existingUserAllMessage = j0.e_2.a(db, "user_all_message");
        if (!_infoUserAllMessage.equals(_existingUserAllMessage)) {
          return new h0.z_2.c_2(false, "user_all_message(ru.pelveza.data.entities.db.UserAllMessageData).\n"
                  + " Expected:\n" + _infoUserAllMessage + "\n"
                  + " Found:\n" + _existingUserAllMessage);
        }
        final HashMap<String, j0.e_2.a_2> _columnsRequests = new HashMap<String, j0.e_2.a_2>(19);
        _columnsRequests.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsRequests.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 2, null, 1));
        _columnsRequests.put("status", new j0.e_2.a_2("status", "INTEGER", true, 0, null, 1));
        _columnsRequests.put("categoryId", new j0.e_2.a_2("categoryId", "INTEGER", true, 0, null, 1));
        _columnsRequests.put("requestId", new j0.e_2.a_2("requestId", "TEXT", true, 3, null, 1));
        // subjectId, typeId and subTypeId pass false as the third argument because they are
        // nullable in requests, while the name columns beside them are required.
        _columnsRequests.put("subjectId", new j0.e_2.a_2("subjectId", "INTEGER", false, 0, null, 1));
        _columnsRequests.put("subjectName", new j0.e_2.a_2("subjectName", "TEXT", true, 0, null, 1));
        _columnsRequests.put("typeId", new j0.e_2.a_2("typeId", "INTEGER", false, 0, null, 1));
        _columnsRequests.put("typeName", new j0.e_2.a_2("typeName", "TEXT", true, 0, null, 1));
        _columnsRequests.put("subTypeId", new j0.e_2.a_2("subTypeId", "INTEGER", false, 0, null, 1));
        _columnsRequests.put("subTypeName", new j0.e_2.a_2("subTypeName", "TEXT", true, 0, null, 1));
        _columnsRequests.put("statusName", new j0.e_2.a_2("statusName", "TEXT", true, 0, null, 1));
        // createDate and, below, email are the nullable TEXT columns of requests.
        _columnsRequests.put("createDate", new j0.e_2.a_2("createDate", "TEXT", false, 0, null, 1));
        _columnsRequests.put("title", new j0.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsRequests.put("name", new j0.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsRequests.put("email", new j0.e_2.a_2("email", "TEXT", false, 0, null, 1));
        _columnsRequests.put("phoneNumber", new j0.e_2.a_2("phoneNumber", "TEXT", true, 0, null, 1));
        _columnsRequests.put("text", new j0.e_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsRequests.put("rating", new j0.e_2.a_2("rating", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRequests = new HashSet<>(0);
        final HashSet _indicesRequests = new HashSet<>(0);
        final j0.e_2 _infoRequests = new j0.e_2("requests", _columnsRequests, _foreignKeysRequests, _indicesRequests);
        final j0.e_2 _existingRequests = j0.e_2.a(db, "requests");
        if (!_infoRequests.equals(_existingRequests)) {
          return new h0.z_2.c_2(false, "requests(ru.pelveza.data.entities.db.RequestData).\n"
                  + " Expected:\n" + _infoRequests + "\n"
                  + " Found:\n" + _existingRequests);
        }
        final HashMap<String, j0.e_2.a_2> _columnsPersons = new HashMap<String, j0.e_2.a_2>(5);
        _columnsPersons.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsPersons.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 2, null, 1));
        _columnsPersons.put("title", new j0.e_2.a_2("title", "TEXT", true, 0, null, 1));
        // name gets 3, so persons is keyed by account, user and name, while title and description
        // are plain columns.
        _columnsPersons.put("name", new j0.e_2.a_2("name", "TEXT", true, 3, null, 1));
        _columnsPersons.put("description", new j0.e_2.a_2("description", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysPersons = new HashSet<>(0);
        final HashSet _indicesPersons = new HashSet<>(0);
        final j0.e_2 _infoPersons = new j0.e_2("persons", _columnsPersons, _foreignKeysPersons, _indicesPersons);
        final j0.e_2 _existingPersons = j0.e_2.a(db, "persons");
        if (!_infoPersons.equals(_existingPersons)) {
          return new h0.z_2.c_2(false, "persons(ru.pelveza.data.entities.db.PersonDetailData).\n"
                  + " Expected:\n" + _infoPersons + "\n"
                  + " Found:\n" + _existingPersons);
        }
        final HashMap<String, j0.e_2.a_2> _columnsFileType = new HashMap<String, j0.e_2.a_2>(3);
        _columnsFileType.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsFileType.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 2, null, 1));
        // typeName is the third key column of fileType, completing a key that covers every column.
        _columnsFileType.put("typeName", new j0.e_2.a_2("typeName", "TEXT", true, 3, null, 1));
        final HashSet _foreignKeysFileType = new HashSet<>(0);
        final HashSet _indicesFileType = new HashSet<>(0);
        final j0.e_2 _infoFileType = new j0.e_2("fileType", _columnsFileType, _foreignKeysFileType, _indicesFileType);
        final j0.e_2 _existingFileType = j0.e_2.a(db, "fileType");
        if (!_infoFileType.equals(_existingFileType)) {
          return new h0.z_2.c_2(false, "fileType(ru.pelveza.data.entities.db.AttachmentFileTypeData).\n"
                  + " Expected:\n" + _infoFileType + "\n"
                  + " Found:\n" + _existingFileType);
        }
        final HashMap<String, j0.e_2.a_2> _columnsRequestType = new HashMap<String, j0.e_2.a_2>(8);
        // The four request_type id columns are numbered 1 to 4 in the order subjectId, typeId,
        // subTypeId, categoryId, and all four are NOT NULL here.
        _columnsRequestType.put("subjectId", new j0.e_2.a_2("subjectId", "INTEGER", true, 1, null, 1));
        _columnsRequestType.put("subjectName", new j0.e_2.a_2("subjectName", "TEXT", true, 0, null, 1));
        _columnsRequestType.put("typeId", new j0.e_2.a_2("typeId", "INTEGER", true, 2, null, 1));
        _columnsRequestType.put("typeName", new j0.e_2.a_2("typeName", "TEXT", true, 0, null, 1));
        _columnsRequestType.put("subTypeId", new j0.e_2.a_2("subTypeId", "INTEGER", true, 3, null, 1));
        _columnsRequestType.put("subTypeName", new j0.e_2.a_2("subTypeName", "TEXT", true, 0, null, 1));
        _columnsRequestType.put("categoryId", new j0.e_2.a_2("categoryId", "INTEGER", true, 4, null, 1));
        _columnsRequestType.put("isSelect", new j0.e_2.a_2("isSelect", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRequestType = new HashSet<>(0);
        final HashSet _indicesRequestType = new HashSet<>(0);
        final j0.e_2 _infoRequestType = new j0.e_2("request_type", _columnsRequestType, _foreignKeysRequestType, _indicesRequestType);
        final j0.e_2 _existingRequestType = j0.e_2.a(db, "request_type");
        if (!_infoRequestType.equals(_existingRequestType)) {
          return new h0.z_2.c_2(false, "request_type(ru.pelveza.data.entities.db.RequestTypeData).\n"
                  + " Expected:\n" + _infoRequestType + "\n"
                  + " Found:\n" + _existingRequestType);
        }
        final HashMap<String, j0.e_2.a_2> _columnsPushSetting = new HashMap<String, j0.e_2.a_2>(3);
        // typeId is the sole key column of pushSetting.
        _columnsPushSetting.put("typeId", new j0.e_2.a_2("typeId", "INTEGER", true, 1, null, 1));
        _columnsPushSetting.put("title", new j0.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPushSetting.put("enabled", new j0.e_2.a_2("enabled", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPushSetting = new HashSet<>(0);
        final HashSet _indicesPushSetting = new HashSet<>(0);
        final j0.e_2 _infoPushSetting = new j0.e_2("pushSetting", _columnsPushSetting, _foreignKeysPushSetting, _indicesPushSetting);
        final j0.e_2 _existingPushSetting = j0.e_2.a(db, "pushSetting");
        if (!_infoPushSetting.equals(_existingPushSetting)) {
          return new h0.z_2.c_2(false, "pushSetting(ru.pelveza.data.entities.db.PushSettingData).\n"
                  + " Expected:\n" + _infoPushSetting + "\n"
                  + " Found:\n" + _existingPushSetting);
        }
        final HashMap<String, j0.e_2.a_2> _columnsNotification = new HashMap<String, j0.e_2.a_2>(11);
        _columnsNotification.put("accountId", new j0.e_2.a_2("accountId", "TEXT", true, 1, null, 1));
        _columnsNotification.put("userId", new j0.e_2.a_2("userId", "TEXT", true, 2, null, 1));
        _columnsNotification.put("text", new j0.e_2.a_2("text", "TEXT", true, 0, null, 1));
        _columnsNotification.put("createDate", new j0.e_2.a_2("createDate", "TEXT", false, 0, null, 1));
        // title is the fifth key column even though it is declared after text and createDate;
        // typeId is third and notifyId fourth.
        _columnsNotification.put("title", new j0.e_2.a_2("title", "TEXT", true, 5, null, 1));
        _columnsNotification.put("typeId", new j0.e_2.a_2("typeId", "INTEGER", true, 3, null, 1));
        _columnsNotification.put("subText", new j0.e_2.a_2("subText", "TEXT", true, 0, null, 1));
        _columnsNotification.put("requestId", new j0.e_2.a_2("requestId", "TEXT", false, 0, null, 1));
        _columnsNotification.put("notifyId", new j0.e_2.a_2("notifyId", "TEXT", true, 4, null, 1));
        // unread closes the six-column key as number 6, so changing it gives a different key.
        _columnsNotification.put("unread", new j0.e_2.a_2("unread", "INTEGER", true, 6, null, 1));
        // categoryId is nullable and not part of the key.
        _columnsNotification.put("categoryId", new j0.e_2.a_2("categoryId", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysNotification = new HashSet<>(0);
        final HashSet _indicesNotification = new HashSet<>(0);
        final j0.e_2 _infoNotification = new j0.e_2("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final j0.e_2 _existingNotification = j0.e_2.a(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new h0.z_2.c_2(false, "notification(ru.pelveza.data.entities.db.NotifyItemData).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Reached only after every table has matched, so the result carries true and no message.
        return new h0.z_2.c_2(true, null);
      }
    }, "d0928c93644019f3c45eaeba8573d67c", "bce3753049b61b0b91e7db991851339e");
    // The configuration takes the context and database name from config and attaches the callback
    // built above.
    final SupportSQLiteOpenHelper.Configuration _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the factory supplied in config and is returned as built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_builder);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the list that a static method on its implementing class returns.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The key is always the interface type that a getter returns, and the value comes from the
    // concrete class that getter creates, e.g. AccountDao2 is paired with AccountDaoImpl2.
    _typeConvertersMap.put(AccountDao2.class, AccountDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, AccountDaoImpl.requiredConverters());
    _typeConvertersMap.put(CacheVersionRepository.class, CacheVersionDao.requiredConverters());
    _typeConvertersMap.put(CounterDao.class, CounterDaoImpl.emptyCounters());
    _typeConvertersMap.put(CounterHistoryDao.class, CounterHistoryDaoImpl.emptyCounterHistory());
    _typeConvertersMap.put(CounterValueDao.class, CounterValueDaoImpl.emptyCounterValues());
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.emptyMessages());
    _typeConvertersMap.put(PaymentDao.class, PaymentDaoImpl.emptyPayments());
    // ItemDao is paired with TenantDao, and UserMessageRepository with UserMessageDao, because
    // those are the classes getItemDao and getUserMessageRepository create.
    _typeConvertersMap.put(ItemDao.class, TenantDao.requiredConverters());
    _typeConvertersMap.put(UserMessageRepository.class, UserMessageDao.requiredConverters());
    // InboxDao is paired with RequestDaoImpl because getInboxDao creates a RequestDaoImpl.
    _typeConvertersMap.put(InboxDao.class, RequestDaoImpl.getEmptyList());
    _typeConvertersMap.put(PushSettingDao.class, PushSettingDaoImpl.emptyPushSettings());
    // NotificationDao, like the others, is paired with the class its getter builds,
    // NotificationDaoImpl.
    _typeConvertersMap.put(NotificationDao.class, NotificationDaoImpl.emptyNotifications());
    return _typeConvertersMap;
  }

  /**
   * Each getter below uses the same double-checked creation. An unlocked read of the volatile
   * field returns an existing instance at once. Otherwise the getter locks this object, checks the
   * field again so that two racing threads create only one instance, creates the DAO with this
   * database as its argument, and returns it.
   */
  @Override
  public AccountDao getAccountDao() {
    // Fast path: once the field is set, later calls return it without taking the lock.
    if (paymentLinkDao != null) {
      return paymentLinkDao;
    } else {
      // All getters lock the same monitor, this database object, so first-time creation of
      // different DAOs is serialised.
      synchronized(this) {
        // The second check is what stops a thread that waited on the lock from replacing an
        // instance another thread has already stored.
        if(paymentLinkDao == null) {
          paymentLinkDao = new AccountDaoImpl(this);
        }
        return paymentLinkDao;
      }
    }
  }

  @Override
  public InboxDao getInboxDao() {
    if (fileTypeDao != null) {
      return fileTypeDao;
    } else {
      synchronized(this) {
        if(fileTypeDao == null) {
          // The InboxDao instance is a RequestDaoImpl, stored in the field named fileTypeDao.
          fileTypeDao = new RequestDaoImpl(this);
        }
        return fileTypeDao;
      }
    }
  }

  @Override
  public PushSettingDao getPushSettingDao() {
    if (requestDao != null) {
      return requestDao;
    } else {
      synchronized(this) {
        if(requestDao == null) {
          // The PushSettingDao instance is a PushSettingDaoImpl, stored in the field named
          // requestDao.
          requestDao = new PushSettingDaoImpl(this);
        }
        return requestDao;
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    if (counterDao != null) {
      return counterDao;
    } else {
      synchronized(this) {
        if(counterDao == null) {
          // The NotificationDao instance is a NotificationDaoImpl, stored in the field named
          // counterDao.
          counterDao = new NotificationDaoImpl(this);
        }
        return counterDao;
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    if (paymentDao != null) {
      return paymentDao;
    } else {
      synchronized(this) {
        if(paymentDao == null) {
          // The MessageDao instance is a MessageDaoImpl, stored in the field named paymentDao.
          paymentDao = new MessageDaoImpl(this);
        }
        return paymentDao;
      }
    }
  }

  @Override
  public PaymentDao getPaymentDao() {
    if (tenantDao != null) {
      return tenantDao;
    } else {
      synchronized(this) {
        if(tenantDao == null) {
          // The PaymentDao instance is a PaymentDaoImpl, stored in the field named tenantDao.
          tenantDao = new PaymentDaoImpl(this);
        }
        return tenantDao;
      }
    }
  }

  @Override
  public CacheVersionRepository getCacheVersionDao() {
    if (cacheVersionDao != null) {
      return cacheVersionDao;
    } else {
      synchronized(this) {
        if(cacheVersionDao == null) {
          // CacheVersionDao is the class created for the CacheVersionRepository interface.
          cacheVersionDao = new CacheVersionDao(this);
        }
        return cacheVersionDao;
      }
    }
  }

  @Override
  public ItemDao getItemDao() {
    if (personDao != null) {
      return personDao;
    } else {
      synchronized(this) {
        if(personDao == null) {
          // The ItemDao instance is a TenantDao, stored in the field named personDao.
          personDao = new TenantDao(this);
        }
        return personDao;
      }
    }
  }

  @Override
  public CounterDao getCounterDao() {
    if (counterValueDao != null) {
      return counterValueDao;
    } else {
      synchronized(this) {
        if(counterValueDao == null) {
          // The CounterDao instance is a CounterDaoImpl, stored in the field named
          // counterValueDao.
          counterValueDao = new CounterDaoImpl(this);
        }
        return counterValueDao;
      }
    }
  }

  @Override
  public CounterHistoryDao getCounterHistoryDao() {
    if (counterHistoryDao != null) {
      return counterHistoryDao;
    } else {
      synchronized(this) {
        if(counterHistoryDao == null) {
          counterHistoryDao = new CounterHistoryDaoImpl(this);
        }
        return counterHistoryDao;
      }
    }
  }

  @Override
  public CounterValueDao getCounterValueDao() {
    if (messagesDao != null) {
      return messagesDao;
    } else {
      synchronized(this) {
        if(messagesDao == null) {
          // The CounterValueDao instance is a CounterValueDaoImpl, stored in the field named
          // messagesDao.
          messagesDao = new CounterValueDaoImpl(this);
        }
        return messagesDao;
      }
    }
  }

  @Override
  public AccountDao2 getAccountDao2() {
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          // The AccountDao2 instance is an AccountDaoImpl2, stored in the field named accountDao.
          accountDao = new AccountDaoImpl2(this);
        }
        return accountDao;
      }
    }
  }

  /**
   * Same creation pattern. The UserMessageRepository instance is built as a UserMessageDao.
   */
  @Override
  public UserMessageRepository getUserMessageRepository() {
    if (inboxDao != null) {
      return inboxDao;
    } else {
      synchronized(this) {
        if(inboxDao == null) {
          // The new instance is stored in the field named inboxDao, although its type is
          // UserMessageRepository.
          inboxDao = new UserMessageDao(this);
        }
        return inboxDao;
      }
    }
  }

  /**
   * Deletes every row from the seventeen data tables but keeps the tables and room_master_table,
   * then checkpoints the write-ahead log and compacts the file when no transaction is still open.
   */
  @Override
  public void clearAllTables() {
    // The main-thread check comes first, so a call from the main thread fails before the database
    // is opened for writing.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or, when a DELETE
      // throws, setTransactionSuccessful is skipped and endTransaction rolls the deletes back.
      super.beginTransaction();
      // The order of the deletes does not matter for constraints, since no table declares a
      // foreign key.
      for (String _table : new String[] {"account_info", "accounts", "payment_link", "cache_ver", "counter",
          "counter_value", "counter_history_value", "messages", "payment", "tenant", "user_all_message",
          "requests", "persons", "fileType", "request_type", "pushSetting", "notification"}) {
        // DELETE FROM with no WHERE clause removes all rows; the name is quoted with backticks, as
        // in the CREATE statements.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is always closed whether the deletes
      // succeeded or threw.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main database file; the cursor
      // returned by query is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller already had an outer transaction
      // open, the connection is still in a transaction after endTransaction, so VACUUM is skipped
      // and the file is not compacted on that call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
