package app.settings

import android.view.View
import app.network3.PreferencesStore
import app.password.ChangePasswordFragment
import checkout.CloseRequest
import checkout.ContinuePayment
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession

/** The settings: the biometric login switch, which the PIN screen's keypad follows, and the way to the password change. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun theBiometricSwitchShowsTheKeypadsBiometricKeyAndThePasswordRowOpensItsChange() {
        app.open(CloseRequest())
        val switch = app.view<SwitchMaterial>(R.id.switch_biometrics)
        assertFalse(switch.isChecked)
        switch.performClick()
        assertTrue(app.koin.get<PreferencesStore>().isOnboarded)
        app.open(ContinuePayment())
        assertEquals(View.VISIBLE, app.view<View>(R.id.keyboard_backspace).visibility)

        app.open(CloseRequest())
        assertTrue(app.view<SwitchMaterial>(R.id.switch_biometrics).isChecked)
        app.view<SwitchMaterial>(R.id.switch_biometrics).performClick()
        assertFalse(app.koin.get<PreferencesStore>().isOnboarded)
        app.click(R.id.layout_change_password)
        assertTrue(app.shown() is ChangePasswordFragment)
    }
}
