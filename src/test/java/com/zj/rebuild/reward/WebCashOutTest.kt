package com.zj.rebuild.reward

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.browse.act.CCPortraitWebActivity
import com.zj.browse.view.CusWebView
import com.zj.rebuild.R
import com.zj.rebuild.reward.activity.TempPaypalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** From a web page: the main screen's invite-friends page cashes the user's cents out to their PayPal account through the app's bridge. */
@RunWith(RobolectricTestRunner::class)
class WebCashOutTest : StandInTest() {

    @Test
    fun invitePageCashesOutToThePayPalAccount() {
        signInByPhone("5550740") // the data file's user with a PayPal account and 120 cents
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        val entry = main.findViewById<View>(R.id.act_main_invite_friend)
        waitUntil { entry.visibility == View.VISIBLE }
        entry.tap()
        val web = nextScreen<CCPortraitWebActivity>()
        val page = web.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as CusWebView
        waitUntil { shadowOf(page).lastLoadedUrl?.contains("/invite_friends?") == true }

        // the page's Cash out button, as its script calls the bridge
        page.javaScriptClient.callcmd("""{"cid":"cash","cmd":"withdraw","params":{"type":"BALANCE","cents":120}}""")
        val cashOut = nextScreen<TempPaypalActivity>()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val pop = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals("cash@pay.example", pop.findViewById<TextView>(com.zj.browse.R.id.cus_web_withdrawal_pop_dtv_pay_pal_email).text.toString())
        pop.findViewById<View>(com.zj.browse.R.id.cus_web_withdrawal_pop_tv_confirm).tap()
        waitUntil { cashOut.isFinishing }
        assertTrue(shadowOf(page).lastEvaluatedJavascript.contains("webkit_callback(\"cash\", 1463430"))
        val order = standIn("/user/withdraw/order", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["details"].asJsonArray.single().asJsonObject
        assertEquals(listOf("BALANCE", 120), listOf(order["type"].asString, order["cents"].asInt))
    }
}
