/*
 * Implements AppApi over one Room database by forwarding each call to a DAO taken from it. Reads
 * hand back the DAO's LiveData as is, with no mapping or copying here. Most writes switch to
 * Dispatchers.IO, run one or more DAO calls, and report ApiResult.Success(true) or an
 * ApiResult.Failure holding the exception and its text. Replacements that clear rows before
 * inserting new ones run inside database.withTransaction, so a failed insert undoes the clear. No
 * call here depends on another having run first.
 */
package app.api2

import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import app.account.AccountData
import app.account.Counter
import app.account.CounterHistoryValueData
import app.account.PaymentData
import app.account.PushSettingData
import app.account.RequestData
import app.account.RequestTypeData
import app.account.TenantData
import app.account.UserAllMessageData
import app.account.dao.AccountDao
import app.account.dao.AccountDao2
import app.account.dao.CacheVersionRepository
import app.account.dao.CounterDao
import app.account.dao.CounterHistoryDao
import app.account.dao.CounterValueDao
import app.account.dao.InboxDao
import app.account.dao.ItemDao
import app.account.dao.MessageDao
import app.account.dao.NotificationDao
import app.account.dao.PaymentDao
import app.account.dao.PushSettingDao
import app.account.dao.UserMessageRepository
import app.network3.AppApi
import app.payment.AccountInfo
import app.result.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.data.db.AppDataBase

/**
 * The database is supplied by the caller and never closed by this class, and every DAO below comes
 * from that one instance.
 */
class AppRepositoryImpl(
    private val database: AppDataBase
) : AppApi {

    /**
     * Each DAO is fetched from the database on first use and then kept; lazy's default
     * synchronized mode gives concurrent first callers the same instance.
     */
    private val accountDao: AccountDao by lazy { database.accountDao }
    private val sessionDao: AccountDao2 by lazy { database.accountDao2 }
    private val cardDao: CacheVersionRepository by lazy { database.cacheVersionDao }
    private val transferDao: CounterDao by lazy { database.counterDao }
    private val categoryDao: CounterHistoryDao by lazy { database.counterHistoryDao }
    private val counterValueDao: CounterValueDao by lazy { database.counterValueDao }
    private val messageDao: MessageDao by lazy { database.messageDao }
    private val notificationDao: NotificationDao by lazy { database.notificationDao }
    private val balanceDao: PaymentDao by lazy { database.paymentDao }
    private val historyDao: PushSettingDao by lazy { database.pushSettingDao }
    private val limitDao: ItemDao by lazy { database.itemDao }
    private val statusDao: UserMessageRepository by lazy { database.userMessageRepository }
    private val settingsDao: InboxDao by lazy { database.inboxDao }

    /**
     * Returns the DAO's LiveData of accounts for userId, with no filtering or mapping done here.
     */
    override fun getSummary(userId: String): LiveData<List<AccountData>> {
        return accountDao.getAccountsByUser(userId)
    }

    /**
     * Replaces the whole accounts table with the given list; an empty list leaves the table empty
     * and still yields Success(true).
     */
    override suspend fun updateAll(accounts: List<AccountData>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                // deleteAll and insertAll share one transaction, so if the insert throws, the
                // deleted rows come back and the catch below returns Failure.
                database.withTransaction {
                    accountDao.deleteAll()
                    accountDao.insertAll(accounts)
                }
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            // Cancellation is rethrown; any other Throwable becomes ApiResult.Error instead of
            // reaching the caller. When the exception has no message, toString() is used so the
            // error text is never null.
            if (e is CancellationException) throw e
            // Catching Throwable means Errors such as OutOfMemoryError are also turned into a
            // Failure rather than thrown.
            ApiResult.Failure(e, e.message ?: e.toString())
        }

    /**
     * Clears every account row and inserts nothing; it is a single DAO call, so no transaction
     * wraps it.
     */
    override suspend fun loadAll(): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                accountDao.deleteAll()
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }

    /**
     * Looks up the AccountInfo for token on the IO dispatcher; unlike the writers, exceptions
     * reach the caller unwrapped, and a null from the DAO is returned as null.
     */
    override suspend fun updateByName(token: String): AccountInfo? {
        return withContext(Dispatchers.IO) {
            sessionDao.findAccountWithDetails(token)
        }
    }

    override fun getTotal(accountId: String): LiveData<List<Counter>> {
        return transferDao.observeTransfers(accountId)
    }

    /**
     * Replaces all counters and all counter values with those carried by transfers, inside one
     * transaction.
     */
    override suspend fun deleteAll(transfers: List<Counter>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                database.withTransaction {
                    // Both tables are cleared before either insert, so values of counters that are
                    // absent from transfers do not survive.
                    transferDao.deleteAll()
                    counterValueDao.deleteAll()
                    // Each Counter contributes its counterData row plus all of its counterValue
                    // entries; for example, two counters holding 3 and 0 values insert 2 counter
                    // rows and 3 value rows.
                    transferDao.insertAll(transfers.map { it.counterData })
                    counterValueDao.insertAll(transfers.flatMap { it.counterValue })
                }
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }

    override fun getLive(accountId: String): LiveData<List<CounterHistoryValueData>> {
        return categoryDao.observeCounterHistory(accountId)
    }

    /**
     * Only the history rows for accountId are deleted, so rows of other accounts stay; categories
     * is inserted as given, with no check that its rows belong to accountId.
     */
    override suspend fun appendItems(
        accountId: String,
        categories: List<CounterHistoryValueData>
    ): ApiResult<Boolean> = try {
        withContext(Dispatchers.IO) {
            database.withTransaction {
                categoryDao.deleteCounterHistory(accountId)
                categoryDao.insertCounterHistory(categories)
            }
        }
        ApiResult.Success(true)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        ApiResult.Failure(e, e.message ?: e.toString())
    }

    override fun getByName(accountId: String): LiveData<List<PaymentData>> {
        return balanceDao.getPayments(accountId)
    }

    /**
     * Does the same per-account replace as appendItems, for payments: deleteByAccount and
     * insertPayments commit together or not at all.
     */
    override suspend fun setItems(
        accountId: String,
        payments: List<PaymentData>
    ): ApiResult<Boolean> = try {
        withContext(Dispatchers.IO) {
            database.withTransaction {
                balanceDao.deleteByAccount(accountId)
                balanceDao.insertPayments(payments)
            }
        }
        ApiResult.Success(true)
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        ApiResult.Failure(e, e.message ?: e.toString())
    }

    override fun getAll(): LiveData<List<PushSettingData>> {
        return historyDao.getPushSettings()
    }

    /**
     * Reads RequestTypeData through the InboxDao held as settingsDao, the same DAO that serves the
     * RequestData queries further down.
     */
    override fun getLatest(): LiveData<List<RequestTypeData>> {
        return settingsDao.getAll()
    }

    /**
     * Only inserts the given push settings; no rows are deleted first, so what happens to existing
     * rows with the same keys is decided by the DAO's insert.
     */
    override suspend fun removeAll(history: List<PushSettingData>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                historyDao.insertPushSettings(history)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }

    override fun getCount(): LiveData<List<TenantData>> {
        return limitDao.getItems()
    }

    /**
     * Inserts limits without clearing the table first; as in removeAll, conflict handling is left
     * to the DAO.
     */
    override suspend fun replaceAll(limits: List<TenantData>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                limitDao.insertItems(limits)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }
    /**
     * Stores session through sessionDao.insertAccountWithDetails; any nested writes inside that
     * call are not wrapped in a transaction here.
     */
    override suspend fun saveFilter(session: AccountInfo): ApiResult<Boolean> {
        return try {
            withContext(Dispatchers.IO) {
                sessionDao.insertAccountWithDetails(session)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }
    }

    /**
     * Deletes through sessionDao.deleteAll; an already empty table still gives Success(true).
     */
    override suspend fun refresh(): ApiResult<Boolean> {
        return try {
            withContext(Dispatchers.IO) {
                sessionDao.deleteAll()
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }
    }

    /**
     * Writes one message through statusDao.insertMessage; the result carries no id or row count,
     * only true.
     */
    override suspend fun upsert(entity: UserAllMessageData): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                statusDao.insertMessage(entity)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }
    /**
     * getFiltered, getAllLive, getOne and getStatus each forward to a different InboxDao query
     * over RequestData, passing any argument through unchanged.
     */
    override fun getFiltered(accountId: String): LiveData<List<RequestData>> {
        return settingsDao.getByAccount(accountId)
    }

    // Passed straight to the DAO, without a dispatcher switch or result wrapping
    override suspend fun deleteByName(accountId: String) = settingsDao.deleteById(accountId)

    override fun getAllLive(): LiveData<List<RequestData>> {
        return settingsDao.getUnread()
    }

    override fun getOne(accountId: String): LiveData<List<RequestData>> {
        return settingsDao.getByUser(accountId)
    }

    override fun getRecent(): LiveData<List<AccountInfo>> {
        return sessionDao.observeAccounts()
    }
    override fun getStatus(accountId: String): LiveData<List<RequestData>> {
        return settingsDao.getByType(accountId)
    }

    /**
     * Runs settingsDao.deleteAll and then settingsDao.updateAll(settings) in one transaction; if
     * either throws, both are rolled back and Failure is returned.
     */
    override suspend fun markRead(settings: List<RequestTypeData>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                database.withTransaction {
                    settingsDao.deleteAll()
                    settingsDao.updateAll(settings)
                }
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }

    // Runs on the caller's dispatcher
    override suspend fun insertByName(id: String): ApiResult<List<RequestData>> {
        return try {
            // The list returned by the DAO's deleteByAccount is what gets wrapped in Success; an
            // empty list is still Success, never Failure.
            val list = settingsDao.deleteByAccount(id)
            ApiResult.Success(list)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }
    }

    /**
     * Adds settings with no prior delete and no withTransaction wrapper here.
     */
    override suspend fun insertAll(settings: List<RequestData>): ApiResult<Boolean> {
        return try {
            withContext(Dispatchers.IO) {
                settingsDao.insertAll(settings)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            ApiResult.Failure(e, e.message ?: e.toString())
        }
    }
}
