package com.ixrazo.bountyboardcenter

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity
import com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet's screens as the main screen's top bar opens them (jobs 73, 74, 77): the Clapcoins
 * tab buys cash with coins from the store; the Cash tab cashes out to PayPal, which opens the
 * withdrawal history with the new order.
 */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            stubserver.StubServer.start()
        }
    }

    /** The app's one loading dialog outlives a test's screens; it is closed while they still stand. */
    @After
    fun closeLoading() = ViewLoading.dismiss(null)

    private fun signUpWith(phone: String, vararg codes: String) {
        signInByPhone(phone)
        codes.forEach { standIn("/reward/redeem", "userid" to LoginUtils.userId, "token" to LoginUtils.token, "redeemCode" to it) }
    }

    private fun balances(): List<Int> {
        val self = standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject
        return listOf(self["coinBalance"].asInt, self["centBalance"].asInt)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The wallet as a tap on the main screen's coins (or USD) opens it. */
    private fun wallet(topBarButton: Int): MyWalletActivity {
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        idle()
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(topBarButton).performClick()
        return Robolectric.buildActivity(MyWalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Taps the child view [id] of the list's row [position] once the row is laid out. */
    private fun Activity.tapRow(list: Int, position: Int, id: Int) {
        val recycler = findViewById<RecyclerView>(list)
        waitUntil {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            recycler.layout(0, 0, 1080, 1920)
            recycler.findViewHolderForAdapterPosition(position) != null
        }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun clapcoinsTabBuysCashWithCoins() {
        signUpWith("5550731", "WELCOME100")
        val wallet = wallet(R.id.act_main_top_bar_rl_coins)
        waitUntil { wallet.findViewById<RecyclerView>(R.id.mClapCoinStoreRecyclerView)?.adapter?.itemCount == 2 && LoginUtils.coinBalance == 100 }
        wallet.tapRow(R.id.mClapCoinStoreRecyclerView, 0, R.id.mCoinStoreClickLayout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mStoreExChangeConfirm).performClick()
        waitUntil { balances() == listOf(0, 1) }
    }

    @Test
    fun cashTabCashesOutToPayPalAndShowsTheOrderInTheHistory() {
        signUpWith("5550741", "CASHCENT50")
        LoginUtils.payPalEmail = "payee@example.com"
        val wallet = wallet(R.id.act_main_top_bar_rl_usd)
        waitUntil { wallet.findViewById<RecyclerView>(R.id.mCashOutTagRecyclerView)?.adapter?.itemCount == 3 && LoginUtils.centBalance == 50 }
        wallet.tapRow(R.id.mCashOutTagRecyclerView, 0, R.id.mWithdrawalsLayout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mUserWithdrawalsConfirm).performClick()
        waitUntil { balances() == listOf(0, 0) }
        lateinit var next: android.content.Intent
        waitUntil { shadowOf(wallet).nextStartedActivity?.also { next = it }?.component?.className == CashOutHistoryActivity::class.java.name }
        val history = Robolectric.buildActivity(CashOutHistoryActivity::class.java, next).setup().get()
        waitUntil { history.findViewById<RecyclerView>(R.id.mCashOutHistoryRecyclerView).adapter?.itemCount ?: 0 >= 1 }
    }
}
