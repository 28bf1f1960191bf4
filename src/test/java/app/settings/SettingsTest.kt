/*
 * Checks the settings screen through AppSession, in a fixed order. The biometric switch writes
 * isBiometricEnabled in PreferencesStore, and the PIN screen's keypad reads that value when it is
 * next opened. The settings screen is then reopened to see the stored state and the switch is
 * turned back off. The remaining rows open a dialog, a system intent and a screen.
 */
package app.settings

import android.content.DialogInterface
import android.provider.Settings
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
import org.robolectric.Shadows.shadowOf
import ru.pelveza.R
import testsupport.AppSession
import testsupport.dialogButton
import testsupport.shownDialog

/** The settings: the biometric login switch, which the PIN screen's keypad follows, the about and language rows, and the way to the password change. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun theBiometricSwitchShowsTheKeypadsBiometricKeyAboutShowsTheVersionAndLanguageAndPasswordRowsOpenTheirScreens() {
        app.open(CloseRequest())
        val switch = app.view<SwitchMaterial>(R.id.switch_biometrics)
        assertFalse(switch.isChecked)
        // Starts from unchecked, so this click turns biometrics on. The store is read straight
        // after, without idling.
        switch.performClick()
        assertTrue(app.koin.get<PreferencesStore>().isBiometricEnabled)
        app.open(ContinuePayment())
        // The keypad key with id keyboard_backspace is expected to be visible once the preference
        // is on.
        assertEquals(View.VISIBLE, app.view<View>(R.id.keyboard_backspace).visibility)

        app.open(CloseRequest())
        // The screen is rebuilt by the reopen, so the checked state here comes from the stored
        // preference and not from the earlier click.
        assertTrue(app.view<SwitchMaterial>(R.id.switch_biometrics).isChecked)
        app.view<SwitchMaterial>(R.id.switch_biometrics).performClick()
        assertFalse(app.koin.get<PreferencesStore>().isBiometricEnabled)

        app.click(R.id.layout_about)
        assertEquals("Версия 6.1.14", app.shownDialog())
        // The about dialog is closed with its positive button before the next row is clicked.
        app.dialogButton(DialogInterface.BUTTON_POSITIVE)
        app.click(R.id.layout_language)
        // Robolectric records started activities instead of launching them, so the intent sent for
        // the language row is read back from nextStartedActivity and only its action is compared.
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, shadowOf(app.activity).nextStartedActivity.action)
        // Both rows are still shown after the system intent, so the settings screen stayed in
        // place.
        assertTrue(app.view<View>(R.id.layout_language).isShown && app.view<View>(R.id.layout_about).isShown)
        app.click(R.id.layout_change_password)
        assertTrue(app.shown() is ChangePasswordFragment)
    }
}
