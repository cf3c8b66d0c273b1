package com.ixrazo.bountyboardcenter

import com.ixrazo.messagecenter.StandInTest
import android.app.Application
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.baselibrary.utils.Preference
import com.ixrazo.bountyboardcenter.data.protocol.AccountBalanceBean
import com.ixrazo.bountyboardcenter.data.protocol.CashOutHistoryBean
import com.ixrazo.bountyboardcenter.data.protocol.ExChangeStoreSuccessBean
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.ixrazo.bountyboardcenter.data.repository.CashOutHistoryRepository
import com.ixrazo.bountyboardcenter.data.repository.ExchangeMoneyRepository
import com.ixrazo.bountyboardcenter.data.repository.PayPalRepository
import com.ixrazo.bountyboardcenter.data.repository.WithdrawalProgressRepository
import com.ixrazo.bountyboardcenter.presenter.CashOutHistoryPresenter
import com.ixrazo.bountyboardcenter.presenter.ExchangeMoneyPresenter
import com.ixrazo.bountyboardcenter.presenter.PayPalPresenter
import com.ixrazo.bountyboardcenter.presenter.WithdrawalProgressPresenter
import com.ixrazo.bountyboardcenter.presenter.view.CashOutHistoryView
import com.ixrazo.bountyboardcenter.presenter.view.ExchangeMoneyView
import com.ixrazo.bountyboardcenter.presenter.view.PayPalView
import com.ixrazo.bountyboardcenter.presenter.view.WithdrawalProgressView
import com.ixrazo.bountyboardcenter.service.impl.CashOutHistoryServiceImpl
import com.ixrazo.bountyboardcenter.service.impl.ExchangeMoneyServiceImpl
import com.ixrazo.bountyboardcenter.service.impl.PayPalServiceImpl
import com.ixrazo.bountyboardcenter.service.impl.WithdrawalProgressServiceImpl
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Jobs 74, 77 and 78 through the wallet's presenters, services and repositories against the
 * back-end stand-in, wired as their Dagger components wire them (the screens wait on the kept-out
 * list): an exchange moves coins to cash, a cash-out shows in the history and can be sped up once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalletTest : StandInTest() {

    init {
        // what MainApplication does first (it stays kept out until the start path lands)
        BaseApplication.context = RuntimeEnvironment.getApplication()
        Preference.init(BaseApplication.context)
    }

    /** Records what the presenters hand to their screens. */
    private class Screen : CashOutHistoryView, ExchangeMoneyView, PayPalView, WithdrawalProgressView {
        val events = mutableListOf<String>()
        var history: CashOutHistoryBean? = null
        override fun onCashOutHistoryResult(result: CashOutHistoryBean) { history = result }
        override fun onCashOutHistoryErrorResult(isNetWorkErr: Boolean) { events += "history error" }
        override fun onUserExchangeResult(coins: Int, cash: Int) { events += "exchanged $coins $cash" }
        override fun onUserExchangeResultFails() { events += "exchange failed" }
        override fun onCashWithdrawalResult(type: String, cents: Int, pos: Int) { events += "withdrew $type $cents" }
        override fun onUserWithdrawExpediteResult() { events += "sped up" }
        override fun onUserExchangeInfoResult(bean: GoldExChangeStoreBean) {}
        override fun onCashOutPreResult(bean: AccountBalanceBean) {}
        override fun onUserExchangeInfoErrorResult(isNetWorkErr: Boolean) {}
        override fun onStorePayoutResult(bean: ExChangeStoreSuccessBean, position: Int) {}
        override fun onStorePayoutResultError() {}
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun onError(text: String, code: Int) { events += "error $text" }
        override fun onUgcDownUrlErr(text: String, code: Int) {}
        override fun onGameError(text: String, code: String) {}
    }

    /** The lifecycle that the presenters' calls are bound to, as a screen's would be. */
    class Host : RxAppCompatActivity()

    private val activity = Robolectric.buildActivity(Host::class.java).setup().get()
    private val screen = Screen()

    private fun <V : BaseView, P : BasePresenter<V>> P.wired(view: V): P = apply {
        lifecycleProvider = activity
        context = activity
        mView = view
    }

    private fun history(presenter: CashOutHistoryPresenter, userId: Int, token: String): CashOutHistoryBean {
        screen.history = null
        presenter.getCashOutHistory(userId, token)
        waitUntil { screen.history != null }
        return screen.history!!
    }

    @Test
    fun exchangeThenCashOutShowsInTheHistoryAndSpeedsUpOnce() {
        val user = signInByPhone("5550078")
        val id = user["principal"].asJsonObject["userid"].asInt
        val token = user["token"].asString
        standIn("/reward/redeem", "userid" to id, "token" to token, "redeemCode" to "WELCOME100")
        standIn("/reward/redeem", "userid" to id, "token" to token, "redeemCode" to "CASHCENT50")

        val exchange = ExchangeMoneyPresenter().wired(screen).apply {
            mService = ExchangeMoneyServiceImpl().apply { repository = ExchangeMoneyRepository() }
        }
        exchange.userExchange(100, 1, 100)
        waitUntil { screen.events.isNotEmpty() }
        // more coins than are left: the screen gets its failure call
        exchange.userExchange(100, 1, 100)
        waitUntil { screen.events.size == 2 }
        assertEquals(listOf("exchanged 100 1", "exchange failed"), screen.events)
        var self = standIn("/user/self/info", "userid" to id, "token" to token)["data"].asJsonObject
        assertEquals(0, self["coinBalance"].asInt)
        assertEquals(51, self["centBalance"].asInt)

        PayPalPresenter().wired(screen).apply {
            mService = PayPalServiceImpl().apply { repository = PayPalRepository() }
        }.userWithdrawByBalance("BALANCE", 51)
        waitUntil { screen.events.size == 3 }
        assertEquals("withdrew BALANCE 51", screen.events.last())
        self = standIn("/user/self/info", "userid" to id, "token" to token)["data"].asJsonObject
        assertEquals(0, self["centBalance"].asInt)

        val historyPresenter = CashOutHistoryPresenter().wired(screen).apply {
            mService = CashOutHistoryServiceImpl().apply { repository = CashOutHistoryRepository() }
        }
        val order = history(historyPresenter, id, token).details.single()
        assertEquals(listOf("BALANCE", 51, 0, 1), listOf(order.type, order.cents, order.status, order.expedited))

        val speedUp = WithdrawalProgressPresenter().wired(screen).apply {
            mService = WithdrawalProgressServiceImpl().apply { repository = WithdrawalProgressRepository() }
        }
        speedUp.userWithdrawExpedite(order.orderId)
        waitUntil { screen.events.size == 4 }
        assertEquals("sped up", screen.events.last())
        assertEquals(2, history(historyPresenter, id, token).details.single().expedited)
        // a boosted order can't be sped up again
        speedUp.userWithdrawExpedite(order.orderId)
        waitUntil { screen.events.size == 5 }
        assertEquals("error This order can't be sped up", screen.events.last())
    }
}
