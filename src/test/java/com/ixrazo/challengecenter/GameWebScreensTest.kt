package com.ixrazo.challengecenter

import android.os.Looper
import android.webkit.WebView
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.ui.activity.GameChestBoxActivity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.usercenter.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 68: a chest's game opens in its H5 game screen, which loads the game, hands it its start values and answers its calls. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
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
}
