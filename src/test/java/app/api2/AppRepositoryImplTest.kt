/*
 * Exercises AppRepositoryImpl over a real Room database. Writes go through suspend methods run by
 * call. Reads go through the LiveData the repository returns and are collected by read, which
 * idles the main looper until a value arrives. Each test checks one kind of record for filtering
 * by account or user, the order of rows, and whether a second write replaces or adds to what is
 * stored.
 */
package app.api2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import app.account.AccountData
import app.account.AccountInfoData
import app.account.AttachmentType
import app.account.Counter
import app.account.CounterData
import app.account.CounterHistoryValueData
import app.account.CounterValueData
import app.account.PaymentData
import app.account.PersonDetailData
import app.account.PushSettingData
import app.account.RequestData
import app.account.RequestTypeData
import app.account.TenantData
import app.account.UserAllMessageData
import app.network3.AppApi
import app.payment.AccountInfo
import app.payment.PaymentLink
import app.result.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.pelveza.data.db.AppDataBase
import java.util.Date

/** The cache as the app builds it (app/di2: Room.databaseBuilder with AppDataBase), used through AppApi. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppRepositoryImplTest {
    private lateinit var db: AppDataBase
    private lateinit var api: AppApi
    /**
     * Every write is expected to return this value.
     */
    private val ok = ApiResult.Success(true)

    @Before
    fun open() {
        // This is a file database under the app's name rather than an in-memory one, and
        // fallbackToDestructiveMigration drops and rebuilds the tables on a version mismatch
        // instead of failing.
        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java, "app_GKH_db")
            .fallbackToDestructiveMigration().build()
        api = AppRepositoryImpl(db)
    }

    @After
    fun close() = db.close()

    private fun <T> call(block: suspend AppApi.() -> T): T = runBlocking { api.block() }

    /** Room runs LiveData queries off the main thread and posts the result to it. */
    private fun idleUntil(done: () -> Boolean) {
        // Gives up after ten seconds without failing, so a read that saw no value then fails on
        // values.first() with NoSuchElementException.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Idling runs only what has already been posted, and the short sleep gives Room's
            // background query time to post its result before the next pass.
            Thread.sleep(5)
        }
    }

    /** The first value the LiveData computes. */
    private fun <T> LiveData<T>.read(): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values += it }
        observeForever(observer)
        idleUntil { values.isNotEmpty() }
        // Removing the observer stops later writes from adding to values, and only the first value
        // is returned even if more arrived meanwhile.
        removeObserver(observer)
        return values.first()
    }

    /**
     * Every field that takes n differs between calls, so records built with different n are never
     * equal.
     */
    private fun info(id: String, n: Int) = AccountInfoData(
        id, "u", "region$n", "street$n", "addr$n", 10.5 + n, 3, 40.25, 60.75, "name$n", "pay$n",
        true, false, 1.5, true, false, true, false, "counter$n", "all$n", "invoice$n", "payment$n",
        true, false, "e$n@x.ru", "t$n", true, false, true, false, "+7$n", true, 5000, 7,
        "notify$n", null, "url$n", false, true
    )

    private fun request(id: String, account: String, status: Int) = RequestData(
        account, "u", status, 2, id, 1, "subject", 3, "type", null, "sub", "open",
        Date(1_700_000_000_123), "title$id", "name", null, "+7", "text", 4
    )

    @Test
    fun storesAccountsAndTheirDetails() {
        val accounts = listOf(AccountData("A1", "u1", "P1", "S1", "addr1"), AccountData("A2", "u1", "P2", "S2", "addr2"),
            AccountData("A3", "u2", "P3", "S3", "addr3"))
        assertEquals(ok, call { updateAll(accounts) })
        // u1 owns A1 and A2, so the u2 account is left out.
        assertEquals(accounts.take(2), api.getSummary("u1").read())

        val details = AccountInfo(info("A1", 1), listOf(PersonDetailData("A1", "u", "owner", "Ivan", "50%")),
            listOf(AttachmentType("A1", "u", "image/jpeg")), listOf(PaymentLink("A1", "Bank", "https://pay.example/a1")))
        val other = AccountInfo(info("A2", 2), emptyList<Any>(), emptyList<Any>(), emptyList())
        assertEquals(ok, call { saveFilter(details) })
        assertEquals(ok, call { saveFilter(other) })
        assertEquals(details, call { updateByName("A1") })
        assertEquals(listOf(details, other), api.getRecent().read())

        // refresh clears the details, loadAll the account list.
        assertEquals(ok, call { refresh() })
        // After refresh no details are left, so the lookup returns null rather than an empty
        // record.
        assertNull(call { updateByName("A1") })
        assertEquals(ok, call { loadAll() })
        assertEquals(emptyList<AccountData>(), api.getSummary("u1").read())
    }

    @Test
    fun storesMetersWithValuesAndHistory() {
        // The 123 ms make every Date comparison check that milliseconds survive storage.
        val day = Date(1_700_000_000_123)
        val cold = CounterData("A1", "u", 11, day, day, "Cold water", "N-1", "water", 1, 2, "", 0)
        val hot = CounterData("A1", "u", 12, day, day, "Hot water", "N-2", "water", 1, 1, "check", 1)
        val values = listOf(CounterValueData("A1", "u", 11, "N-1", "day", 2, "type", 1, 12.5, day, null),
            CounterValueData("A1", "u", 11, "N-1", "night", 2, "type", 2, 7.25, day, "8"))
        assertEquals(ok, call { deleteAll(listOf(Counter(cold, values), Counter(hot, emptyList()))) })
        // Ordered by orderCounter; each meter carries its own readings.
        assertEquals(listOf(Counter(hot, emptyList()), Counter(cold, values)), api.getTotal("A1").read())
        // Writing only hot replaces the earlier pair, so cold and its readings are gone.
        assertEquals(ok, call { deleteAll(listOf(Counter(hot, emptyList()))) })
        assertEquals(listOf(Counter(hot, emptyList())), api.getTotal("A1").read())

        // These are two readings of the same meter that differ only in counterValue and
        // counterDate.
        val history = listOf(CounterHistoryValueData("A1", "u", day, day, "Cold", "N-1", 40.5, "water", "type", 12.5, day, "day", 1),
            CounterHistoryValueData("A1", "u", day, day, "Cold", "N-1", 40.5, "water", "type", 11.0, Date(0), "day", 1))
        assertEquals(ok, call { appendItems("A1", history) })
        assertEquals(ok, call { appendItems("A2", history.take(1).map { it.copyTo("A2") }) })
        // The A2 row written just before does not appear in A1's history.
        assertEquals(history, api.getLive("A1").read())
        assertEquals(ok, call { appendItems("A1", history.take(1)) })
        // A second appendItems for A1 leaves only the rows it was given while A2's row stays, so
        // the write replaces one account's history rather than adding to it.
        assertEquals(history.take(1), api.getLive("A1").read())
        assertEquals(1, api.getLive("A2").read().size)
    }

    private fun CounterHistoryValueData.copyTo(account: String) = CounterHistoryValueData(account, userId, inspectionFd,
        inspectionTd, counterName, counterNumber, rate, serviceName, typeName, counterValue, counterDate, zoneName, counterType)

    @Test
    fun storesRequestsAndRequestTypes() {
        val open = request("7", "A1", 1)
        val closed = request("8", "A1", 2)
        val elsewhere = request("9", "A2", 1)
        assertEquals(ok, call { insertAll(listOf(open, closed, elsewhere)) })
        // For A1, the status-2 request is returned before the status-1 one, although it was
        // inserted after it.
        assertEquals(listOf(closed, open), api.getFiltered("A1").read())
        // getOne keeps only status 1 and getStatus only status 2, both limited to A1.
        assertEquals(listOf(open), api.getOne("A1").read())
        assertEquals(listOf(closed), api.getStatus("A1").read())
        assertEquals(3, api.getAllLive().read().size)
        // The suspend insertByName returns the same A1 list as getFiltered, wrapped in Success.
        assertEquals(ApiResult.Success(listOf(closed, open)), call { insertByName("A1") })

        val water = RequestTypeData(1, "Housing", 2, "Water", 3, "Leak", 4, false)
        val light = RequestTypeData(1, "Housing", 5, "Light", 6, "Lamp", 4, true)
        assertEquals(ok, call { markRead(listOf(water, light)) })
        assertEquals(listOf(water, light), api.getLatest().read())
        // deleteByName returns only the type whose text is Light, and the markRead after it leaves
        // light as the only stored type.
        assertEquals(listOf(light), call { deleteByName("Light") })
        assertEquals(ok, call { markRead(listOf(light)) })
        assertEquals(listOf(light), api.getLatest().read())
    }

    @Test
    fun storesPushSettingsPaymentsTenantsAndMessages() {
        // An open screen keeps observing: it sees the later write.
        val seen = mutableListOf<List<PushSettingData>>()
        // This observer is never removed, so seen records every value Room emits for the rest of
        // the test.
        api.getAll().observeForever { seen += it }
        idleUntil { seen.isNotEmpty() }
        val settings = listOf(PushSettingData(1, "Invoices", true), PushSettingData(2, "News", false))
        assertEquals(ok, call { removeAll(settings) })
        idleUntil { seen.last() == settings }
        // There are exactly two emissions: the empty table before the write, then the written
        // list.
        assertEquals(listOf(emptyList(), settings), seen)

        val payments = listOf(PaymentData("A1", "u", 100.5, 1, "2024-02-01", "card"), PaymentData("A1", "u", 50.0, 0, "2024-03-01", "sbp"))
        assertEquals(ok, call { setItems("A1", payments) })
        // The payments come back in the reverse of the order they were written, so the second row
        // is first.
        assertEquals(payments.reversed(), api.getByName("A1").read())

        val tenants = listOf(TenantData("T1", "Home service"))
        assertEquals(ok, call { replaceAll(tenants) })
        // getCount returns the stored tenant list itself, not a number.
        assertEquals(tenants, api.getCount().read())
        // Only upsert's result is checked, and the message is not read back.
        assertEquals(ok, call { upsert(UserAllMessageData("A1", "Reading accepted")) })
    }
}
