package com.zj.rebuild.user_level

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.provider.service.common.CommonApi
import com.zj.rebuild.R
import com.zj.rebuild.user_level.ui.UserLevelActivity
import com.zj.rebuild.user_level.ui.elvarix_team.UserLevelClapTeamFragment
import com.zj.rebuild.user_level.ui.video.UserLevelVideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The video medal page shows the medal's hours and upgrades it once an upgrade is earned. */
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

        upgrade.tap()
        val auth = arrayOf("userid" to LoginUtils.userId, "token" to user["token"].asString)
        waitUntil { standIn("/achievement/video/medal/info", *auth)["level"].asInt == 2 }
        // the page reloads the medal: no upgrade is left to spend
        waitUntil { !upgrade.isEnabled }
        val medal = standIn("/achievement/video/medal/info", *auth)
        assertEquals(0, medal["canGradeNum"].asInt)
        assertFalse(upgrade.isEnabled)
        // leaving takes the page's ad listener off the shared AdMod
        screen.destroy()
    }

    /** The Clap Team tab (where the Rewards' invite task opens the page) counts the claps of the user's team members. */
    @Test
    fun clapTeamTabCountsTheTeamsClaps() {
        val code = signInByPhone("5550580")["principal"].asJsonObject["code"].asString
        signInByPhone("5550581")
        standIn("/team/join", "userid" to LoginUtils.userId, "token" to LoginUtils.token, "code" to code)
        var clapped = false
        CommonApi.behaviorEvent("CLAP", "v2", "feed") { clapped = true }
        waitUntil { clapped }
        signInByPhone("5550580")
        val intent = Intent(RuntimeEnvironment.getApplication(), UserLevelActivity::class.java).putExtra("key_start_page", 1)
        val activity = Robolectric.buildActivity(UserLevelActivity::class.java, intent).setup().get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is UserLevelClapTeamFragment && it.view?.findViewById<TextView>(R.id.text_total_achievement)?.text == "1" } }
    }

    /** One tap upgrades the Clap Team medal once: an ad that later fails to show, elsewhere in the app, upgrades nothing more. */
    @Test
    fun clapTeamUpgradeRunsOncePerTap() {
        val code = signInByPhone("5550582")["principal"].asJsonObject["code"].asString
        listOf("5550583", "5550584").forEach { // two members clap five videos each: ten claps, two levels' worth
            signInByPhone(it)
            standIn("/team/join", "userid" to LoginUtils.userId, "token" to LoginUtils.token, "code" to code)
            (1..5).forEach { n -> var clapped = false; CommonApi.behaviorEvent("CLAP", "v$n", "feed") { clapped = true }; waitUntil { clapped } }
        }
        signInByPhone("5550582")
        LoginUtils.clapteamLv = 1 // above the video model level: the upgrade runs at once, without an ad first
        val intent = Intent(RuntimeEnvironment.getApplication(), UserLevelActivity::class.java).putExtra("key_start_page", 1)
        val screen = Robolectric.buildActivity(UserLevelActivity::class.java, intent).setup()
        waitUntil { screen.get().supportFragmentManager.fragments.any { it is UserLevelClapTeamFragment && it.view?.findViewById<TextView>(R.id.text_total_achievement)?.text == "10" } }
        val page = screen.get().supportFragmentManager.fragments.first { it is UserLevelClapTeamFragment }
        val upgrade = page.requireView().findViewById<TextView>(R.id.button_progress_claim)
        waitUntil { upgrade.isEnabled }
        upgrade.tap()
        val auth = arrayOf("userid" to LoginUtils.userId, "token" to LoginUtils.token)
        waitUntil { standIn("/achievement/clapteam/medal/info", *auth)["level"].asInt == 2 }
        // an ad elsewhere in the app fails to show: the ad module tells the page's listener (others' listeners are left out)
        (UserLevelClapTeamFragment::class.java.getDeclaredField("adListener").apply { isAccessible = true }.get(page) as ADListener)
            .onAdShowFailed(AdType.INTERSTITIAL, "not ready")
        var quiet = 0 // the calls that the failure set off have answered
        waitUntil { quiet = if (stubserver.StubServer.openCalls() == 0) quiet + 1 else 0; quiet > 10 }
        assertEquals(2, standIn("/achievement/clapteam/medal/info", *auth)["level"].asInt)
        screen.destroy()
    }
}
