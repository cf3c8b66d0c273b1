package com.ixrazo.messagecenter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.route.AppJumpUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.TimeFormatUtils
import com.ixrazo.messagecenter.common.MessageConstant
import com.ixrazo.messagecenter.data.protocol.CCNewNotificationContent
import com.ixrazo.messagecenter.ui.activity.CCOfficialNotificationActivity
import com.ixrazo.messagecenter.ui.activity.CCNotificationActivity
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.messagecenter.ui.activity.CCNewNotificationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notification centre lists the notices and claims all rewards once. */
@RunWith(RobolectricTestRunner::class)
class NotificationCentreTest : StandInTest() {

    @Test
    fun claimAllCreditsTheRewardsOnce() {
        val user = signInByPhone("5550082")
        val app = RuntimeEnvironment.getApplication()
        AppJumpUtils.internalJumpApp("notification", app)
        val activity = Robolectric.buildActivity(CCNewNotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mCCNewNotificationRecyclerView)
        val claimAll = activity.findViewById<TextView>(R.id.mCCNotificationBatchClaim)
        // the clap-team row and the data file's three notices (the comment row is kept out of the list; the
        // list's load-more footer is no row)
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 4 && claimAll.text == activity.getString(R.string.Claim_all) }

        claimAll.tap()
        waitUntil { claimAll.text == activity.getString(R.string.Claimed) }
        val self = standIn("/user/self/info", "userid" to user["principal"].asJsonObject["userid"], "token" to user["token"].asString)["data"].asJsonObject
        assertEquals(100, self["coinBalance"].asInt)
        assertEquals(50, self["centBalance"].asInt)

        // nothing is left to claim: a second tap only tells so, and the balances stay
        claimAll.tap()
        val again = standIn("/user/self/info", "userid" to self["userid"], "token" to user["token"].asString)["data"].asJsonObject
        assertEquals(100, again["coinBalance"].asInt)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.mCCNotificationBatchClaimLayout).visibility)
    }

    /** The first notification list, at its ARouter path: a page of the notices; a "reward" notice goes back to the main screen. */
    @Test
    fun firstListOpensByItsRoute() {
        signInByPhone("5550083")
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(RouterPath.MessageCenter.PATH_CCNOTIFICATION_ROUTE).navigation()
        val activity = Robolectric.buildActivity(CCNotificationActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mNotificationRecyclerView)
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 3 }
        assertEquals(3, MessageConstant.mOthersLastId)

        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        list.getChildAt(1).findViewById<View>(R.id.mCCNotificationClickLayout).tap()
        assertTrue(activity.isFinishing)
    }

    /** A notice sent an hour before midnight, read five minutes after it, is an hour old. */
    @Test
    fun aNoticeFromLateYesterdayShowsItsAge() {
        val hour = 60 * 60 * 1000L
        // the midnight nearest to now, so that the notice is less than a day old by the device's clock too
        val midnight = TimeFormatUtils.getTodayZero().let { if (System.currentTimeMillis() - it > 12 * hour) it + 24 * hour else it }
        LoginUtils.date = midnight + 5 * 60 * 1000L
        assertEquals("1h", TimeFormatUtils.getCCNotificationTime(RuntimeEnvironment.getApplication(), midnight - hour))
    }

    /** A clap-team row that showed a claimed reward, bound again for a notice with nothing to claim, shows no claim button. */
    @Test
    fun aNoticeWithNothingToClaimShowsNoClaimButton() {
        signInByPhone("5550084")
        val activity = Robolectric.buildActivity(CCOfficialNotificationActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mOfficialNotificationRecyclerView)
        @Suppress("UNCHECKED_CAST") val adapter = list.adapter as BaseQuickAdapter<CCNewNotificationContent, *>
        waitUntil { adapter.data.size == 1 } // the data file's clap-team notice: the next rows replace it, as a refresh does
        val notice = { status: Int -> CCNewNotificationContent("Clapteam", "A friend joined your Clapteam", "clapteam", 1765650000000, 101, 0).apply { claimStatus = status } }
        adapter.setNewData(mutableListOf(notice(2)))
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        val button = list.getChildAt(0).findViewById<TextView>(R.id.mCCNotificationClickBtn)
        assertEquals(activity.getString(R.string.Claimed), button.text.toString())

        adapter.setNewData(mutableListOf(notice(0)))
        list.measure(0, 0); list.layout(0, 0, 480, 2000)
        assertSame(button, list.getChildAt(0).findViewById<TextView>(R.id.mCCNotificationClickBtn))
        assertFalse(button.isShown)
    }
}
