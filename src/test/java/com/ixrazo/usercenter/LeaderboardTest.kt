package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.UserRankingActivity
import com.ixrazo.usercenter.ui.adapter.UserRankingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leaderboard, opened at its route, ranks players by today's Clapcoins and shows the player's own place. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTest : StandInTest() {

    @Test
    fun boardIsOrderedAndShowsMyPlace() {
        val friend = signInByPhone("5550160")
        val me = signInByPhone("5550060")
        standIn("/team/join", "userid" to me["principal"].asJsonObject["userid"], "token" to me["token"].asString,
            "code" to friend["principal"].asJsonObject["code"].asString)
        ARouter.getInstance().build(RouterPath.UserCenter.USER_RANKING).navigation()
        val board = nextScreen<UserRankingActivity>()
        val list = board.findViewById<RecyclerView>(R.id.mUserRankingRecyclerView)
        waitUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        val rows = (list.adapter as UserRankingAdapter).data
        assertEquals(rows.sortedByDescending { it.quantity }.map { it.quantity }, rows.map { it.quantity })
        val myPlace = rows.indexOfFirst { it.userid == me["principal"].asJsonObject["userid"].asInt } + 1
        assertTrue(myPlace in 1 until rows.indexOfFirst { it.userid == friend["principal"].asJsonObject["userid"].asInt } + 1)
        val mine = board.findViewById<View>(R.id.mCurrUserLayout)
        assertEquals("NO.$myPlace", mine.findViewById<TextView>(R.id.mCurrUserNo).text.toString())
        assertEquals("50", mine.findViewById<TextView>(R.id.mCurrUserMoney).text.toString())
    }
}
