package net.garlevel.hbt_wallet.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import net.garlevel.hbt_wallet.MainActivity
import net.garlevel.hbt_wallet.MainActivityAdmin
import net.garlevel.hbt_wallet.R
import net.garlevel.hbt_wallet.WatersportsApplication.Companion.prefs
import net.garlevel.hbt_wallet.api.WatersportsApi
import net.garlevel.hbt_wallet.models.fcm.FcmTokenModel
import net.garlevel.hbt_wallet.rest.fcm.FcmApiClient

/**
 * The app's push service. A new token goes to the server (Fcm/SetToken) for the signed-in user; a
 * push is shown as a notification whose tap opens the main activity with the push's data as String
 * extras (IsLocalNotification = true), and a message push (FcmType 2) is also broadcast locally,
 * with Int extras, to an open message thread.
 */
class FcmService : FirebaseMessagingService() {

    enum class NotificationIntent(val action: String) {
        MESSAGE_RECEIVED("net.garlevel.hbt_wallet.fcm.MESSAGE_RECEIVED")
    }

    // Firebase calls both methods off the main thread, so the request runs in place.
    override fun onNewToken(token: String) {
        // Before sign-in there is nobody to send it for; the sign-in sends the current token.
        if (prefs.token == null) return
        val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        try {
            val response = WatersportsApi().getClient()!!.create(FcmApiClient::class.java)
                .setFcmToken(FcmTokenModel(token, deviceId)).execute()
            if (response.isSuccessful) prefs.fcmToken = token
        } catch (e: Exception) {
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (data["FcmType"] == "2") {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                Intent(NotificationIntent.MESSAGE_RECEIVED.action)
                    .putExtra("ObjectType", data["ObjectType"]?.toIntOrNull() ?: 0)
                    .putExtra("MessageId", data["MessageId"]?.toIntOrNull() ?: 0)
                    .putExtra("ObjectId", data["ObjectId"]?.toIntOrNull() ?: 0)
            )
        }

        // Residents (types 3, 4, 5) use MainActivity, everyone else the admin app, as the launcher decides.
        val target = if (prefs.userType in listOf(3, 4, 5)) MainActivity::class.java else MainActivityAdmin::class.java
        val intent = Intent(this, target)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("IsLocalNotification", true)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        val id = System.currentTimeMillis().toInt()
        val tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        val notification = NotificationCompat.Builder(this, CHANNEL)
            .setSmallIcon(R.drawable.logo)
            .setContentTitle(remoteMessage.notification?.title ?: data["Title"] ?: getString(R.string.app_name))
            .setContentText(remoteMessage.notification?.body)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        manager.notify(id, notification)
    }

    companion object {
        private const val CHANNEL = "notifications"
    }
}
