package com.zj.rebuild.personal

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.widgets.dialog.GoldCoinValueIncomeDialogFragment
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.ixrazo.usercenter.ui.activity.UserAvtivity
import com.ixrazo.usercenter.ui.activity.UserCenterFollowersActivity
import com.zj.provider.service.comment.api.CommentCommitApi
import com.zj.provider.service.common.CommonApi
import com.zj.rebuild.R
import com.zj.rebuild.comment.ui.CCCommentCenterActivity
import com.zj.rebuild.personal.upload.MyUploadActivity
import com.zj.rebuild.user.UserAudienceActivity
import com.zj.rebuild.user.UserClapReceivedActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Me hub's lists: videos I clapped, my favourites, claps received and listeners; my comment history; my uploads with the offline income since the creator last looked. */
@RunWith(RobolectricTestRunner::class)
class MyListsTest : StandInTest() {

    /** Sends the app's behaviour event (a clap, a save) for each video. */
    private fun send(event: String, vararg videos: String) {
        var sent = 0
        videos.forEach { CommonApi.behaviorEvent(event, it, "feed") { sent++ } }
        waitUntil { sent == videos.size }
    }

    /** Opens the Me hub's [row] and returns the opened screen's list [list] once it has rows. */
    private fun listFromHub(row: Int, list: Int): RecyclerView {
        val hub = Robolectric.buildActivity(UserAvtivity::class.java).setup().get()
        Thread.sleep(400) // the hub ignores taps within 300 ms of each other
        hub.findViewById<View>(row).tap()
        val intent = shadowOf(hub).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        return screen.findViewById<RecyclerView>(list).also { rv -> waitUntil { (rv.adapter?.itemCount ?: 0) > 0 } }
    }

    @Test
    fun myClapsListTheVideosIClapped() {
        signInByPhone("5550057")
        send("CLAP", "v1", "v4")
        assertEquals(2, listFromHub(R.id.mUserCenterMyClaps, R.id.my_clap_act_rv_content).adapter!!.itemCount)
    }

    @Test
    fun myFavouritesListTheVideosISaved() {
        signInByPhone("5550031")
        send("FAVORITE", "v2", "v5", "v6")
        send("DEL_FAVORITE", "v5")
        assertEquals(2, listFromHub(R.id.mUserCenterMyClips, R.id.my_fav_act_rv_content).adapter!!.itemCount)
    }

    @Test
    fun clapsReceivedListWhoClappedMyVideo() {
        val fan = signInByPhone("5550056")["principal"].asJsonObject["userid"].asInt
        send("CLAP", "v3", "v1")
        send("SHOW", "v3") // shown the video: a listener of its creator
        signInByPhone("2025550103") // the creator of v3
        val claps = listFromHub(R.id.mUserInfoClapsContainer, R.id.mRecycler).adapter as UserClapReceivedActivity.ClapReceivedAdapter
        assertEquals(1, claps.list.count { it.userId == "$fan" }) // other methods clap v3 too
        // the followers page opens the creator's listeners
        Robolectric.buildActivity(UserCenterFollowersActivity::class.java).setup().get().findViewById<View>(R.id.mUserFansAudienceNum).tap()
        val listeners = nextScreen<UserAudienceActivity>()
        waitUntil { listeners.mAdapter.list.any { it.userId == fan } }
    }

    @Test
    fun commentHistoryListsMyComments() {
        signInByPhone("5550020")
        var posted = false
        CommentCommitApi.commentCommit("v2", "20002", 0, "Lovely walk") { ok, _, _ -> posted = ok }
        waitUntil { posted }
        val page = Robolectric.buildActivity(CCCommentCenterActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.comment_center_rv)
        waitUntil { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun myUploadsListMyVideosAndOpenTheIncome() {
        signInByPhone("5550039")
        send("CLAP", "v3") // a clap since the creator last looked: offline income to show
        signInByPhone("2025550103") // the creator of v3 and v6
        val page = Robolectric.buildActivity(MyUploadActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.my_clap_frg_rv_content)
        waitUntil { list.adapter?.itemCount == 2 }
        page.findViewById<View>(R.id.my_upload_act_income_detail).tap()
        assertEquals("com.ixrazo.bountyboardcenter.ui.activity.ContentRevenueDetailsActivity", shadowOf(page).nextStartedActivity.component!!.className)
        waitUntil { page.supportFragmentManager.fragments.any { it is GoldCoinValueIncomeDialogFragment } }
    }
}
