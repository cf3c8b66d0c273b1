package com.ixrazo.challengecenter

import com.ixrazo.messagecenter.StandInTest
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixrazo.challengecenter.ui.act.GameCategoryListActivity
import com.ixrazo.messagecenter.tap
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.challengecenter.ui.fragment.GameListFragment
import com.ixrazo.elvarix.rebuild.act.GameActivity
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.browse.act.CCPortraitWebActivity
import com.zj.browse.view.CusWebView
import com.zj.provider.service.home.game.GameListApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The top bar's "Games" signs in to the game host, lists its games, and a tap opens the H5 game, which the recent games and the day's tasks then count; a day's tasks done, its reward is claimed. */
@RunWith(RobolectricTestRunner::class)
class GameCentreTest : StandInTest() {

    @Test
    fun listsTheGamesAndOpensOne() {
        signInByPhone("5550170")
        LoginUtils.mCCGameToken = ""
        GameListFragment.mGameIndexBean = null // a game tab of an earlier test keeps its index in the process
        val screen = Robolectric.buildActivity(GameActivity::class.java).setup()
        val games = screen.get()
        val list = games.findViewById<RecyclerView>(R.id.mGameSpecificRecyclerView)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertTrue(LoginUtils.mCCGameToken.startsWith("game-"))

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mGameSpecificLayout).tap()
        val started = shadowOf(games).nextStartedActivity
        assertEquals(CCPortraitWebActivity::class.java.name, started.component!!.className)

        val web = Robolectric.buildActivity(CCPortraitWebActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = web.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as CusWebView
        assertTrue(shadowOf(view).lastLoadedUrl.endsWith("/media/games/blocks/index.html"))
        assertEquals(200, (java.net.URL(shadowOf(view).lastLoadedUrl).openConnection() as java.net.HttpURLConnection).responseCode)

        screen.pause().resume()
        assertEquals(1, games.findViewById<RecyclerView>(R.id.mRecentGameRecyclerView).adapter!!.itemCount)

        // the game opened counts for today's tasks (a game, Battle Blocks); all categories list their games under their names
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitUntil { games.findViewById<TextView>(R.id.mDayTask2Process).text.toString() == "(1/1)" }
        games.findViewById<View>(R.id.mGameCategoryList).tap()
        val all = Robolectric.buildActivity(GameCategoryListActivity::class.java, shadowOf(games).nextStartedActivity).setup().get()
        waitUntil { all.findViewById<RecyclerView>(R.id.mGameRecyclerView).adapter!!.itemCount == 4 }

        // five minutes' play, as the game's end reports it, completes the day's tasks: its reward is claimed
        GameListApi.uploadTaskStatus("BLOCKS", 2, 5)
        val claim = games.findViewById<View>(R.id.mDayTaskClaim)
        waitUntil { screen.pause().resume(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); claim.isEnabled }
        claim.tap()
        waitUntil { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.mRewardToastShowTitle)?.text?.toString() == "20" }
    }

    @Test
    fun showsTheGamePagesBanner() {
        signInByPhone("5550170")
        val banner = Robolectric.buildActivity(GameActivity::class.java).setup().get().findViewById<View>(R.id.mGameListMomentsBanner)
        waitUntil { banner.visibility == View.VISIBLE }
    }

    @Test
    fun recentGamesAreTheSignedInUsersOwn() {
        for (phone in listOf("5550174", "5550175")) {
            signInByPhone(phone)
            LoginUtils.mCCGameToken = ""
            GameListFragment.mGameIndexBean = null
            val screen = Robolectric.buildActivity(GameActivity::class.java).setup()
            val list = screen.get().findViewById<RecyclerView>(R.id.mGameSpecificRecyclerView)
            waitUntil { list.adapter!!.itemCount == 2 }
            // a user who has played nothing has no recent games, whatever the user before them played
            assertEquals(0, screen.get().findViewById<RecyclerView>(R.id.mRecentGameRecyclerView).adapter!!.itemCount)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mGameSpecificLayout).tap()
            screen.pause().stop().destroy()
        }
    }
}
