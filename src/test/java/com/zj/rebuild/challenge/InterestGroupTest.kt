package com.zj.rebuild.challenge

import android.content.Intent
import android.widget.TextView
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import com.zj.rebuild.challenge.ins.act.InsGroupActivity
import com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A group's notice opens the landing page, which loads the group and opens its screen. */
@RunWith(RobolectricTestRunner::class)
class InterestGroupTest : StandInTest() {

    @Test
    fun landingOpensTheGroup() {
        signInByPhone("5550040")
        val intent = Intent(RuntimeEnvironment.getApplication(), InsGroupLoadingActivity::class.java).putExtra("data", "g1")
        val loading = Robolectric.buildActivity(InsGroupLoadingActivity::class.java, intent).setup().get()
        var next: Intent? = null
        waitUntil { next = shadowOf(loading).nextStartedActivity; next != null || loading.isFinishing }
        val group = Robolectric.buildActivity(InsGroupActivity::class.java, next).setup().get()
        assertEquals("Nature", group.findViewById<TextView>(R.id.ins_group_act_tv_tittle).text.toString())
    }

    /** The landing page of a group that the back end does not know (its read fails) closes instead of loading on. */
    @Test
    fun landingOfAnUnknownGroupCloses() {
        signInByPhone("5550040")
        val intent = Intent(RuntimeEnvironment.getApplication(), InsGroupLoadingActivity::class.java).putExtra("data", "no-such-group")
        val loading = Robolectric.buildActivity(InsGroupLoadingActivity::class.java, intent).setup().get()
        waitUntil { loading.isFinishing }
    }

    /** The group screen opened with group data that does not parse closes. */
    @Test
    fun groupWithUnreadableDataCloses() {
        signInByPhone("5550040")
        val intent = Intent(RuntimeEnvironment.getApplication(), InsGroupActivity::class.java).putExtra("data", "{\"videoGroupInfoId\":")
        val group = Robolectric.buildActivity(InsGroupActivity::class.java, intent).setup().get()
        assertTrue(group.isFinishing)
    }
}
