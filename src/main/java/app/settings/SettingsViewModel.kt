package app.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.DocumentRepository
import app.result.ApiResult
import app.sheet.ScopedComponent
import app.sheet.noArgsFactory
import app.tracking.Tracker
import checkout.ChangePasswordScreen
import checkout.LoggedOutScreen
import checkout.PinChangeScreen
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import ru.pelveza.App

/**
 * The settings screen: changing the password or the PIN, the biometric login switch and logging
 * out. The app has no language or about screen, so those rows lead nowhere.
 */
class SettingsViewModel : ScopedComponent() {
    private val loading: Tracker by inject()
    private val repository: DocumentRepository by inject()

    private val biometricsEnabledData = MutableLiveData(session.isOnboarded())
    val biometricsEnabled: LiveData<Boolean> = biometricsEnabledData

    fun onLanguageClicked() {}

    fun onAboutClicked() {}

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
            session.setCurrency("")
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
