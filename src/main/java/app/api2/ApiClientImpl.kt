package app.api2

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network3.PreferencesStore
import crypto.keystore.KeyStoreCipher

/**
 * PreferencesStore kept in SharedPreferences. The text values (session, user, account, PIN and the
 * device token) are stored encrypted through [KeyStoreCipher]; the device token carries the PIN as
 * its integrity suffix, so [getPreference] gives it back only for the right PIN and throws
 * IntegrityException otherwise. Setters that the code calls under two names write one key.
 */
class ApiClientImpl(context: Context, private val cipher: KeyStoreCipher) : PreferencesStore {

    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val loggedIn = MutableLiveData(prefs.getBoolean(LOGGED_IN, false))

    private fun putText(key: String, value: String?, suffix: String = "") {
        prefs.edit().apply {
            if (value == null) remove(key) else putString(key, cipher.encrypt(value, suffix))
        }.apply()
    }

    private fun text(key: String, suffix: String = ""): String? =
        prefs.getString(key, null)?.let { cipher.decrypt(it, suffix) }

    private fun putFlag(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    private fun putNumber(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    // Session id from Login: the Authorization token and the requests' sessionId.
    override fun setLocale(str: String?) = putText(SESSION_ID, str)
    override fun getEmail(): String? = text(SESSION_ID)

    // User id from Login: the key of the user's cached accounts, and the sign of a kept login
    // (AuthRepositoryImpl.isLoggedIn), which the logout (ApiClient.logout) clears.
    override fun setRegion(str: String?) = putText(USER_ID, str)
    override fun setSessionId(str: String?) = putText(USER_ID, str)
    override fun getToken(): String? = text(USER_ID)
    override fun getUserId(): String? = text(USER_ID)

    // Current account id: the accountId of every account-scoped request.
    override fun setAuthToken(str: String?) = putText(ACCOUNT_ID, str)
    override fun setAccountId(str: String?) = putText(ACCOUNT_ID, str)
    override fun getDeviceId(): String? = text(ACCOUNT_ID)

    // The PIN, and the device token from SetupToken sealed with it.
    override fun setPin(str: String?) = putText(PIN, str)
    override fun getPin(): String? = text(PIN)
    override fun setValue(str: String?, str2: String?) = putText(DEVICE_TOKEN, str, str2.orEmpty())
    override fun getPreference(str: String?): String = text(DEVICE_TOKEN, str.orEmpty()).orEmpty()

    override fun setBiometricEnabled(z: Boolean) = putFlag(BIOMETRIC, z)
    override fun isBiometricEnabled(): Boolean = prefs.getBoolean(BIOMETRIC, false)

    override fun setLoggedIn(z: Boolean) {
        putFlag(LOGGED_IN, z)
        if (Looper.myLooper() == Looper.getMainLooper()) loggedIn.value = z else loggedIn.postValue(z)
    }
    override fun setDarkMode(z: Boolean) = setLoggedIn(z)
    override fun getLoggedInObservable(): LiveData<Boolean> = loggedIn

    // Login's refresh interval, and the tab chosen from it.
    override fun setFontSize(i: Int) = putNumber(REFRESH, i)
    override fun getFontSize(): Int = prefs.getInt(REFRESH, 0)
    override fun setSelectedTab(i: Int) = putNumber(SELECTED_TAB, i)

    override fun setCurrentCategory(i: Int) = putNumber(CATEGORY, i)
    override fun getCurrentCategory(): Int = prefs.getInt(CATEGORY, 0)
    override fun setCount(i: Int) = putNumber(COUNT, i)
    override fun getReviewPromptCount(): Int = prefs.getInt(REVIEW_PROMPTS, 0)
    override fun setReviewPromptCount(count: Int) = putNumber(REVIEW_PROMPTS, count)
    override fun setFlag(z: Boolean) = putFlag(FLAG, z)

    override fun setFirstLaunch(z: Boolean) = putFlag(FIRST_LAUNCH, z)
    override fun setNotificationsEnabled(z: Boolean) = putFlag(NOTIFICATIONS, z)
    override fun setPushEnabled(z: Boolean) = putFlag(PUSH_ENABLED, z)
    override fun setCompactMode(z: Boolean) = putFlag(COMPACT_MODE, z)
    override fun setPushToken(str: String?) = putText(PUSH_TOKEN, str)

    // The four push types of PushSettingList (TypeId 1 to 4).
    override fun setAnalyticsEnabled(z: Boolean) = putFlag(PUSH_TYPE + 1, z)
    override fun setPushType1Enabled(z: Boolean) = putFlag(PUSH_TYPE + 1, z)
    override fun setSoundEnabled(z: Boolean) = putFlag(PUSH_TYPE + 2, z)
    override fun setPushType2Enabled(z: Boolean) = putFlag(PUSH_TYPE + 2, z)
    override fun setVibrationEnabled(z: Boolean) = putFlag(PUSH_TYPE + 3, z)
    override fun setPushType3Enabled(z: Boolean) = putFlag(PUSH_TYPE + 3, z)
    override fun setAutoSync(z: Boolean) = putFlag(PUSH_TYPE + 4, z)
    override fun setPushType4Enabled(z: Boolean) = putFlag(PUSH_TYPE + 4, z)

    private companion object {
        const val PREFS_NAME = "app_preferences"
        const val SESSION_ID = "session_id"
        const val USER_ID = "user_id"
        const val ACCOUNT_ID = "account_id"
        const val PIN = "pin"
        const val DEVICE_TOKEN = "device_token"
        const val BIOMETRIC = "biometric"
        const val LOGGED_IN = "logged_in"
        const val REFRESH = "refresh"
        const val SELECTED_TAB = "selected_tab"
        const val CATEGORY = "category"
        const val COUNT = "count"
        const val REVIEW_PROMPTS = "review_prompts"
        const val FLAG = "flag"
        const val FIRST_LAUNCH = "first_launch"
        const val NOTIFICATIONS = "notifications"
        const val PUSH_ENABLED = "push_enabled"
        const val COMPACT_MODE = "compact_mode"
        const val PUSH_TOKEN = "push_token"
        const val PUSH_TYPE = "push_type_"
    }
}
