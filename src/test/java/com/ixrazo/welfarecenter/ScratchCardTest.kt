package com.ixrazo.welfarecenter

import com.ixrazo.messagecenter.StandInTest
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.welfarecenter.ui.activity.CardDetailsActivity
import com.ixrazo.welfarecenter.ui.activity.CardListActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The welfare cards as the game screens' route opens them: a new user's scratch card,
 * scratched off on both its fields, books its prize and its sure reward.
 */
@RunWith(RobolectricTestRunner::class)
class ScratchCardTest : StandInTest() {

    @After
    fun closeLoading() = ViewLoading.dismiss(null)

    /** Wipes the card's cover row by row. */
    private fun View.scratch() {
        var time = 0L
        fun touch(action: Int, x: Int, y: Int) = dispatchTouchEvent(MotionEvent.obtain(0, time++, action, x.toFloat(), y.toFloat(), 0))
        touch(MotionEvent.ACTION_DOWN, 0, 0)
        for (y in 0..100 step 10) {
            touch(MotionEvent.ACTION_MOVE, 0, y)
            touch(MotionEvent.ACTION_MOVE, 100, y)
        }
        touch(MotionEvent.ACTION_UP, 100, 100)
    }

    @Test
    fun scratchingACardBooksItsPrizes() {
        signInByPhone("5550691")
        ARouter.getInstance().build("/WelfareCenter/cardList").navigation()
        val list = Robolectric.buildActivity(CardListActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        list.findViewById<RecyclerView>(R.id.mCardListRecyclerView).tapRow(0, R.id.mCardImageBg)
        val card = Robolectric.buildActivity(CardDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        card.findViewById<View>(R.id.mCardDetailsMaskView).scratch()
        card.findViewById<View>(R.id.mCardDetailsTextMaskView).scratch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mRewardContinue).tap()
        // the prize of 100 coins and the sure reward of 10
        waitUntil {
            standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["coinBalance"].asInt == 110
        }
    }

    /** The last card used elsewhere: back on the list, which now loads empty, the stored card count is 0. */
    @Test
    fun anEmptiedListLeavesNoStoredCards() {
        signInByPhone("5550694")
        ARouter.getInstance().build("/WelfareCenter/cardList").navigation()
        val screen = Robolectric.buildActivity(CardListActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        waitUntil { LoginUtils.scratch_card_num == 1 }
        val uscid = standIn("/scratchcard/unused/v1.2.7", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"]
            .asJsonArray[0].asJsonObject["content"].asJsonArray[0].asJsonObject["uscid"].asString
        standIn("/scratchcard/use/v1.2.7", "userid" to LoginUtils.userId, "token" to LoginUtils.token, "uscid" to uscid)
        screen.pause().resume()
        waitUntil { LoginUtils.scratch_card_num == 0 }
    }
}
