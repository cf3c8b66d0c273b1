package com.ixrazo.logincenter

import com.ixrazo.messagecenter.StandInTest
import android.view.View
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.utils.MainUtil
import com.ixrazo.logincenter.data.protocol.RedeemCodeBean
import com.ixrazo.logincenter.data.protocol.Reward
import com.ixrazo.logincenter.ui.activity.RedeemCodeActivity
import com.ixrazo.logincenter.ui.activity.RedeemCodeConfirmActivity
import com.ixrazo.logincenter.widgets.VerifyEditText
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** A code typed on the redeem page pays its reward once and shows it on the confirm page. */
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest : StandInTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    private val pages = mutableListOf<ActivityController<RedeemCodeActivity>>()

    private fun openRedeemPage(): RedeemCodeActivity {
        MainUtil.goRedeemCodeModule(app)
        return Robolectric.buildActivity(RedeemCodeActivity::class.java, shadowOf(app).nextStartedActivity).also { pages += it }.setup().get()
    }

    /** The pages close, as the user leaves them: each takes its ad listener off the ad module's shared list. */
    @After
    fun closePages() {
        pages.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun codeIsRedeemedOnce() {
        val user = signInByPhone("5550015")
        val page = openRedeemPage()
        page.findViewById<VerifyEditText>(R.id.mRedeemCodeInput).setText("welcome100")
        page.findViewById<View>(R.id.mRedeemCodeTextBtn).tap()
        waitUntil { page.isFinishing }

        val confirm = Robolectric.buildActivity(RedeemCodeConfirmActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals("WELCOME100", confirm.findViewById<TextView>(R.id.mRedeemCodeConfirmCode).text.toString())
        assertEquals("Welcome! 100 coins", confirm.findViewById<TextView>(R.id.mRedeemCodeRewardInfo).text.toString())
        val self = { standIn("/user/self/info", "userid" to user["principal"].asJsonObject["userid"], "token" to user["token"].asString)["data"].asJsonObject }
        assertEquals(100, self()["coinBalance"].asInt)

        // the same code a second time: the page stays, its input is emptied, and nothing more is paid
        val again = openRedeemPage()
        val input = again.findViewById<VerifyEditText>(R.id.mRedeemCodeInput)
        input.setText("WELCOME100")
        again.findViewById<View>(R.id.mRedeemCodeTextBtn).tap()
        waitUntil { input.text.isNullOrEmpty() }
        assertFalse(again.isFinishing)
        assertEquals(100, self()["coinBalance"].asInt)
    }

    /** A code that pays coins and cents at once adds both to the stored balances. */
    @Test
    fun codePayingCoinsAndCentsAddsBoth() {
        signInByPhone("5550215")
        val page = openRedeemPage()
        val coins = LoginUtils.coinBalance
        val cents = LoginUtils.centBalance
        page.onRewardRedeemSuccess(RedeemCodeBean("100 coins and 50 cents", listOf(Reward(1, 100, "coin"), Reward(2, 50, "cent"))))
        assertEquals(coins + 100, LoginUtils.coinBalance)
        assertEquals(cents + 50, LoginUtils.centBalance)
    }

    @Test
    fun codeOfTheWrongFormIsNotSent() {
        signInByPhone("5550115")
        val page = openRedeemPage()
        val button = page.findViewById<TextView>(R.id.mRedeemCodeTextBtn)
        page.findViewById<VerifyEditText>(R.id.mRedeemCodeInput).setText("1WELCOME00")
        button.tap()
        assertFalse(page.isFinishing)
        assertNull(shadowOf(page).nextStartedActivity)
        assertEquals(View.VISIBLE, button.visibility)
    }
}
