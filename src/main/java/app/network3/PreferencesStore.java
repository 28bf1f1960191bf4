package app.network3;

import androidx.lifecycle.LiveData;

/**
 * Plain synchronous getters and setters. Only the user name also has an observable form; every
 * other value has to be read again to see a change.
 */
public interface PreferencesStore {
    void setVibrationEnabled(boolean z);

    void setAutoSync(boolean z);

    void setCurrency(String str);

    void setBiometricEnabled(boolean z);

    void setDarkMode(boolean z);

    void setCurrentCategory(int i);

    String getEmail();

    int getFontSize();

    void setFontSize(int i);

    void setAuthToken(String str);

    void setNotificationsEnabled(boolean z);

    void setUserNameValue(String str);

    void setPushEnabled(boolean z);

    void setLocale(String str);

    void setValue(String str, String str2);

    void setFirstLaunch(boolean z);

    boolean isOnboarded();

    String getDeviceId();

    void setSoundEnabled(boolean z);

    String getPreference(String str);

    void setAnalyticsEnabled(boolean z);

    int getCurrentCategory();

    void setRegion(String str);

    /**
     * Use this to follow user name changes; getUserName gives only the value at the moment of the
     * call.
     */
    LiveData getUserNameObservable();

    String getUserName();

    void setCount(int i);

    void setFlag(boolean z);

    String getToken();
}
