package app.api2

import androidx.lifecycle.LiveData
import androidx.room.withTransaction
import app.account.UserAllMessageData
import app.account.dao.AccountDao
import app.account.dao.AccountDao2
import app.account.dao.CardDao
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.pelveza.data.db.AppDataBase

/**
 * Room-backed AppApi. Suspend writes switch to Dispatchers.IO and report their outcome as
 * ApiResult; observe methods hand back the DAO's LiveData as is.
 */
class AppRepositoryImpl(
    private val database: AppDataBase
) : AppApi {

    /**
     * Each DAO is fetched from the database only on first use, so methods that are never called
     * never create their DAO.
     */
    private val accountDao: AccountDao by lazy { database.accountDao() }
    private val sessionDao: AccountDao2 by lazy { database.sessionDao() }
    private val cardDao: CardDao by lazy { database.cardDao() }
    private val transferDao: CounterDao by lazy { database.transferDao() }
    private val categoryDao: CounterHistoryDao by lazy { database.categoryDao() }
    private val counterValueDao: CounterValueDao by lazy { database.counterValueDao() }
    private val messageDao: MessageDao by lazy { database.messageDao() }
    private val notificationDao: NotificationDao by lazy { database.notificationDao() }
    private val balanceDao: PaymentDao by lazy { database.balanceDao() }
    private val historyDao: PushSettingDao by lazy { database.historyDao() }
    private val limitDao: ItemDao by lazy { database.limitDao() }
    private val statusDao: UserMessageRepository by lazy { database.statusDao() }
    private val settingsDao: InboxDao by lazy { database.settingsDao() }

    /**
     * No dispatcher switch here; the LiveData is returned straight from the DAO and nothing is
     * caught.
     */
    override fun observeAccountsByUser(userId: String): LiveData<List<AccountEntity>> {
        return accountDao.getAccountsByUser(userId)
    }

    override suspend fun replaceAccounts(accounts: List<AccountEntity>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                // The delete and insert share one Room transaction, so LiveData observers never
                // see the table empty between the two steps, and if the insert throws, the delete
                // is rolled back.
                database.withTransaction {
                    accountDao.deleteAll()
                    accountDao.insertAll(accounts)
                }
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            // Any Throwable becomes ApiResult.Error instead of reaching the caller. When the
            // exception has no message, toString() is used so the error text is never null.
            ApiResult.Error(e, e.message ?: e.toString())
        }

    /**
     * Only clears the account table and returns Success(true); nothing is loaded in its place, and
     * an already empty table is not an error.
     */
    override suspend fun fetchAccounts(): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                accountDao.deleteAll()
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }

    /**
     * Unlike the write methods, the result is not wrapped: a missing session comes back as null,
     * and a DAO exception propagates to the caller.
     */
    override suspend fun fetchSession(token: String): ApiSession? {
        return withContext(Dispatchers.IO) {
            sessionDao.fetchSession(token)
        }
    }

    override fun observeTransfers(accountId: String): LiveData<List<CounterHistoryData>> {
        return transferDao.observeTransfers(accountId)
    }

    override suspend fun replaceTransfers(transfers: List<CounterHistoryData>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                database.withTransaction {
                    transferDao.deleteAll()
                    transferDao.insertAll(transfers)
                }
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }

    override fun observeCategories(accountId: String): LiveData<List<CounterData>> {
        return categoryDao.observeCounterHistory(accountId)
    }

    /**
     * Only rows for accountId are removed before the insert, so rows stored for other accounts
     * stay as they are.
     */
    override suspend fun replaceCategories(
        accountId: String,
        categories: List<CounterData>
    ): ApiResult<Boolean> = try {
        withContext(Dispatchers.IO) {
            database.withTransaction {
                categoryDao.deleteCounterHistory(accountId)
                categoryDao.insertCounterHistory(categories)
            }
        }
        ApiResult.Success(true)
    } catch (e: Throwable) {
        ApiResult.Error(e, e.message ?: e.toString())
    }

    override fun observeBalance(accountId: String): LiveData<List<CounterHistoryValue>> {
        return balanceDao.getPayments(accountId)
    }

    override suspend fun replaceBalance(
        accountId: String,
        payments: List<CounterHistoryValue>
    ): ApiResult<Boolean> = try {
        withContext(Dispatchers.IO) {
            database.withTransaction {
                // Scoped to accountId, like replaceCategories; payments for other accounts survive
                // the replace.
                balanceDao.deleteByAccount(accountId)
                balanceDao.insertPayments(payments)
            }
        }
        ApiResult.Success(true)
    } catch (e: Throwable) {
        ApiResult.Error(e, e.message ?: e.toString())
    }

    override fun observeHistory(): LiveData<List<PushSettingData>> {
        return historyDao.getPushSettings()
    }

    override fun observeSettings(): LiveData<List<CounterValueData>> {
        return settingsDao.getAll()
    }

    /**
     * Adds rows without deleting any first, so stored history is kept next to the new rows. An
     * empty list writes nothing and still returns Success(true).
     */
    override suspend fun saveHistory(history: List<PushSettingData>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                historyDao.insertPushSettings(history)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }

    override fun observeLimits(): LiveData<List<ItemData>> {
        return limitDao.getItems()
    }

    /**
     * Same as saveHistory: an insert with no prior delete, and an empty list still counts as
     * success.
     */
    override suspend fun saveLimits(limits: List<ItemData>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                limitDao.insertItems(limits)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }
    /**
     * Writes the given AccountInfo through sessionDao; observeSession observes the same DAO.
     */
    override suspend fun createSession(session: AccountInfo): ApiResult<Boolean> {
        return try {
            withContext(Dispatchers.IO) {
                sessionDao.insertAccountInfo(session)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }
    }

    /**
     * Success(true) means the DAO call returned without throwing, including when there was no
     * session to clear.
     */
    override suspend fun clearSession(): ApiResult<Boolean> {
        return try {
            withContext(Dispatchers.IO) {
                sessionDao.clearSession()
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }
    }

    override suspend fun submitStatus(entity: UserAllMessageData): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                statusDao.insertMessage(entity)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }
    override fun observeSettingsFor(accountId: String): LiveData<List<CounterValueData>> {
        return settingsDao.getByAccount(accountId)
    }

    // Passed straight to the DAO, without a dispatcher switch or result wrapping
    override suspend fun getSetting(accountId: String) = settingsDao.getSetting(accountId)

    override fun observeSettingsList(): LiveData<List<CounterValueData>> {
        return settingsDao.getUnread()
    }

    override fun observeProfile(accountId: String): LiveData<CounterValueData?> {
        return settingsDao.getByUser(accountId)
    }

    override fun observeSession(): LiveData<AccountInfo?> {
        return sessionDao.observeSession()
    }
    override fun observeSettingsTotal(accountId: String): LiveData<Double> {
        return settingsDao.getByType(accountId)
    }

    override suspend fun replaceSettings(settings: List<CounterValueData>): ApiResult<Boolean> =
        try {
            withContext(Dispatchers.IO) {
                database.withTransaction {
                    settingsDao.deleteAll()
                    settingsDao.updateAll(settings)
                }
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }

    // Runs on the caller's dispatcher
    override suspend fun fetchSettingGroup(id: String): ApiResult<List<CounterValueData>> {
        return try {
            val list = settingsDao.deleteByAccount(id)
            ApiResult.Success(list)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }
    }

    override suspend fun saveSettings(settings: List<CounterValueData>): ApiResult<Boolean> {
        return try {
            withContext(Dispatchers.IO) {
                settingsDao.insertAll(settings)
            }
            ApiResult.Success(true)
        } catch (e: Throwable) {
            ApiResult.Error(e, e.message ?: e.toString())
        }
    }
}
