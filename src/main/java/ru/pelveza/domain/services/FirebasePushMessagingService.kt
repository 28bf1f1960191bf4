/*
 * Receives Firebase Cloud Messaging pushes and turns those with a title and a non-empty data map
 * into a system notification that opens RootActivity. onMessageReceived filters each message and
 * passes title, body and data to showNotification. showNotification copies selected data keys into
 * the launch intent, picks the small icon from TypeId, creates the channel on Oreo and later, and
 * posts only when POST_NOTIFICATIONS is granted. New registration tokens go to a PreferencesStore,
 * which is resolved from Koin on first use.
 */
package ru.pelveza.domain.services

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.network3.PreferencesStore
import app.notice.NoticeIconMapper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.android.ext.android.getKoin
import ru.pelveza.ui.root.RootActivity

class FirebasePushMessagingService : FirebaseMessagingService()  {

    /**
     * Resolved from Koin only when a token first arrives; SYNCHRONIZED makes concurrent first
     * accesses share one instance.
     */
    private val serviceLazy: Lazy<PreferencesStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get()
    }

    private fun showNotification(title: String, body: String, data: Map<String, String>) {
        var typeId: Int? = null
        val intent = Intent(this, RootActivity::class.java)
        if (data.isNotEmpty() && data.containsKey("TypeId")) {
            // toInt throws NumberFormatException when TypeId is not a decimal integer, and no
            // notification is shown.
            typeId = data.getValue("TypeId").toInt()
            intent.putExtra("TypeId", typeId)
        }

        if (data.isNotEmpty() && data.containsKey("RequestId")) {
            intent.putExtra("RequestId", data.getValue("RequestId"))
        }

        if (data.isNotEmpty() && data.containsKey("AccountId")) {
            intent.putExtra("AccountId", data.getValue("AccountId"))
        }

        if (data.isNotEmpty() && data.containsKey("NotifyId")) {
            intent.putExtra("NotifyId", data.getValue("NotifyId"))
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes each push overwrite the extras of the
        // earlier pending intent; Android 12 and later need an explicit mutability flag.
        val pendingIntent =
            PendingIntent.getActivity(
                this, 0, intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                else PendingIntent.FLAG_UPDATE_CURRENT
            )
        // When TypeId is absent, the icon is resolved for type 3.
        val notificationBuilder = NotificationCompat.Builder(this, DEF_CHANEL)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(NoticeIconMapper.INSTANCE.resolveIcon(typeId ?: 3, null))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                DEF_CHANEL,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Without the permission the built notification is dropped silently, but the channel has
        // already been created.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The fixed id 0 makes each new notification replace the one still shown.
        notificationManager.notify(0, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.notification?.title ?: ""
        val body = remoteMessage.notification?.body ?: ""
        val data: Map<String, String> = remoteMessage.data
        // Data-only messages and messages with an empty title are ignored.
        if (title.isNotEmpty() && data.isNotEmpty()) {
            showNotification(title,body,data)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        getPushTokenService().setPushToken(token)
    }

    fun getPushTokenService() = serviceLazy.value

    companion object {
        const val DEF_CHANEL = "fcm_default_channel"
    }
}
