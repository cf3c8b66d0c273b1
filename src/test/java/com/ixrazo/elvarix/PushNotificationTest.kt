package com.ixrazo.elvarix

import android.content.Intent
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.elvarix.receiver.NotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The tap on a push notification opens the screen that the message names. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun tap(vararg extras: Pair<String, Any>): Intent? {
        val intent = Intent(app, NotificationReceiver::class.java)
        extras.forEach { (k, v) -> if (v is Long) intent.putExtra(k, v) else intent.putExtra(k, v.toString()) }
        NotificationReceiver().onReceive(app, intent)
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun videoMessageOpensTheMainScreenWithTheVideo() {
        val next = tap("clickBarToJumpPage" to "videoDetail", "videoId" to "v9")!!
        assertEquals(MainActivity2::class.java.name, next.component!!.className)
        assertEquals("v9", next.getStringExtra("videoId"))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    @Test
    fun groupMessageOpensTheGroupAndNeedsItsId() {
        assertEquals("com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity",
            tap("clickBarToJumpPage" to "groupDetails", "groupInfoId" to "g1")!!.component!!.className)
        assertNull(tap("clickBarToJumpPage" to "groupDetails"))
        assertNull(tap("clickBarToJumpPage" to "claphouse", "ownerId" to 0L))
        assertNull(tap("clickBarToJumpPage" to "unknown"))
    }
}
