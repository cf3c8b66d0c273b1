package com.ixrazo.elvarix

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.background.systemjob.SystemJobService
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.reward.activity.RewardAvtivity
import com.zj.rebuild.common.googleplay.InstallReferrerReceiver
import com.zj.rebuild.reward.util.SignRemindWork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** The daily check-in reminder; the install-referrer code. */
@RunWith(RobolectricTestRunner::class)
class ReminderAndReferrerTest : StandInTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun remindWork(enqueuedAt: Long) = SignRemindWork(
        app, WorkerParameters(
            UUID.randomUUID(), Data.Builder().putLong("currentTime", enqueuedAt).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 0, { it.run() }, WorkManagerTaskExecutor { it.run() },
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create() }, { _, _, _ -> SettableFuture.create() }
        )
    )

    /** OK on the check-in's result, in the Rewards that the main screen opens, enqueues the reminder and schedules it. */
    @Test
    fun checkInEnqueuesTheReminder() {
        signInByPhone("5550006")
        Robolectric.buildActivity(MainActivity2::class.java).setup().get().findViewById<View>(R.id.act_main_bottom_nav_dtv_reward).tap()
        val days = nextScreen<RewardAvtivity>().findViewById<ViewGroup>(R.id.reward_sign_item_box_lay)
        waitUntil { days.childCount == 7 }
        (days.getChildAt(0) as ViewGroup).getChildAt(0).tap()
        waitUntil { shadowOf(app).latestPopupWindow?.contentView?.findViewById<View>(R.id.btnOk) != null }
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.btnOk).tap()
        waitUntil { WorkManager.getInstance(app).getWorkInfosByTag(SignRemindWork::class.java.name).get().any { it.state == WorkInfo.State.ENQUEUED } }
        // the system's job scheduler is to start it (Robolectric's application names no process, so WorkManager's in-process scheduler stays out)
        waitUntil { app.getSystemService(JobScheduler::class.java).allPendingJobs.any { it.service.className == SystemJobService::class.java.name } }
    }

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
