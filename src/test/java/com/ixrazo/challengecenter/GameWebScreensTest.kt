package com.ixrazo.challengecenter

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.tap
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import android.webkit.WebView
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.ui.activity.GameChestBoxActivity
import com.ixrazo.challengecenter.ui.activity.GameExchangeActivity
import com.ixrazo.challengecenter.ui.activity.GameWebActivity
import com.ixrazo.challengecenter.widgets.dialog.ChipForExchangeDialog
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.common.JumpFieldConstant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A chest's game opens in its H5 game screen, which loads the game, hands it its start values and answers its calls; the game web view and the game store (exchange, buying chips). */
@RunWith(RobolectricTestRunner::class)
class GameWebScreensTest : StandInTest() {

    @Test
    fun chestGameLoadsItsPageAndAnswersTheGame() {
        signInByPhone("5550168")
        val url = System.getProperty("elvarix.server") + "/media/games/chest/index.html"
        val game = LuckTimeListBean("", "", "", 9, "REWARD", "", "Chest", 0, 3, 5, 0, 0L, false, "", "", url, "")
        // as the rewards tab opens a chest's game (TreasureBoxAwardFragment.onGameByKeyResult)
        val intent = StartActivityUtils.createIntent(RuntimeEnvironment.getApplication(), GameChestBoxActivity::class.java,
            JumpFieldConstant.WEB_JS_CONTENT to game, JumpFieldConstant.WEB_GAME_LOTTERY_ID to "L7",
            JumpFieldConstant.WEB_GAME_TICKET_COUNT to 3, JumpFieldConstant.WEB_GAME_TICKET_PRICE to 5)
        val screen = Robolectric.buildActivity(GameChestBoxActivity::class.java, intent).setup().get()
        val web = shadowOf(screen.findViewById<WebView>(R.id.mGameWebView))
        assertEquals(url, web.lastLoadedUrl)

        web.webViewClient.onPageFinished(screen.findViewById(R.id.mGameWebView), url)
        assertTrue(web.lastEvaluatedJavascript, web.lastEvaluatedJavascript.contains(";ns.scene=\"L7\";") &&
                web.lastEvaluatedJavascript.contains("{\"ticketCount\":3,\"ticketPrice\":5}"))

        screen.callcmd("""{"cid":"c1","cmd":"emit","params":{"event":"update_asset"}}""")
        waitUntil { web.lastEvaluatedJavascript.startsWith("javascript:cg.async.resolve(\"c1\",{\"gold\":") }
        screen.callcmd("""{"cid":"c2","cmd":"exit"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun gameWebViewOpensTheStoreWhereRedChipsBecomeCash() {
        signInByPhone("5550172")
        val login = FormBody.Builder().add("ccUserId", LoginUtils.userId.toString()).add("ccToken", LoginUtils.token).build()
        OkHttpClient().newCall(Request.Builder().url(System.getProperty("elvarix.server.game") + "/user/login").post(login).build()).execute().use {
            LoginUtils.mCCGameToken = JsonParser.parseString(it.body!!.string()).asJsonObject["data"].asJsonObject["token"].asString
        }
        val game = LuckTimeListBean("", "", "", 4, "BLOCKS", "", "Blocks", 0, 0, 0, 0, 0L, false, "", "", System.getProperty("elvarix.server") + "/media/games/blocks/index.html", "")
        // as the v1 games tab opens a small game (LuckTimeFragment)
        val intent = StartActivityUtils.createIntent(RuntimeEnvironment.getApplication(), GameWebActivity::class.java,
            JumpFieldConstant.WEB_JS_GAME_TYPE to GameWebActivity.URL_TYPE_SMALL_GAME, JumpFieldConstant.WEB_JS_CONTENT to game)
        val web = Robolectric.buildActivity(GameWebActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = web.findViewById<com.tencent.smtt.sdk.WebView>(R.id.mWebViewShow).view as WebView
        assertEquals(game.url, shadowOf(page).lastLoadedUrl)
        web.callcmd("""{"cmd":"emit","params":{"event":"open_mall"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        val store = Robolectric.buildActivity(GameExchangeActivity::class.java, shadowOf(web).nextStartedActivity).setup().get()
        val cents = LoginUtils.centBalance
        waitUntil { LoginUtils.active_chip == 25_000_000 && store.findViewById<RecyclerView>(R.id.RecyclerViewByChip).adapter!!.itemCount == 1 }

        store.findViewById<View>(R.id.mGameExchangeBtn).tap()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = store.supportFragmentManager.findFragmentByTag("ChipForExchangeDialog") as ChipForExchangeDialog
        dialog.requireView().findViewById<View>(R.id.mGameChangeStateBtnLayout).tap()
        waitUntil { LoginUtils.centBalance == cents + 250 }
        assertEquals(0, LoginUtils.active_chip)
        // the cash pack ($0.50 for 500,000 blue chips): its row, then the buy dialog
        store.findViewById<RecyclerView>(R.id.RecyclerViewByChip).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.mExchangeChipBgLayout).tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mGameExchangeBuyBtn).tap()
        waitUntil { LoginUtils.static_chip == 500_000 }
        assertEquals(cents + 200, LoginUtils.centBalance)
    }
}
