package com.ixrazo.welfarecenter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.welfarecenter.ui.activity.RaffleDetailsActivity
import com.ixrazo.welfarecenter.ui.activity.RaffleListActivity
import com.ixrazo.welfarecenter.widgets.dialog.WinPrizeDialogView
import com.ixrazo.provider.data.protocol.Raffle
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The raffles at the game screens' route: a user's free ticket and one bought with Clapcoins count in the raffle, the bought one at its price. */
@RunWith(RobolectricTestRunner::class)
class RaffleTest : StandInTest() {

    @After
    fun closeLoading() = ViewLoading.dismiss(null)

    @Test
    fun aFreeTicketAndABoughtOneCount() {
        signInByPhone("2025550166")
        ARouter.getInstance().build(RouterPath.WelfareCenter.PATH_RAFFLE_LIST).navigation()
        nextScreen<RaffleListActivity>().findViewById<RecyclerView>(R.id.mLuckyTimeRecyclerView).tapRow(0, R.id.mMyTicketsNoLayout)
        val raffle = nextScreen<RaffleDetailsActivity>()
        val tickets = raffle.findViewById<TextView>(R.id.mRaffleTickets)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mNoviceCardContinue).tap()
        waitUntil { tickets.text.toString() == "My Tickets：1" }
        raffle.findViewById<View>(R.id.mRaffleSubmit).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mBuyCardContinue).tap()
        waitUntil { tickets.text.toString() == "My Tickets：2" }
        assertEquals(90, standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["coinBalance"].asInt)
    }

    /** Raffle 2 draws every few seconds: of two holders of one period's tickets, the winner's dialog takes the prize, the other's reads the result. */
    @Test
    fun theDrawShowsTheWinnerAndTheOther() {
        val raffle = { u: Pair<Int, String> -> standIn("/raffle/get", "userid" to u.first, "token" to u.second)["data"].asJsonObject["raffle_list"].asJsonArray[1].asJsonObject }
        var phone = 5550260
        var users = listOf<Pair<Int, String>>()
        val drawAt = { raffle(users.last())["lottery_time"].asLong }
        // the stand-in draws by its own clock: a draw between the two tickets (a slow call) leaves them in two periods (another's late
        // ticket may join theirs), as their raffles show: two other users then take theirs, till both are alone in one period
        waitUntil {
            users = List(2) { signInByPhone("${++phone}"); LoginUtils.userId to LoginUtils.token }
            waitUntil { drawAt() - System.currentTimeMillis() > 1500 }
            users.forEach { standIn("/raffle/tickets/free/v1.2.8", "userid" to it.first, "token" to it.second, "raffleid" to 2) }
            users.map { raffle(it).let { r -> r["curr_period"].asInt to r["tickets_pool"].asInt } }.distinct().let { it.size == 1 && it[0].second == 2 }
        }
        val drawn = drawAt()
        waitUntil { System.currentTimeMillis() > drawn }
        val won = users.map { (id, token) ->
            LoginUtils.userId = id
            LoginUtils.token = token
            val screen = Robolectric.buildActivity(RaffleListActivity::class.java).setup()
            val list = screen.get().findViewById<RecyclerView>(R.id.mLuckyTimeRecyclerView)
            val rows = list.adapter as BaseQuickAdapter<*, *>
            waitUntil { rows.data.size == 2 }
            list.tapRow(1, R.id.mLuckyTimeImageBg)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(if (dialog is WinPrizeDialogView) R.id.mWinGotIt else R.id.mNotWinContinue).tap()
            waitUntil { rows.data.size == 2 && (rows.data[1] as Raffle).message.isEmpty() }
            screen.destroy()
            dialog is WinPrizeDialogView
        }
        assertEquals(listOf(false, true), won.sorted())
        assertEquals(won.map { if (it) 20 else 0 }, users.map { standIn("/user/self/info", "userid" to it.first, "token" to it.second)["data"].asJsonObject["coinBalance"].asInt })
    }

    /** On the first start the list is fetched twice (initData, then onResume); the countdown still drops one second a second. */
    @Test
    fun theCountdownDropsOneSecondASecond() {
        signInByPhone("2025550167")
        val screen = Robolectric.buildActivity(RaffleListActivity::class.java).setup()
        val rows = screen.get().findViewById<RecyclerView>(R.id.mLuckyTimeRecyclerView).adapter as BaseQuickAdapter<*, *>
        waitUntil { rows.data.isNotEmpty() }
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } // the second answer
        val last = rows.data.indices.maxByOrNull { (rows.data[it] as Raffle).counttime }!!
        val before = (rows.data[last] as Raffle).counttime
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(before - 1000, (rows.data[last] as Raffle).counttime)
        screen.destroy()
    }
}
