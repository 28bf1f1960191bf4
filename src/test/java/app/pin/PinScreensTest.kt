package app.pin

import account.model.LoginFragment
import android.content.DialogInterface
import android.view.View
import app.network3.PreferencesStore
import app.payments.MainScreenFragment
import app.pin2.PinFragment
import app.pin3.PinSetupFragment
import app.settings.SettingsFragment
import checkout.CloseRequest
import checkout.ContinuePayment
import checkout.LoginSuccess
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession
import testsupport.dialogButton
import testsupport.shownDialog
import testsupport.type

/** Creating, entering and changing the PIN and logging out (the next start then asks for a login), on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PinScreensTest {
    private val app = AppSession()
    private val prefs get() = app.koin.get<PreferencesStore>()

    @After
    fun close() = app.close()

    private fun keypad(pin: String) = pin.forEach {
        app.click(app.activity.resources.getIdentifier("keyboard_digit_$it", "id", app.activity.packageName))
    }

    /** Logs in through the login form, as after a logout. */
    private fun login() {
        app.type(R.id.input_email, "ivanova@example.com")
        app.type(R.id.input_password, "Ivanova2024")
        app.click(R.id.button_login)
    }

    /** After the login (LoginSuccess): the PIN and a differing repetition, then the same PIN twice. */
    private fun setUp(pin: String) {
        assertTrue(app.idle { app.shown() is PinSetupFragment })
        app.type(R.id.pin_input, pin)
        app.type(R.id.pin_retry_input, "99999")
        assertEquals(View.VISIBLE, app.view<View>(R.id.pin_retry_error_view).visibility)
        assertTrue(app.idle { app.text(R.id.pin_retry_input).isEmpty() })
        app.type(R.id.pin_input, pin)
        app.type(R.id.pin_retry_input, pin)
        // The device can use biometrics: the app offers them; the user declines.
        assertTrue(app.idle { app.shownDialog()?.contains("биометрии") == true })
        app.dialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(app.idle { app.shown() is MainScreenFragment })
    }

    @Test
    fun aPinSetUpAfterLoginOpensTheAppAndAChangedPinReplacesIt() {
        app.open(LoginSuccess())
        setUp("12345")
        assertTrue(prefs.getPreference("12345").isNotEmpty())

        // The next start asks for the PIN: a wrong one is refused, the right one opens the app.
        app.open(ContinuePayment())
        keypad("54321")
        assertTrue(app.idle { app.shown() is PinFragment })
        keypad("12345")
        assertTrue(app.idle { app.shown() is MainScreenFragment })

        app.open(CloseRequest())
        app.click(R.id.layout_change_pin)
        app.type(R.id.pin_input, "24680")
        app.type(R.id.pin_retry_input, "24680")
        assertTrue(app.idle { app.shown() is MainScreenFragment })
        app.open(ContinuePayment())
        keypad("24680")
        assertTrue(app.idle { app.shown() is MainScreenFragment })
    }

    @Test
    fun fiveWrongPinsLogOutAndSoDoesTheSettingsItem() {
        app.open(LoginSuccess())
        setUp("12345")
        app.open(ContinuePayment())
        repeat(5) { keypad("11111"); app.idle() }
        assertTrue(app.idle { app.shown() is LoginFragment })
        assertEquals("", prefs.pin)

        login()
        setUp("13579")
        app.open(CloseRequest())
        assertTrue(app.shown() is SettingsFragment)
        app.click(R.id.text_logout)
        assertTrue(app.idle { app.shown() is LoginFragment })
        assertEquals("", prefs.pin)
        // The next start asks for a login, not for the PIN.
        app.controller.recreate()
        app.idle()
        assertTrue(app.shown() is LoginFragment)
    }
}
