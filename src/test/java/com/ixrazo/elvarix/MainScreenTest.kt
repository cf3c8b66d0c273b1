package com.ixrazo.elvarix

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.os.Looper
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.CheckChestBoxTipsEvent
import com.ixrazo.baselibrary.event.CheckMeSpotsTipsEvent
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.tap
import com.zj.views.DrawableTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's top bar opens its screens, the tabs switch, a push opens its screen. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : StandInTest() {

    private fun main(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity2::class.java)): MainActivity2 {
        LoginUtils.isLogin = true
        val activity = Robolectric.buildActivity(MainActivity2::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun clickOpens(main: MainActivity2, id: Int): Intent {
        main.findViewById<View>(id).tap()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun topBarButtonsOpenTheirScreens() {
        val main = main()
        while (shadowOf(main).nextStartedActivity != null) Unit
        assertEquals("com.ixrazo.elvarix.rebuild.act.GameActivity", clickOpens(main, R.id.myGameIm).component!!.className)
        assertEquals("com.zj.rebuild.reward.activity.RewardAvtivity", clickOpens(main, R.id.myRewardIm).component!!.className)
        assertEquals("com.ixrazo.usercenter.ui.activity.UserAvtivity", clickOpens(main, R.id.myUserIm).component!!.className)
        assertEquals("com.zj.rebuild.youtube.search.SearchMainActivity", clickOpens(main, R.id.act_main_top_bar_tv_search).component!!.className)
        val wallet = clickOpens(main, R.id.act_main_top_bar_rl_coins)
        assertEquals("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", wallet.component!!.className)
        val cashOut = clickOpens(main, R.id.act_main_top_bar_rl_usd)
        assertEquals("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", cashOut.component!!.className)
        assertTrue(wallet.extras!!.toString() != cashOut.extras!!.toString())
    }

    @Test
    fun tabsSwitch() {
        val main = main()
        assertEquals(MainActivity2.TAB_VIDEO, main.currentTab)
        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_discover).tap()
        assertEquals(MainActivity2.TAB_DISCOVER, main.currentTab)
        assertTrue(main.findViewById<View>(R.id.act_main_bottom_nav_dtv_discover).isSelected)
        assertFalse(main.findViewById<View>(R.id.act_main_top_bar_tab_main).isShown)
        main.findViewById<View>(R.id.act_main_bottom_nav_feed_container).tap()
        assertEquals(MainActivity2.TAB_VIDEO, main.currentTab)
    }

    @Test
    fun badgesShowTheCounts() {
        val main = main()
        LoginUtils.treasureChestNum = 3
        LoginUtils.notificationNum = 2
        LoginUtils.audienceIncrement = 5
        Bus.send(CheckChestBoxTipsEvent())
        Bus.send(CheckMeSpotsTipsEvent())
        assertEquals("3", main.findViewById<DrawableTextView>(R.id.act_main_bottom_nav_dtv_reward).badgeText.toString())
        // Any audience increase counts as one more.
        assertEquals("3", main.findViewById<DrawableTextView>(R.id.act_main_bottom_nav_dtv_me).badgeText.toString())
        LoginUtils.treasureChestNum = 0
        Bus.send(CheckChestBoxTipsEvent())
        assertEquals("", main.findViewById<DrawableTextView>(R.id.act_main_bottom_nav_dtv_reward).badgeText?.toString() ?: "")
    }

    @Test
    fun pushExtrasOpenTheVideo() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity2::class.java)
            .putExtra("clickBarToJumpPage", "videoDetail").putExtra("videoId", "v9")
        val main = main(intent)
        var next = shadowOf(main).nextStartedActivity
        while (next != null && next.component?.className != "com.zj.rebuild.detail.VideoDetailActivity") next = shadowOf(main).nextStartedActivity
        assertEquals("v9", next!!.getStringExtra("video_sid"))
    }
}
