package app.account.dao;

import androidx.lifecycle.LiveData;

import c3.Continuation;

import java.util.List;

/**
 * Push setting rows; the insert method takes a Continuation.
 */
public interface PushSettingDao {
    public LiveData getPushSettings();

    public Object insertPushSettings(final List notifications,
            final Continuation continuation);
}
