package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.UserInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The income details page (the bill button of the wallet that the main screen's coins open) lists the coins that the back end booked, by day. */
@RunWith(RobolectricTestRunner::class)
class IncomeLogTest : StandInTest() {

    @Test
    fun coinLogShowsTheClapTeamReward() {
        val friend = signInByPhone("5550163")
        val me = signInByPhone("5550063")
        standIn("/team/join", "userid" to me["principal"].asJsonObject["userid"], "token" to me["token"].asString,
            "code" to friend["principal"].asJsonObject["code"].asString)

        val main = mainScreen()
        main.findViewById<View>(R.id.act_main_top_bar_rl_coins).tap()
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        wallet.findViewById<View>(R.id.mMyWalletHeadBill).tap()
        val intent = shadowOf(wallet).nextStartedActivity
        assertEquals(UserInformationActivity::class.java.name, intent.component!!.className)
        val income = Robolectric.buildActivity(UserInformationActivity::class.java, intent).setup().visible().get()

        val list = income.findViewById<RecyclerView>(R.id.mUserClapCoinRecyclerView)
        // The chart header, the day's header row and its one log row.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 3 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val log = list.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("Clap Team", log.findViewById<TextView>(R.id.mUserSubject).text.toString())
        assertEquals("+ 50", log.findViewById<TextView>(R.id.mUserCoins).text.toString())
    }
}
