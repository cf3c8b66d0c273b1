package com.zj.rebuild.reward

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.browse.act.CCPortraitWebActivity
import com.zj.rebuild.R
import com.zj.rebuild.reward.activity.RaffleCardActivity
import com.zj.rebuild.reward.activity.RewardAvtivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The rewards hub's raffle item counts the whole tickets and opens the raffle cards; a card with all its shards opens its game. */
@RunWith(RobolectricTestRunner::class)
class RaffleCardTest : StandInTest() {

    @Test
    fun aCardWithAllItsShardsOpensItsRaffleGame() {
        signInByPhone("5550660")
        LoginUtils.mCCGameToken = "" // an earlier test's game session
        val hub = Robolectric.buildActivity(RewardAvtivity::class.java).setup().get()
        waitUntil { hub.findViewById<TextView>(R.id.reward_raffle_tv_badge).text == "1" } // 3 of 10 shards and 5 of 5
        hub.findViewById<View>(R.id.main_frg_reward_raffle_card).tap()
        val cards = nextScreen<RaffleCardActivity>()
        val list = cards.findViewById<RecyclerView>(R.id.mTreasureRaffleView)
        waitUntil { list.adapter?.itemCount == 3 } // the two cards and the tail
        list.tapRow(1)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.mDetailsStateFinishedLayout).tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity()?.component?.className == CCPortraitWebActivity::class.java.name }
        val web = Robolectric.buildActivity(CCPortraitWebActivity::class.java, app.nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = web.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertTrue(shadowOf(page).lastLoadedUrl.endsWith("/media/games/chest/index.html"))
        assertEquals(200, (java.net.URL(shadowOf(page).lastLoadedUrl).openConnection() as java.net.HttpURLConnection).responseCode)
        assertTrue(LoginUtils.mCCGameToken.startsWith("game-"))
    }
}
