/*
 * Runs as the WorkManager job queued by SignDialogUtil.enqueueWork. It posts a check-in reminder
 * notification once more than a day has passed since the enqueue time stored in its input, and
 * until then it asks WorkManager to retry. When notifications are disabled, it fails without
 * posting. The notification opens the activity named by its component and posts to the
 * low-importance channel sign.
 */
package com.zj.rebuild.reward.util

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zj.rebuild.R

class SignRemindWork : Worker {
    constructor(
        context: Context,
        params: WorkerParameters
    ) : super(context, params) {

    }

    override fun doWork(): Result {
        val currentTime = System.currentTimeMillis()
        // A missing key reads as 0, which makes the difference the whole current time, so the
        // check passes at once.
        val previousTime = inputData.getLong("currentTime", 0)
        val timeDiff = currentTime - previousTime
        // DELAY_TIME is 86,400,000 ms. A job enqueued at time T posts only when it runs strictly
        // after T plus one day.
        if (timeDiff > DELAY_TIME) {
            val intent = Intent().run {
                setComponent(
                    ComponentName(
                        applicationContext.packageName,
                        "com.ixrazo.elvarix.rebuild.act.MainActivity2"
                    )
                )
                this
            }
            // From Android 12 on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there. FLAG_UPDATE_CURRENT updates an existing matching PendingIntent
            // rather than creating another.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            val pendingIntent = PendingIntent.getActivity(
                applicationContext,
                0,
                intent,
                flag
            )
            val notificationManager =
                applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // areNotificationsEnabled needs API 24, so earlier versions assume notifications are
            // on. When they are off, the job ends as a failure and is not retried.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                !notificationManager.areNotificationsEnabled()
            } else {
                false
            }.takeIf { it }?.run {
                return Result.failure()
            }

            val notification = NotificationCompat.Builder(applicationContext, "sign").run {
                setContentTitle(applicationContext.getString(R.string.ElvaRix_Check_in_reminders))
                setContentText("Sign in quickly to get the reward")
                setSmallIcon(R.mipmap.ic_launcher)
                setContentIntent(pendingIntent)
                setAutoCancel(true)
                build()
            }

            // On Android 8 and later the channel must exist before notify posts to it. Creating
            // the same channel again only updates its name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "sign",
                        "sign remind",
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
            // With a fixed id, a newer reminder replaces an earlier one that is still shown.
            notificationManager.notify(100, notification)
            return Result.success()
        } else {
            // Retry makes WorkManager run the job again after its backoff delay, so it keeps
            // rechecking until a day has passed.
            return Result.retry()
        }
    }

    companion object {
        private const val DELAY_TIME = (24 * 60 * 60 * 1000).toInt()
    }
}
