/*
 * Push settings kept locally: observed as a live list and inserted together.
 */
package app.account.dao

import androidx.lifecycle.LiveData

import app.account.PushSettingData

interface PushSettingDao {
    fun getPushSettings(): LiveData<List<PushSettingData>>

    suspend fun insertPushSettings(notifications: List<PushSettingData>)
}
