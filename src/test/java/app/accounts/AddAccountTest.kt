package app.accounts

import androidx.lifecycle.ViewModelProvider
import app.account.AccountData
import app.api.PaymentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import testsupport.ServerLogin

/** Adding an account by its number and the owner's surname, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddAccountTest {
    private lateinit var s: ServerLogin

    @Before
    fun start() {
        s = ServerLogin()
    }

    @After
    fun stop() = s.close()

    @Test
    fun anAccountIsAddedOnlyWithItsOwnersSurnameAndBecomesCurrent() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val form = ViewModelProvider(host, LoginFormViewModel.getFactory().invoke()).get(LoginFormViewModel::class.java)
        val errors = mutableListOf<Pair<String, String?>>()
        val infos = mutableListOf<String>()
        val valid = mutableListOf<Boolean>()
        form.getErrorEvent().observeForever { errors += it }
        form.getInfoEvent().observeForever { infos += it }
        form.getValidityEvent().observeForever { valid += it }

        form.setPassword("7720000022")
        assertEquals(false, valid.last())
        form.submit()
        assertEquals("Заполните номер лицевого счёта и фамилию", s.await { errors.firstOrNull() }.first)

        form.setLogin("Петров")
        assertEquals(true, valid.last())
        form.submit()
        assertEquals("Фамилия не совпадает с указанной в лицевом счёте" to "Альфа Дом", s.await { errors.getOrNull(1) })

        form.setLogin("Козлова")
        form.submit()
        s.await { form.getLoadingData().value?.takeIf { it } }
        assertEquals(listOf("Лицевой счёт 7720000022 добавлен"), infos)
        assertEquals("300002", s.accountId)
        var accounts: List<AccountData>? = null
        s.koin.get<PaymentService>().observeHistory().observeForever { accounts = it }
        assertEquals(setOf("7710000011", "7710000022", "7720000022"), s.await { accounts?.takeIf { it.size == 3 } }.map { it.payCode }.toSet())
    }
}
