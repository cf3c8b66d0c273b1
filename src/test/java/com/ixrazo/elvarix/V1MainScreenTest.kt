package com.ixrazo.elvarix

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.baselibrary.widgets.BottomNavBar
import com.ixrazo.baselibrary.widgets.ControlScrollViewPager
import com.ixrazo.elvarix.ui.activity.MainActivity
import com.ixrazo.elvarix.widgets.dialog.BulletinWindowDialogView
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.chests
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.provider.utils.AppJumpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The v1 main screen opens at its route /app/main, its bar switches the four tabs, and the bulletin's link opens the invite page; its reading timer claims a chest at its first reward point. */
@RunWith(RobolectricTestRunner::class)
class V1MainScreenTest : StandInTest() {

    @Test
    fun opensByItsRouteWithTabsAndBulletin() {
        signInByPhone("5550004")
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(RouterPath.MainApp.MAIN_PATH).navigation()
        val main = nextScreen<MainActivity>()
        val pager = main.findViewById<ControlScrollViewPager>(R.id.mViewPager)
        assertEquals(4, pager.adapter!!.count)
        main.findViewById<BottomNavBar>(R.id.mBottomNavBar).selectTab(3)
        assertEquals(3, pager.currentItem)

        waitUntil { ShadowDialog.getLatestDialog() is BulletinWindowDialogView }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mNoticeDialogDoIt).tap()
        val invite = shadowOf(app).nextStartedActivity
        assertEquals("com.ixrazo.webcenter.ui.activity.WebLaXinActivity", invite.component!!.className)
        assertTrue(invite.getStringExtra(JumpFieldConstant.WEBPATH)!!.contains("/h5/clapteam/?code="))

        // the timer ticks to its first reward point, the data file's gold coins box at 30 s: the user has a gold chest to open
        waitUntil { (1..30).forEach { main.refreshView(TimerMangerUtils.TimerConstant.running, it.toFloat()) }; chests("gold") == 1 }
    }

    /** A bulletin link that already has a query gets the invite code as one more parameter of it. */
    @Test
    fun bulletinLinkWithAQueryKeepsIt() {
        val app = RuntimeEnvironment.getApplication()
        AppJumpUtils.internalJumpWeb(app, "https://example.com/h5/clapteam/?from=bulletin")
        val path = shadowOf(app).nextStartedActivity.getStringExtra(JumpFieldConstant.WEBPATH)!!
        assertTrue(path, path.startsWith("https://example.com/h5/clapteam/?from=bulletin&code="))
    }
}
