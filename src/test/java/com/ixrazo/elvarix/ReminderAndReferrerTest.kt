package com.ixrazo.elvarix

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.zj.rebuild.common.googleplay.InstallReferrerReceiver
import com.zj.rebuild.reward.util.SignRemindWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** Job 6: the daily sign-in reminder; job 7: the install-referrer code. */
@RunWith(RobolectricTestRunner::class)
class ReminderAndReferrerTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun remindWork(enqueuedAt: Long) = SignRemindWork(
        app, WorkerParameters(
            UUID.randomUUID(), Data.Builder().putLong("currentTime", enqueuedAt).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, { it.run() }, WorkManagerTaskExecutor { it.run() },
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
    )

    @Test
    fun reminderAfterADayNotifiesAndOpensTheMainScreen() {
        assertEquals(ListenableWorker.Result.retry(), remindWork(System.currentTimeMillis()).doWork())
        assertEquals(ListenableWorker.Result.success(), remindWork(System.currentTimeMillis() - 25 * 3600_000L).doWork())
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = shadowOf(manager).getNotification(100)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity2::class.java.name, opens.component!!.className)
    }

    @Test
    fun referrerCodeIsShown() {
        InstallReferrerReceiver().onReceive(app, Intent("com.android.vending.INSTALL_REFERRER"))
        assertNull(ShadowToast.getLatestToast())
        InstallReferrerReceiver().onReceive(app, Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "CLAP123"))
        assertTrue(ShadowToast.showedToast("CLAP123"))
    }
}
