/*
 * Walks through registration from the login screen to confirming the e-mail code, then logs in
 * with the new account; a second test covers a server refusal. Fields are filled with app.type and
 * their errors read with app.error. The code the app requested is read back from app.server by
 * address, so the test can enter both a superseded code and the current one. The final login goes
 * through SessionStore directly instead of the form.
 */
package app.registration

import account.model.LoginFragment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.api.SessionStore
import app.result.ApiResult
import app.search.ui.CodeEntryFragment
import checkout.NavToRegistration
import com.google.android.material.checkbox.MaterialCheckBox
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession
import testsupport.error
import testsupport.field
import testsupport.leaveAndReturn
import testsupport.shownDialog
import testsupport.type

/** Registration as the login screen opens it, the e-mail code, and logging in with the new account. */
@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun aRegisteredAndConfirmedUserLogsIn() {
        app.open(NavToRegistration())
        assertTrue(app.shown() is RegistrationFragment)
        // Nothing filled in: every field says what is missing.
        app.view<MaterialCheckBox>(R.id.consent_check_box).isChecked = true
        app.click(R.id.register_button)
        assertEquals("Выберите управляющую компанию", app.error(R.id.tenant_layout))
        assertEquals("Заполните поле", app.error(R.id.surname_layout))
        // The second pass uses values the form rejects: an e-mail it calls incorrect and a
        // confirmation that differs from the password by one digit.
        app.type(R.id.email_layout, "new@example")
        app.type(R.id.password_layout, "Sidorov2024")
        app.type(R.id.password_confirm_layout, "Sidorov2025")
        app.click(R.id.register_button)
        assertEquals("Некорректный e-mail", app.error(R.id.email_layout))
        assertEquals("Пароли не совпадают", app.error(R.id.password_confirm_layout))

        // The company comes from the server's list; what was typed before stays, and is what is sent.
        app.type(R.id.account_layout, "7710000033")
        app.type(R.id.surname_layout, "Сидоров")
        // Tapping the tenant field's edit text leaves the form for the company list, and picking
        // row 0 returns to it.
        app.view<com.google.android.material.textfield.TextInputLayout>(R.id.tenant_layout).editText!!.performClick()
        assertTrue(app.idle { app.shown() !is RegistrationFragment })
        app.clickRow(app.view<RecyclerView>(R.id.recycler_tenants), 0)
        assertTrue(app.idle { app.shown() is RegistrationFragment })
        // Choosing the company must not clear the account, surname or password typed before the
        // form was left.
        assertEquals(listOf("УК «Северный квартал»", "7710000033", "Сидоров", "Sidorov2024"),
            listOf(R.id.tenant_layout, R.id.account_layout, R.id.surname_layout, R.id.password_layout).map { app.field(it).text.toString() })
        app.type(R.id.email_layout, "sidorov@example.com")
        app.type(R.id.password_confirm_layout, "Sidorov2024")
        app.click(R.id.register_button)

        // A valid form leads to code entry, which names the address the code went to.
        assertTrue(app.idle { app.shown() is CodeEntryFragment })
        assertEquals("Код отправлен на sidorov@example.com", app.text(R.id.confirm_email_description))
        // Back from the mail app while the countdown runs, the code can be sent again; the new one counts.
        assertEquals(View.GONE, app.view<View>(R.id.confirm_email_request_code_again).visibility)
        // The first code is kept so the test can show that it stops counting once a new one is
        // sent.
        val first = app.server.lastMailCode("sidorov@example.com")
        // Leaving and returning while the countdown runs brings up the resend link, which the
        // check above shows is hidden before.
        app.leaveAndReturn()
        assertEquals(View.VISIBLE, app.view<View>(R.id.confirm_email_request_code_again).visibility)
        app.click(R.id.confirm_email_request_code_again)
        // Waits until the server holds a different latest code for this address.
        assertTrue(app.idle { app.server.lastMailCode("sidorov@example.com") != first })
        // The superseded code is refused with a dialog, and the current code then leads back to
        // login.
        app.type(R.id.code_input_layout, first)
        app.click(R.id.confirm_button)
        assertTrue(app.idle { app.shownDialog() == "Неверный код подтверждения" })
        app.type(R.id.code_input_layout, app.server.lastMailCode("sidorov@example.com"))
        app.click(R.id.confirm_button)
        assertTrue(app.idle { app.shown() is LoginFragment })

        val login = runBlocking { app.koin.get<SessionStore>().saveToken("sidorov@example.com", "Sidorov2024", null) }
        // The result's toString is the failure message, so a failed login shows what came back.
        assertTrue(login.toString(), login is ApiResult.Success)
    }

    @Test
    fun theServerRefusesASurnameThatIsNotTheAccounts() {
        app.open(NavToRegistration())
        // The company is picked first so that the surname is the only wrong value.
        app.view<com.google.android.material.textfield.TextInputLayout>(R.id.tenant_layout).editText!!.performClick()
        assertTrue(app.idle { app.shown() !is RegistrationFragment })
        app.clickRow(app.view<RecyclerView>(R.id.recycler_tenants), 0)
        assertTrue(app.idle { app.shown() is RegistrationFragment })
        app.type(R.id.account_layout, "7710000033")
        app.type(R.id.surname_layout, "Петров")
        app.type(R.id.email_layout, "sidorov@example.com")
        app.type(R.id.password_layout, "Sidorov2024")
        app.type(R.id.password_confirm_layout, "Sidorov2024")
        app.view<MaterialCheckBox>(R.id.consent_check_box).isChecked = true
        app.click(R.id.register_button)
        assertTrue(app.idle { app.shownDialog() == "Фамилия не совпадает с указанной в лицевом счёте" })
        assertTrue(app.shown() is RegistrationFragment)
        // No code is mailed after the refusal; lastMailCode may return null, hence the safe call
        // compared with true.
        assertFalse(app.server.lastMailCode("sidorov@example.com")?.isNotEmpty() == true)
    }
}
