package app.invoice.preview

import androidx.lifecycle.ViewModelProvider
import app.R
import app.api.SessionStore
import app.network3.RemoteApi
import app.result.ApiResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import testsupport.ServerLogin

/** A new password with the code of the recovery mail, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private lateinit var s: ServerLogin

    @Before
    fun start() {
        s = ServerLogin()
    }

    @After
    fun stop() = s.close()

    @Test
    fun theFieldsAreCheckedAWrongCodeIsRefusedAndTheRightOneSetsThePassword() {
        val email = "ivanova@example.com"
        runBlocking { s.koin.get<RemoteApi>().forgotPassword(email) }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val form = ViewModelProvider(host, InvoicePreviewViewModel.viewModelFactory()).get(InvoicePreviewViewModel::class.java)
        val refusals = mutableListOf<String>()
        form.sendResult.observeForever { refusals += it }
        form.email = email
        form.code = "000000"
        form.validate()
        assertEquals(listOf(R.string.field_required, R.string.field_required), listOf(form.emailError.value, form.codeError.value))
        form.emailInput = "Novy2025"
        form.codeInput = "Novy2026"
        form.validate()
        assertEquals(listOf(R.string.values_mismatch, R.string.values_mismatch), listOf(form.emailError.value, form.codeError.value))

        form.codeInput = "Novy2025"
        form.validate()
        assertEquals("Неверный код восстановления", s.await { refusals.firstOrNull() })
        form.code = s.server.lastMailCode(email)
        form.validate()
        s.await { form.successEvent.value }
        val login = runBlocking { s.koin.get<SessionStore>().saveToken(email, "Novy2025", null) }
        assertTrue(login.toString(), login is ApiResult.Success)
    }
}
