package com.zj.rebuild.user_level

import com.ixrazo.messagecenter.StandInTest
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import com.zj.rebuild.user_level.ui.UserLevelActivity
import com.zj.rebuild.user_level.ui.video.UserLevelVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 58: the video medal page shows the medal's hours and upgrades it once an upgrade is earned. */
@RunWith(RobolectricTestRunner::class)
class MedalLevelTest : StandInTest() {

    @Test
    fun upgradeSpendsTheEarnedUpgrade() {
        val user = signInByPhone("5550058")
        // a Clap Team level above the video model level upgrades at once, without an ad first
        LoginUtils.clapteamLv = 1
        val screen = Robolectric.buildActivity(UserLevelActivity::class.java).setup()
        val activity = screen.get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is UserLevelVideoFragment && it.view != null } }
        val page = activity.supportFragmentManager.fragments.first { it is UserLevelVideoFragment }.requireView()
        val hours = page.findViewById<TextView>(R.id.text_total_achievement)
        val upgrade = page.findViewById<TextView>(R.id.button_progress_claim)
        // the medal's two hours of watching, with one upgrade earned
        waitUntil { hours.text.isNotEmpty() && upgrade.isEnabled }

        upgrade.performClick()
        val auth = arrayOf("userid" to LoginUtils.userId, "token" to user["token"].asString)
        waitUntil { standIn("/achievement/video/medal/info", *auth)["level"].asInt == 2 }
        // the page reloads the medal: no upgrade is left to spend
        waitUntil { !upgrade.isEnabled }
        val medal = standIn("/achievement/video/medal/info", *auth)
        assertEquals(0, medal["canGradeNum"].asInt)
        assertFalse(upgrade.isEnabled)
        // leaving takes the page's ad listener off the shared AdMod, where a later test's ad would still reach it and upgrade again
        screen.destroy()
    }
}
