/*
 * Runs password recovery from start to finish. The e-mail is checked on the field and then by the
 * server, a code is mailed and read back from ServerStandIn, and a resent code replaces the first.
 * A new password is then set on ChangePasswordFragment. The last step logs in with the new
 * password through SessionStore, so the test passes only if the server stored that password.
 */
package recovery

import android.view.View
import app.api.SessionStore
import app.invoice.preview.ChangePasswordFragment
import app.result.ApiResult
import checkout.NavToSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession
import testsupport.error
import testsupport.leaveAndReturn
import testsupport.shownDialog
import testsupport.type

/** A forgotten password (the login screen's link): the code mailed to the e-mail (a wrong one refused), then a new password. */
@RunWith(RobolectricTestRunner::class)
class RecoveryTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun theMailedCodeSetsANewPassword() {
        app.open(NavToSupport())
        assertTrue(app.shown() is RecoveryPasswordFragment)
        app.type(R.id.email_layout, "ivanova@")
        app.click(R.id.send_button)
        // The error is read at once, without idle, so this check happens on the click itself.
        assertEquals("Некорректный e-mail", app.error(R.id.email_layout))
        app.type(R.id.email_layout, "nobody@example.com")
        app.click(R.id.send_button)
        // A well-formed but unknown address passes the field check and is refused by the server in
        // a dialog.
        assertTrue(app.idle { app.shownDialog() == "Пользователь с таким e-mail не найден" })

        app.type(R.id.email_layout, "ivanova@example.com")
        app.click(R.id.send_button)
        // Once the code is sent the form switches: the code field and timer show, and the send
        // button hides.
        assertTrue(app.idle { app.view<View>(R.id.code_layout).visibility == View.VISIBLE })
        assertEquals("Код отправлен на ivanova@example.com", app.text(R.id.email_info_text))
        assertEquals(View.GONE, app.view<View>(R.id.send_button).visibility)
        assertEquals(View.VISIBLE, app.view<View>(R.id.timer_layout).visibility)
        app.click(R.id.confirm_button)
        // An empty code is stopped on the code field.
        assertEquals("Заполните поле", app.error(R.id.code_layout))

        // The first code is kept for two uses: to compare with the resent code, and to try later
        // as the stale code.
        val first = app.server.lastMailCode("ivanova@example.com")
        app.leaveAndReturn()
        assertEquals(View.VISIBLE, app.view<View>(R.id.resend_text).visibility)
        app.click(R.id.resend_text)
        // Waits until the server holds a different code for this address, which shows the resend
        // reached it.
        assertTrue(app.idle { app.server.lastMailCode("ivanova@example.com") != first })
        // The first code no longer counts: refused on the new-password screen, then back for the new one.
        fun confirm(code: String?) {
            // The code is only judged when the new password is submitted, so even the stale code
            // gets as far as ChangePasswordFragment. The same password goes into both fields.
            app.type(R.id.code_layout, code)
            app.click(R.id.confirm_button)
            assertTrue(app.idle { app.shown() is ChangePasswordFragment })
            app.type(R.id.passwordInputLayout, "Ivanova2025")
            app.type(R.id.passwordConfirmInputLayout, "Ivanova2025")
            app.click(R.id.changePasswordButton)
        }
        confirm(first)
        assertTrue(app.idle { app.dialogMessage() == "Неверный код восстановления" })
        // Back leaves the new-password screen and returns to the recovery form, where the newer
        // code is entered.
        app.activity.onBackPressed()
        assertTrue(app.idle { app.shown() is RecoveryPasswordFragment })
        confirm(app.server.lastMailCode("ivanova@example.com"))
        assertTrue(app.idle { app.view<View>(R.id.successLayout).visibility == View.VISIBLE })
        // A login with the new password shows the server changed it. On failure, the login result
        // becomes the assertion's message.
        val login = runBlocking { app.koin.get<SessionStore>().saveToken("ivanova@example.com", "Ivanova2025", null) }
        assertTrue(login.toString(), login is ApiResult.Success)
    }
}
