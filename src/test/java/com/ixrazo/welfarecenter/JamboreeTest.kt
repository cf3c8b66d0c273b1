package com.ixrazo.welfarecenter

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.welfarecenter.data.protocol.MyDebrisBean
import com.ixrazo.welfarecenter.data.protocol.RedeemHistoryBean
import com.ixrazo.welfarecenter.ui.activity.DebrisForGiftsActivity
import com.ixrazo.welfarecenter.ui.activity.JamBoreeActivity
import com.ixrazo.welfarecenter.ui.activity.RedeemHistoryActivity
import com.ixrazo.usercenter.ui.activity.UserAddressActivity
import com.kennyc.view.MultiStateView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The jamboree at its route: a new user's chest counts its contents; opening one books
 * its Clapcoins; the shard in it makes up a gift, which is exchanged, once the address to mail it
 * to is given, and listed in the history.
 */
@RunWith(RobolectricTestRunner::class)
class JamboreeTest : StandInTest() {

    @After
    fun closeLoading() = ViewLoading.dismiss(null)

    /** Opens the jamboree and the first chest's next [contents]. */
    private fun openChest(contents: Int): JamBoreeActivity {
        ARouter.getInstance().build("/WelfareCenter/jamBoree").navigation()
        val screen = nextScreen<JamBoreeActivity>()
        waitUntil { LoginUtils.box_unused_num == 2 }
        for (left in 1 downTo 2 - contents) {
            Thread.sleep(200) // the open button takes one tap in 150 ms
            screen.findViewById<RecyclerView>(R.id.mJamBoreeRecyclerView).tapRow(0, R.id.mJamBoreeStateOpen)
            waitUntil { LoginUtils.box_unused_num == left }
        }
        return screen
    }

    @Test
    fun openingAChestBooksItsCoins() {
        signInByPhone("5550692")
        openChest(1)
        assertEquals(50, standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["coinBalance"].asInt)
    }

    /** The gift is mailed: with no address in the profile, redeeming first opens the address form. */
    @Test
    fun aChestsShardIsExchangedForItsGiftOnceTheAddressIsGiven() {
        signInByPhone("5550693")
        val address = arrayOf("name" to "Ann", "lastname" to "Lee", "phone" to "2025550169", "addr" to "1 Lake Road", "city" to "Reno", "state" to "NV", "zipcode" to "89501")
        standIn("/user/address/addorupdate", "userid" to LoginUtils.userId, "token" to LoginUtils.token, *address)
        openChest(2).findViewById<View>(R.id.mCheckMyShardsLayout).tap()
        val gifts = nextScreen<DebrisForGiftsActivity>()
        val mine = gifts.findViewById<RecyclerView>(R.id.mMyDebrisRecyclerView)
        waitUntil { (mine.adapter as BaseQuickAdapter<*, *>).data.map { (it as MyDebrisBean).exchange } == listOf(1) }
        mine.tapRow(0, R.id.mMyDebrisRedeemImage)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mDialogConfirm).tap()
        val form = nextScreen<UserAddressActivity>()
        waitUntil { form.findViewById<EditText>(R.id.mAddressFirstName).text.toString() == "Ann" }
        form.findViewById<View>(R.id.mAddressSave).tap()
        waitUntil { form.isFinishing }
        mine.tapRow(0, R.id.mMyDebrisRedeemImage)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mDialogConfirm).tap()
        // the shard is spent: no gift is left to make up
        waitUntil { gifts.findViewById<MultiStateView>(R.id.mMyDebrisStateView).viewState == MultiStateView.VIEW_STATE_EMPTY }
        gifts.findViewById<View>(R.id.mScracherHeadHistory).tap()
        val history = nextScreen<RedeemHistoryActivity>().findViewById<RecyclerView>(R.id.mDebrisHistoryRecyclerView).adapter as BaseQuickAdapter<*, *>
        waitUntil { history.data.map { (it as RedeemHistoryBean).gift_title } == listOf("Wireless earbuds") }
    }
}
