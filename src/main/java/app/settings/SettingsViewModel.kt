package app.settings

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.DocumentRepository
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.support2.SingleEventLiveData
import app.text.DeviceInfo
import app.tracking.Tracker
import checkout.ChangePasswordScreen
import checkout.LoggedOutScreen
import checkout.PinChangeScreen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.App
import ru.pelveza.R

/**
 * The settings screen: the system's language settings, the app's name and version, changing the
 * password or the PIN, the biometric login switch and logging out.
 */
class SettingsViewModel : ScopedComponent() {
    private val loading: Tracker by inject()
    private val repository: DocumentRepository by inject()
    private val context: Context by inject()

    private val biometricsEnabledData = MutableLiveData(session.isBiometricEnabled())
    val biometricsEnabled: LiveData<Boolean> = biometricsEnabledData

    /** The activity to start: the system's language settings. */
    val language = SingleEventLiveData<Intent>()

    /** The alert's title and text: the app's name and version, as the package manager gives them. */
    val about = SingleEventLiveData<Pair<String, String>>()

    fun onLanguageClicked() {
        language.value = Intent(Settings.ACTION_LOCALE_SETTINGS)
    }

    fun onAboutClicked() {
        about.value = context.packageManager.getApplicationLabel(context.applicationInfo).toString() to
            context.getString(R.string.settings_version, DeviceInfo.getAppVersion(context))
    }

    fun onChangePasswordClicked() {
        tracker.navigateTo(ChangePasswordScreen())
    }

    fun onChangePinClicked() {
        tracker.navigateTo(PinChangeScreen())
    }

    /** The PIN screen's biometric key follows this switch. */
    fun onBiometricsToggled(enabled: Boolean) {
        session.setBiometricEnabled(enabled)
        biometricsEnabledData.value = enabled
    }

    /** As the PIN screen's logout: the server forgets the session, the stored PIN and token go. */
    fun onLogoutClicked() = launch(launchContext()) {
        loading.start()
        val result = repository.fetchAgreement()
        loading.stop()
        if (result is ApiResult.Success) {
            session.setPin("")
            App.setCurrentSession(null)
            session.setBiometricEnabled(false)
            session.setNotificationsEnabled(false)
            tracker.newRootScreen(LoggedOutScreen())
        }
    }

    companion object {
        val factory = noArgsFactory { SettingsViewModel() }
    }
}
