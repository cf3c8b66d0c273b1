package com.ixrazo.bountyboardcenter

import com.ixrazo.messagecenter.StandInTest
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import android.content.Intent
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.ixrazo.bountyboardcenter.data.protocol.WithdrawWayInfoBean
import com.ixrazo.bountyboardcenter.ui.activity.CashOutHistoryActivity
import com.ixrazo.bountyboardcenter.ui.activity.CashWithdrawalProgressActivity
import com.ixrazo.bountyboardcenter.ui.activity.ConfirmationExchangeActivity
import com.ixrazo.bountyboardcenter.ui.activity.ExchangeMoneyActivity
import com.ixrazo.bountyboardcenter.ui.activity.AccountBalanceActivity
import com.ixrazo.bountyboardcenter.ui.activity.ContentRevenueDetailsActivity
import com.ixrazo.bountyboardcenter.ui.activity.GiftCardWithDrawActivity
import com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity
import com.ixrazo.bountyboardcenter.ui.activity.OtherWithDrawActivity
import com.ixrazo.bountyboardcenter.ui.activity.PrepaidRefillActivity
import com.ixrazo.bountyboardcenter.ui.activity.UserFundActivity
import com.ixrazo.bountyboardcenter.ui.activity.UserFundDetailsActivity
import com.ixrazo.bountyboardcenter.ui.activity.WithdrawalConfirmationActivity
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.messagecenter.tap
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import com.zj.rebuild.paypal.PayPalWebActivity
import com.zj.rebuild.paypal.widget.PaypalVerificationWebView
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import com.zj.provider.api.config.converter.FastJsonConverterFactory
import com.zj.provider.service.wallet.beans.DiamondHistoryInfo
import retrofit2.Retrofit
import com.ixrazo.bountyboardcenter.ui.fragment.PrepaidRefillFragment
import com.ixrazo.bountyboardcenter.ui.fragment.PayPalFragment
import com.ixrazo.bountyboardcenter.data.protocol.GoldExChangeStoreBean
import com.zj.ad.base.Util
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.logincenter.ui.activity.SelectAreaCodeActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet's screens as the main screen's top bar opens them: the Clapcoins
 * tab buys cash with coins from the store; the Cash tab cashes out to PayPal, which opens the
 * withdrawal history with the new order, whose progress page speeds it up.
 */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest : StandInTest() {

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
        main.findViewById<View>(topBarButton).tap()
        return Robolectric.buildActivity(MyWalletActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** Taps the child view [id] of the list's row [position] once the row is laid out. */
    private fun Activity.tapRow(list: Int, position: Int, id: Int) = findViewById<RecyclerView>(list).tapRow(position, id)

    /** The wallet's Cash tab of a new user [phone] with 50 cents, once its amounts are listed. */
    private fun cashTab(phone: String): MyWalletActivity {
        signUpWith(phone, "CASHCENT50")
        val wallet = wallet(R.id.act_main_top_bar_rl_usd)
        waitUntil { wallet.findViewById<RecyclerView>(R.id.mCashOutTagRecyclerView)?.adapter?.itemCount == 3 && LoginUtils.centBalance == 50 }
        return wallet
    }

    @Test
    fun clapcoinsTabBuysCashWithCoins() {
        signUpWith("5550731", "WELCOME100")
        val wallet = wallet(R.id.act_main_top_bar_rl_coins)
        waitUntil { wallet.findViewById<RecyclerView>(R.id.mClapCoinStoreRecyclerView)?.adapter?.itemCount == 2 && LoginUtils.coinBalance == 100 }
        wallet.tapRow(R.id.mClapCoinStoreRecyclerView, 0, R.id.mCoinStoreClickLayout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mStoreExChangeConfirm).tap()
        waitUntil { balances() == listOf(0, 1) }
    }

    @Test
    fun cashTabCashesOutToPayPalAndShowsTheOrderInTheHistory() {
        val wallet = cashTab("5550741") // the data file's user with a PayPal account
        wallet.tapRow(R.id.mCashOutTagRecyclerView, 0, R.id.mWithdrawalsLayout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mUserWithdrawalsConfirm).tap()
        waitUntil { balances() == listOf(0, 0) }
        val history = Robolectric.buildActivity(CashOutHistoryActivity::class.java, started(wallet, CashOutHistoryActivity::class.java)).setup().get()
        // the list has the total's header and the order
        history.tapRow(R.id.mCashOutHistoryRecyclerView, 1, R.id.mCashOutHistoryClickLayout)
        val progress = Robolectric.buildActivity(CashWithdrawalProgressActivity::class.java, started(history, CashWithdrawalProgressActivity::class.java)).setup().get()
        progress.findViewById<View>(R.id.mWithdrawalProcessBtn).tap()
        waitUntil { order()["expedited"].asInt == 2 }
        waitUntil { !progress.findViewById<View>(R.id.mWithdrawalProcessBtn).isEnabled } // boosted once, for good
    }

    @Test
    fun cashTabBindsPayPalOnItsAuthorisationPage() {
        val wallet = cashTab("5550742")
        // no PayPal account yet: the cash-out asks for one, on PayPal's (the stand-in's) page
        wallet.tapRow(R.id.mCashOutTagRecyclerView, 0, R.id.mWithdrawalsLayout)
        val confirm = Robolectric.buildActivity(WithdrawalConfirmationActivity::class.java, started(wallet, WithdrawalConfirmationActivity::class.java)).setup().get()
        confirm.findViewById<View>(R.id.mPayPal).tap()
        val paypal = Robolectric.buildActivity(PayPalWebActivity::class.java, started(confirm, PayPalWebActivity::class.java)).setup().get()
        val web = paypal.findViewById<PaypalVerificationWebView>(com.zj.rebuild.R.id.paypal_web_view)
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url.startsWith(System.getProperty("elvarix.server") + "/paypal/authorize?key="))
        // the page's form sent as the browser would; its result page reports to the app's bridge (no JavaScript runs here)
        val http = OkHttpClient()
        val form = http.newCall(Request.Builder().url(url).build()).execute().body!!.string()
        val bind = FormBody.Builder().add("key", Regex("name=\"key\" value=\"([^\"]+)").find(form)!!.groupValues[1]).add("email", "payee742@example.com").build()
        val result = http.newCall(Request.Builder().url(System.getProperty("elvarix.server") + "/paypal/bind").post(bind).build()).execute().body!!.string()
        (shadowOf(web).getJavascriptInterface("webkit") as PaypalVerificationWebView.MyJavascriptInterface)
            .close(Regex("webkit.close\\(JSON.stringify\\((.*)\\)\\)").find(result)!!.groupValues[1])
        assertEquals("payee742@example.com", LoginUtils.payPalEmail)
        assertEquals(ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT, started(paypal, MyWalletActivity::class.java).getIntExtra(ElvaRixConstant.WALLET_PAGE_INDEX, 0))
        // bound on the back end too, so the profile's next refresh keeps it
        assertEquals("payee742@example.com", standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["paypal_email"].asString)
    }

    @Test
    fun clapcoinsTabExchangesCoinsForCash() {
        signUpWith("5550782", "CASHCENT50") // another user's cash: the confirmation's notice tells of it
        signUpWith("5550781", "WELCOME100")
        val wallet = wallet(R.id.act_main_top_bar_rl_coins)
        waitUntil { LoginUtils.coinBalance == 100 && wallet.findViewById<View>(R.id.mGoldExchangeTreatyTipInfo).let { it is android.widget.TextView && it.text.isNotEmpty() } }
        wallet.findViewById<View>(R.id.mGoldExchangeTreatyBtn).tap()
        val exchange = Robolectric.buildActivity(ExchangeMoneyActivity::class.java, started(wallet, ExchangeMoneyActivity::class.java)).setup().get()
        exchange.findViewById<EditText>(R.id.mExChangeWantToMoney).setText("0.01")
        exchange.findViewById<View>(R.id.mExChangeBtn).tap()
        waitUntil { balances() == listOf(0, 1) }
        Robolectric.buildActivity(ConfirmationExchangeActivity::class.java, started(exchange, ConfirmationExchangeActivity::class.java)).setup()
        waitUntil { LoginUtils.isShowLastCashNotice.endsWith("cc0") } // the notice of who earned cash lately was shown
    }

    @Test
    fun clapcoinsTabBuysIntoTheCoinFund() {
        signUpWith("5550791", "WELCOME100")
        val wallet = wallet(R.id.act_main_top_bar_rl_coins)
        waitUntil { LoginUtils.coinBalance == 100 }
        wallet.findViewById<View>(R.id.mGoFundBtnTextView).tap()
        val funds = Robolectric.buildActivity(UserFundActivity::class.java, started(wallet, UserFundActivity::class.java)).setup().get()
        funds.tapRow(R.id.mUserFundRecyclerView, 0, R.id.mUserFundClickBtn)
        val buy = Robolectric.buildActivity(UserFundDetailsActivity::class.java, started(funds, UserFundDetailsActivity::class.java)).setup().get()
        buy.findViewById<View>(R.id.mUserFundDetailsBtn).tap()
        waitUntil { balances() == listOf(0, 0) }
    }

    /** Closing the fund screen takes its ad listener off the app's ad module. */
    @Test
    fun closedFundScreenLeavesTheAdModule() {
        signInByPhone("5550792")
        val funds = Robolectric.buildActivity(UserFundActivity::class.java).setup()
        val listener = UserFundActivity::class.java.getDeclaredField("adListener").apply { isAccessible = true }.get(funds.get())
        funds.destroy()
        val listeners = Util::class.java.getDeclaredField("adListeners").apply { isAccessible = true }.get(Util) as Map<*, *>
        assertFalse(listeners.containsValue(listener))
    }

    /** A store reload that brings no cash store leaves the shown cash store's rows as they were: a tap on one opens its exchange. */
    @Test
    fun cashStoreRowStillOpensAfterAReloadWithoutACashStore() {
        val wallet = cashTab("5550801")
        val store = wallet.findViewById<RecyclerView>(R.id.mBalanceCashStoreRecyclerView)
        waitUntil { store.adapter?.itemCount == 1 }
        store.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        store.layout(0, 0, 1080, 1920)
        val row = store.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mCashStoreClickLayout)
        val page = wallet.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PayPalFragment>().single()
        page.onUserExchangeInfoResult(GoldExChangeStoreBean(null, null, null, null))
        row.tap()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.mStoreExChangeConfirm) != null)
    }

    @Test
    fun cashTabTopsUpAPhone() = topUpAPhone("5550761", 0)

    /** The data file's second US operator has no service fee and no logo. */
    @Test
    fun cashTabTopsUpAPhoneByAnOperatorWithoutFeeOrLogo() = topUpAPhone("5550762", 1)

    /** A new user [phone] with 50 cents tops up a US number through the operator sheet's row [operator]. */
    private fun topUpAPhone(phone: String, operator: Int) {
        signUpWith(phone, "CASHCENT50")
        val wallet = wallet(R.id.act_main_top_bar_rl_usd)
        waitUntil { LoginUtils.centBalance == 50 }
        wallet.findViewById<View>(R.id.mallPrepaidRefillTabLayout).tap()
        wallet.findViewById<RecyclerView>(R.id.flex_cash_way).tapRow(0)
        val refill = Robolectric.buildActivity(PrepaidRefillActivity::class.java, started(wallet, PrepaidRefillActivity::class.java)).setup().get()
        idle()
        waitUntil { !ViewLoading.isDialogShowing() } // the operators of no country yet
        refill.findViewById<View>(R.id.mallPrepaidRefillAreaLayout).tap()
        val countries = Robolectric.buildActivity(SelectAreaCodeActivity::class.java, started(refill, SelectAreaCodeActivity::class.java)).setup().get()
        countries.findViewById<RecyclerView>(R.id.mSelectAreaCodeRecyclerView).apply { scrollToPosition(40) }.tapRow(40, R.id.mAreaCodeClickLayout) // United States
        assertEquals("+1", refill.findViewById<TextView>(R.id.mallPrepaidRefillAreaText).text.toString())
        refill.findViewById<EditText>(R.id.mallPrepaidRefillPhoneEditText).setText("2025550199")
        waitUntil {
            refill.findViewById<View>(R.id.mallPrepaidRefillOperatorLayout).tap()
            ShadowDialog.getLatestDialog() is BottomSheetDialog
        }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.pop_operator_list).tapRow(operator)
        refill.findViewById<RecyclerView>(R.id.mallPrepaidRefillChooseRecyclerView).tapRow(0, R.id.mPrepaidRefillChooseMoneyLayout)
        refill.findViewById<View>(R.id.mallPrepaidRefillConfirmLayout).tap()
        // the check page (an app asset) shows over the screen and answers through the bridge that the screen hands it (no JavaScript runs here)
        val page = refill.findViewById<WebView>(R.id.cash_out_refill_orc_webview)
        assertTrue(page.isShown)
        refill.assets.open(shadowOf(page).lastLoadedUrl.removePrefix("file:///android_asset/")).close()
        (shadowOf(page).getJavascriptInterface("smsOrcVerification") as PrepaidRefillFragment).orcCallback(0)
        assertFalse(page.isShown)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mPrepaidRefillSecondConfirmBtn).tap()
        waitUntil { balances() == listOf(0, 0) }
        started(refill, CashOutHistoryActivity::class.java)
    }

    @Test
    fun cashTabBindsAnEWalletAndCashesOutToIt() {
        signInByPhone("5550750") // the data file's user with $1.00, the e-wallet's first amount
        fun gcash(): OtherWithDrawActivity {
            val wallet = wallet(R.id.act_main_top_bar_rl_usd)
            wallet.findViewById<View>(R.id.mallPrepaidRefillTabLayout).tap()
            wallet.findViewById<RecyclerView>(R.id.flex_cash_way).tapRow(1) // the data file's GCash
            return Robolectric.buildActivity(OtherWithDrawActivity::class.java, started(wallet, OtherWithDrawActivity::class.java)).setup().get()
        }
        val other = gcash()
        val amounts = other.findViewById<RecyclerView>(R.id.way_with_any_recycler)
        amounts.tapRow(0)
        assertEquals("$1", amounts.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tx_dollar).text.toString())
        // no account yet: the confirmation page binds one
        val confirm = Robolectric.buildActivity(WithdrawalConfirmationActivity::class.java, started(other, WithdrawalConfirmationActivity::class.java)).setup().get()
        confirm.findViewById<View>(R.id.mPayPal).tap()
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.mDialogEmail).setText("09171234750")
        form.findViewById<EditText>(R.id.mDialogName).setText("Walker")
        form.findViewById<EditText>(R.id.mDialogFirstName).setText("Lake")
        repeat(2) { form.findViewById<View>(R.id.mDialogConfirm).tap() } // the address, then its review
        waitUntil { confirm.isFinishing }
        // the wallet opened again lists the account as bound: the amount goes straight to the withdrawal
        val bound = gcash()
        bound.findViewById<RecyclerView>(R.id.way_with_any_recycler).tapRow(0)
        assertEquals("09171234750", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mUserWithdrawalsPayPal).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mUserWithdrawalsConfirm).tap()
        started(bound, CashOutHistoryActivity::class.java)
        assertEquals(listOf(0, 0), balances())
    }

    @Test
    fun cashTabSendsAGiftCard() {
        signUpWith("5550751", "CASHCENT50")
        val wallet = wallet(R.id.act_main_top_bar_rl_usd)
        waitUntil { LoginUtils.centBalance == 50 }
        wallet.findViewById<View>(R.id.mallPrepaidRefillTabLayout).tap()
        // the channels: mobile top-up, the stand-in's e-wallet, gift card
        val channels = wallet.findViewById<RecyclerView>(R.id.flex_cash_way)
        waitUntil { channels.adapter?.itemCount == 3 }
        channels.tapRow(2)
        val cards = Robolectric.buildActivity(GiftCardWithDrawActivity::class.java, started(wallet, GiftCardWithDrawActivity::class.java)).setup().get()
        cards.findViewById<RecyclerView>(R.id.way_with_any_recycler).tapRow(0)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.mGiftCardDialogEmail).setText("payee@example.com")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mGiftCardDialogConfirm).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mUserWithdrawalsConfirm).tap()
        // the card's 40 cents and its fee of 10
        waitUntil { balances() == listOf(0, 0) }
    }

    /** The Cash tab's channel info, gift cards included, as the Cash tab reads it, can be written to a serialized extra. */
    @Test
    fun channelInfoWithAGiftCardSerializes() {
        signInByPhone("5550752")
        val info = Gson().fromJson(standIn("/payerMaxApi/getOtherPayInfo", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"], WithdrawWayInfoBean::class.java)
        assertEquals(1, info.giftcard?.size)
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(info)
    }

    @Test
    fun v1CashOutWithdrawsToPayPal() {
        val wallet = cashTab("5550811") // the data file's user with a PayPal account
        // the v1 cash-out screen, at its route (where the v1 game store opens it)
        ARouter.getInstance().build("/BountyBoardCenter/AccountBalance").navigation()
        val balance = nextScreen<AccountBalanceActivity>()
        // the list has the balance's header and the amounts
        balance.tapRow(R.id.mCashOutTagRecyclerView, 1, R.id.mWithdrawalsLayout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mUserWithdrawalsConfirm).tap()
        // the answer opens the history: waited for here, not left to start in the next test
        started(balance, CashOutHistoryActivity::class.java)
        waitUntil { balances() == listOf(0, 0) }
    }

    @Test
    fun contentIncomeShowsTheSettlements() {
        signInByPhone("2025550123")
        val income = Robolectric.buildActivity(ContentRevenueDetailsActivity::class.java).setup().get()
        waitUntil { income.findViewById<TextView>(R.id.mContentRevenueDetailsTotal).text.toString() == "500" }
    }

    /** A page of the diamond log as the back end sends it, with ids of 18 digits, is read as its request reads it. */
    @Test
    fun diamondLogWithLongIdsIsRead() {
        val body = """{"content":[{"id":"407163342456528896","userid":1,"time":1570786718388,"type":1,"num":150},{"id":406928409998344192,"userid":1,"time":1570730747695,"type":1,"num":15}]}""".toResponseBody()
        val converter = FastJsonConverterFactory.create().responseBodyConverter(DiamondHistoryInfo::class.java, arrayOf(), Retrofit.Builder().baseUrl("http://localhost/").build())
        assertEquals(listOf(150, 15), (converter.convert(body) as DiamondHistoryInfo).content!!.map { it.num })
    }

    private fun order() = standIn("/user/withdraw/order", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"]
        .asJsonObject["details"].asJsonArray[0].asJsonObject

    /** The intent of the screen that [from] starts next. */
    private fun started(from: Activity, screen: Class<*>): Intent {
        lateinit var next: Intent
        waitUntil { shadowOf(from).nextStartedActivity?.also { next = it }?.component?.className == screen.name }
        return next
    }
}
