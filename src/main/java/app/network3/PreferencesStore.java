package app.network3;

import androidx.lifecycle.LiveData;

/**
 * Plain synchronous getters and setters. Only the logged-in flag also has an observable form; every
 * other value has to be read again to see a change.
 */
public interface PreferencesStore {
    void setVibrationEnabled(boolean z);

    void setAutoSync(boolean z);

    void setPin(String str);

    void setBiometricEnabled(boolean z);

    void setDarkMode(boolean z);

    void setCurrentCategory(int i);

    String getEmail();

    int getFontSize();

    void setFontSize(int i);

    void setAuthToken(String str);

    void setNotificationsEnabled(boolean z);

    void setPushToken(String str);

    void setPushEnabled(boolean z);

    void setLocale(String str);

    void setValue(String str, String str2);

    void setFirstLaunch(boolean z);

    boolean isBiometricEnabled();

    String getDeviceId();

    void setSoundEnabled(boolean z);

    String getPreference(String str);

    void setAnalyticsEnabled(boolean z);

    int getCurrentCategory();

    void setRegion(String str);

    /**
     * The logged-in flag (setLoggedIn, setDarkMode) as LiveData; unlike the getters it follows
     * changes.
     */
    LiveData<Boolean> getLoggedInObservable();

    String getPin();

    void setCount(int i);

    void setFlag(boolean z);

    String getToken();

    String getUserId();

    void setAccountId(String str);

    void setSessionId(String str);

    void setCompactMode(boolean z);

    void setSelectedTab(int i);

    void setLoggedIn(boolean z);

    void setPushType1Enabled(boolean z);

    void setPushType2Enabled(boolean z);

    void setPushType3Enabled(boolean z);

    void setPushType4Enabled(boolean z);

    /** How often the review prompt after a payment has come up (PaymentWebViewModel). */
    int getReviewPromptCount();

    void setReviewPromptCount(int count);
}
