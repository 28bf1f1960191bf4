package app.invoice.preview

import app.network3.RemoteApi
import checkout.PasswordResetScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.*

/**
 * The new password with the code of the recovery mail (recovery.RecoveryTest goes through it with
 * the right code): its checks, and a wrong code refused by the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    private fun submit(password: String, confirmation: String): List<String?> {
        app.type(R.id.passwordInputLayout, password)
        app.type(R.id.passwordConfirmInputLayout, confirmation)
        app.click(R.id.changePasswordButton)
        return listOf(app.error(R.id.passwordInputLayout), app.error(R.id.passwordConfirmInputLayout))
    }

    @Test
    fun theFieldsAreCheckedAndAWrongCodeIsRefused() {
        runBlocking { app.koin.get<RemoteApi>().forgotPassword("ivanova@example.com") }
        app.open(PasswordResetScreen("ivanova@example.com" to "000000"))
        assertEquals(listOf("Заполните поле", "Заполните поле"), submit("", ""))
        assertEquals(listOf("Пароли не совпадают", "Пароли не совпадают"), submit("Novy2025", "Novy2026"))
        assertEquals(listOf(null, null), submit("Novy2025", "Novy2025"))
        assertTrue(app.idle { app.dialogMessage() == "Неверный код восстановления" })
    }
}
