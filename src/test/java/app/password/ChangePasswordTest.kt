/*
 * Changes the password through the settings form. Every submit sets all three fields and clicks,
 * so values from the previous attempt never linger. The test checks local errors first: mismatch,
 * empty old password and a short new one. Then the server refuses a wrong old password. Then the
 * success panel appears, and SessionStore logs in with the new password to show the server now
 * takes it. Last, the app lands on the main screen.
 */
package app.password

import android.view.View
import app.api.SessionStore
import app.payments.MainScreenFragment
import app.result.ApiResult
import checkout.ChangePasswordScreen
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession

/** Changing the password (from the settings), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    private fun submit(old: String, new: String, confirm: String) {
        app.view<TextInputLayout>(R.id.input_old_password).editText!!.setText(old)
        app.view<TextInputLayout>(R.id.input_new_password).editText!!.setText(new)
        app.view<TextInputLayout>(R.id.input_confirmation_password).editText!!.setText(confirm)
        app.click(R.id.button_submit)
    }

    /**
     * The field's error as a string, or null when none is shown.
     */
    private fun error(id: Int) = app.view<TextInputLayout>(id).error?.toString()

    @Test
    fun theFormChecksItsFieldsTheServerTheOldPasswordAndTheNewOneThenLogsIn() {
        app.open(ChangePasswordScreen())
        // The confirmation differs, so both new-password fields report the mismatch.
        submit("Ivanova2024", "Newpass2025", "Other 25")
        assertEquals("Пароли не совпадают", error(R.id.input_new_password))
        assertEquals("Пароли не совпадают", error(R.id.input_confirmation_password))
        // "short" has 5 characters, below the 6 required, and the old password is empty.
        submit("", "short", "short")
        assertEquals("Заполните поле", error(R.id.input_old_password))
        assertEquals("Пароль: не менее 6 символов, без пробелов", error(R.id.input_new_password))

        // Valid as far as the form can tell, so only the server can refuse it.
        submit("Wrong2024", "Newpass2025", "Newpass2025")
        assertTrue(app.idle { app.dialogMessage() == "Неверный текущий пароль" })

        submit("Ivanova2024", "Newpass2025", "Newpass2025")
        assertTrue(app.idle { app.view<View>(R.id.layout_change_password_successful).visibility == View.VISIBLE })
        // Logs in directly with the new password; success shows the server has accepted the
        // change.
        val login = runBlocking { app.koin.get<SessionStore>().saveToken("ivanova@example.com", "Newpass2025", null) }
        assertTrue(login.toString(), login is ApiResult.Success)
        assertTrue(app.idle { app.shown() is MainScreenFragment })
    }
}
