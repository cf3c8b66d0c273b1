package com.zj.provider.privilege

import android.os.Looper
import androidx.activity.ComponentActivity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.timer.TimerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The vote bar (funny or not): it fills while videos play, and only a full bar is paid, up to the day's times. */
@RunWith(RobolectricTestRunner::class)
class VoteTimeControllerTest : StandInTest() {

    @Test
    fun aFullBarIsPaidUntilTheDaysTimesAreUsed() {
        signInByPhone("2025550177")
        CCPrivilegeConfiguration.loadConfiguration()
        waitUntil { CCPrivilegeConfiguration.votePrivilegeConfig != null }

        // The controller and its timer are shared objects: an earlier test's screen may still hold them (and its tick, dropped with that test's looper)
        (TimerManager::class.java.getDeclaredField("tasks").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        TimeController::class.java.getDeclaredField("isObserving").apply { isAccessible = true }.setBoolean(VoteTimeController, false)
        ProgressController::class.java.getDeclaredField("weakLifecycle").apply { isAccessible = true }.set(VoteTimeController, null)
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var completed = false
        val claims = mutableListOf<String>()
        VoteTimeController.startTimer(screen, 100L).addListener(onCompleted = { completed = true },
            onClaimRewardResult = { ok, max, coins -> claims += "$ok $max $coins" })
        assertFalse("an empty bar is not paid", VoteTimeController.claimTimeProgressReward())

        VoteTimeController.advance(true)
        shadowOf(Looper.getMainLooper()).idleFor(1500, TimeUnit.MILLISECONDS)
        assertFalse(completed)
        shadowOf(Looper.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS)
        assertTrue("two seconds of play fill the bar", completed)

        assertTrue(VoteTimeController.claimTimeProgressReward())
        waitUntil { claims.isNotEmpty() }
        assertEquals(listOf("true true 10"), claims)
        assertFalse("the day's last reward is taken", VoteTimeController.claimTimeProgressReward())
    }
}
