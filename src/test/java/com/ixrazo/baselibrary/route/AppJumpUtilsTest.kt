package com.ixrazo.baselibrary.route

import android.app.Application
import android.view.View
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.mainScreen
import com.zj.rebuild.user_level.ui.UserLevelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A banner, H5 or bulletin page name becomes a tab switch or the screen that it names. */
@RunWith(RobolectricTestRunner::class)
class AppJumpUtilsTest : StandInTest() {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /** The level page's "watch videos" (page name "video") closes it and takes the main screen to its Video tab. */
    @Test
    fun levelPageJumpsToTheVideoTab() {
        signInByPhone("5550008")
        val main = mainScreen()
        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_discover).tap()
        assertEquals(MainActivity2.TAB_DISCOVER, main.currentTab)
        main.findViewById<View>(R.id.act_main_top_bar_iv_user_level).tap()
        val level = nextScreen<UserLevelActivity>()
        val watch = level.findViewById<View>(com.zj.rebuild.R.id.user_level_button_watch)
        waitUntil { watch.isShown }
        watch.tap()
        assertEquals(true, level.isFinishing)
        assertEquals(MainActivity2.TAB_VIDEO, main.currentTab)
    }

    @Test
    fun pageNameOpensItsScreenAndUnknownNamesDoNothing() {
        AppJumpUtils.internalJumpApp("CashOut", app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals("com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity", intent.component!!.className)
        assertEquals(ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT,
            intent.getIntExtra(ElvaRixConstant.WALLET_PAGE_INDEX, -1))

        AppJumpUtils.internalJumpApp("exchange", app)
        assertEquals(ElvaRixConstant.WALLET_PAGE_INDEX_CLAPCOINS,
            shadowOf(app).nextStartedActivity.getIntExtra(ElvaRixConstant.WALLET_PAGE_INDEX, -1))

        AppJumpUtils.internalJumpApp("no such page", app)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
