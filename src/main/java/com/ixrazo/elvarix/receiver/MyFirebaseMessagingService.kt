/*
 * Turns incoming push messages into system notifications and keeps the stored push token current.
 * The data entry "custom" is parsed into a NotificationContent, which supplies routing extras,
 * analytics fields, the silence flag and, when the message has no notification payload, the title
 * and body. Tapping the notification fires a broadcast to NotificationReceiver carrying those
 * extras, so each key written here must match the key read there. Each message is posted under
 * notification id 0, so a new push replaces the one already showing.
 */
package com.ixrazo.elvarix.receiver

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.eightbitlab.rxbus.Bus
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.ixrazo.baselibrary.event.StoreFcmTokenEvent
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.elvarix.R
import com.ixrazo.provider.data.protocol.NotificationContent

import java.util.Locale

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Records a push-received analytics event; "notification_center" counts as no jump page, so a
     * bean with jumpPage "notification_center" reports "" while "videoDetail" reports
     * "videoDetail". Nulls become "" before the call.
     */
    private fun addMessagePush(bean: NotificationContent){
        try {
            var jumpPage: String? = ""
            if (!bean.jumpPage.isNullOrEmpty() && bean.jumpPage != "notification_center"){
                jumpPage = bean.jumpPage
            }
            val messageType = if (bean.messageType.isNullOrEmpty()) "" else bean.messageType
            val title = if (bean.title.isNullOrEmpty()) "" else bean.title
            val clickBarToJumpPage = if (bean.clickBarToJumpPage.isNullOrEmpty()) "" else bean.clickBarToJumpPage
            SensorUtils.addMessagePushEvent("push", clickBarToJumpPage?:"",jumpPage?:"",messageType?:"",title?:"")
        }catch (e:Exception){
        }
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        try {
            val notification = remoteMessage.notification
            val data = remoteMessage.data

            // Defaults below are what reach the receiver when the data map is empty, e.g.
            // messageId 0, which the receiver treats as no message to acknowledge.
            var title: String? = ""
            var messageBody: String? = ""

            var messageId = 0
            var clickBarToJumpPage = ""
            var groupInfoId = ""
            var videoId = ""
            var ownerId: Long = 0
            var groupId: Long? = 0

            var notificationBean: NotificationContent? = null

            if (!data.isNullOrEmpty()) {
                val customJson = remoteMessage.data["custom"]
                // A malformed custom entry throws here, and the outer catch then drops the whole
                // notification.
                val notificationContent = Gson().fromJson(customJson, NotificationContent::class.java)
                notificationBean = notificationContent
                messageId = notificationContent.messageId
                clickBarToJumpPage = notificationContent.clickBarToJumpPage?:""
                if (notificationContent.ext != null && !notificationContent.ext?.groupInfoId.isNullOrEmpty()) {
                    groupInfoId = notificationContent.ext?.groupInfoId ?: ""
                }
                if (notificationContent.ext != null && !notificationContent.ext?.videoId.isNullOrEmpty()) {
                    videoId = notificationContent.ext?.videoId ?: ""
                }
                if (notificationContent.ext != null) {
                    ownerId = notificationContent.ext?.ownerId?:0
                    groupId = notificationContent.ext?.groupId
                }
                if (!notificationContent.messageType.isNullOrEmpty()){
                    if (notificationContent.messageType?.lowercase(Locale.ENGLISH) == "friend_signed_up"){

                    }
                }
            }
            // Title and body from the notification payload take precedence; the custom bean is
            // only the fallback.
            if (notification != null) {
                title = notification.title
                messageBody = notification.body
            } else {
                title = notificationBean?.title
                messageBody = notificationBean?.content
            }

            if (notificationBean != null) {
                addMessagePush(notificationBean)
            }

            Log.e("xwb", "notification-> $title $messageBody")

            val intent = Intent(this, NotificationReceiver::class.java)
            intent.putExtra("messageId", messageId)
            intent.putExtra("clickBarToJumpPage", clickBarToJumpPage)
            intent.putExtra("groupInfoId", groupInfoId)
            intent.putExtra("videoId", videoId)
            intent.putExtra("ownerId", ownerId)
            intent.putExtra("groupId", groupId ?: 0)

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
            // extras, which matches replacing the single notification id 0. Android 12 and later
            // require an explicit mutability flag, hence FLAG_IMMUTABLE there.
            val pendingIntent = PendingIntent.getBroadcast(
                this,
                0,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            // Silent messages go to a separate low-importance channel with no sound; others use
            // the default channel with the default notification sound.
            val isSilence = notificationBean?.silence ?: false
            val channelId = if (isSilence) "silenceChannel" else "channelId"
            val channelName = if (isSilence) channelId else "Normal Channel"
            val importance = if (isSilence) NotificationManagerCompat.IMPORTANCE_LOW else NotificationManagerCompat.IMPORTANCE_DEFAULT

            val defaultSoundUri = if (!isSilence) RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) else null

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                .setContentIntent(pendingIntent)

            val notificationManager = NotificationManagerCompat.from(this)

            // On Android 8 and later a notification is not shown unless its channel exists, so the
            // channel is created before notify; re-creating an existing channel does not change
            // its importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannelCompat.Builder(channelId, importance)
                    .setName(channelName)
                    .build()
                notificationManager.createNotificationChannel(channel)
            }

            notificationManager.notify(0, notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @RequiresApi(Build.VERSION_CODES.O)
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        sendNotification(remoteMessage)
    }

    /**
     * The token is stored and announced on the bus only when it differs from the saved one, so
     * repeated callbacks with the same token send no event.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        if (LoginUtils.getFcmToken() != token) {
            LoginUtils.setFcmToken(token)
            Bus.send(StoreFcmTokenEvent(token))
        }
    }
}
