package com.ixrazo.bountyboardcenter

import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.bountyboardcenter.ui.activity.GoldExchangeTreatyActivity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.router.RouterPath
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The v1 gold exchange treaty screen at its route; a closed announcement stays closed while its text is the same. */
@RunWith(RobolectricTestRunner::class)
class GoldExchangeTreatyTest : StandInTest() {

    private fun open(): GoldExchangeTreatyActivity {
        ARouter.getInstance().build(RouterPath.BountyBoardCenter.PATH_CARD_MY_WALLET).navigation(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(GoldExchangeTreatyActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        waitUntil { screen.findViewById<TextView>(R.id.mGoldExchangeTreatyTipInfo).text == "Exchange your Clapcoins for cash" }
        return screen
    }

    @Test
    fun closedAnnouncementStaysClosed() {
        signInByPhone("5550181")
        val first = open()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.mGoldExchangeTreatyHintLayout).visibility)
        first.findViewById<View>(R.id.mGoldExchangeTreatyClose).tap()
        assertEquals(View.GONE, open().findViewById<View>(R.id.mGoldExchangeTreatyHintLayout).visibility)
    }
}
