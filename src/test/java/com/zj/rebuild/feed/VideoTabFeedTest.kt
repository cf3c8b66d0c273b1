package com.zj.rebuild.feed

import com.ixrazo.messagecenter.StandInTest
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.provider.service.comment.api.CommentCenterApi
import com.zj.provider.service.comment.api.CommentCommitApi
import com.zj.provider.service.comment.beans.CommentRecordItemBean
import com.zj.rebuild.R
import com.zj.rebuild.feed.fragment.HomeVideoContainerFragment
import com.zj.rebuild.youtube.widget.ClapView
import android.app.Activity
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.zj.provider.common.widget.customview.FollowButton
import com.zj.rebuild.follow.adapter.FollowFeedAdapter
import com.zj.rebuild.follow.adapter.RecommendFollowAdapter
import com.zj.views.list.refresh.layout.RefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration

/** After sign-in the main screen's Video tab shows the recommended feed that the back end serves, and the invite-friends entry. */
@RunWith(RobolectricTestRunner::class)
class VideoTabFeedTest : StandInTest() {

    @Test
    fun videoTabShowsTheServedFeed() {
        signInByPhone("5550016")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        assertEquals(MainActivity2.TAB_VIDEO, main.currentTab)
        assertTrue(main.supportFragmentManager.fragments.any { it is HomeVideoContainerFragment })
        // the Recommended page opens first, with the tab bar's Follow and Recommended tabs
        val list = main.findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Morning by the lake", first.findViewById<TextView>(R.id.r_main_fg_feed_item_tv_desc).text.toString())
        assertEquals("Blue Lake", first.findViewById<TextView>(R.id.r_main_fg_feed_item_tv_nickname).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)) // the entry asks the back end 400 ms after the start
        waitUntil { main.findViewById<View>(R.id.act_main_invite_friend).visibility == View.VISIBLE }
    }

    /** A featured video shows its top comment under it in the feed; clapping it there counts with the back end. */
    @Test
    fun featuredVideoShowsItsTopCommentToClap() {
        signInByPhone("5550019")
        var posted = false
        CommentCommitApi.commentCommit("v1", "20001", 0, "So calm") { ok, _, _ -> posted = ok }
        waitUntil { posted }
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        list.tapRow(0, R.id.feed_comment_clap)
        val comment = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.r_main_fg_feed_item_comment)
        assertEquals("So calm", comment.findViewById<TextView>(R.id.feed_comment_content).text.toString())
        var clapped: CommentRecordItemBean? = null
        waitUntil {
            CommentCenterApi.getDetailCommentList("v1", 0, false) { _, d, _ -> clapped = d?.firstOrNull { it.praiseFlag } }
            clapped != null
        }
        assertEquals(1, clapped!!.praiseCount)
    }

    /** A second tap on a comment's clap within the double-tap time changes nothing: the clap shown stays the back end's. */
    @Test
    fun quickSecondTapKeepsTheCommentClapShownAsTheBackEndHasIt() {
        signInByPhone("5550192")
        var posted = false
        CommentCommitApi.commentCommit("v2", "20001", 0, "Lovely light") { ok, _, _ -> posted = ok }
        waitUntil { posted }
        var mine: CommentRecordItemBean? = null
        CommentCenterApi.getDetailCommentList("v2", 0, false) { _, d, _ -> mine = d?.first { it.content == "Lovely light" } }
        waitUntil { mine != null }
        val clap = ClapView(Robolectric.buildActivity(Activity::class.java).setup().get()).bindClapId(mine!!.commentId.toLong())
        clap.performClick()
        clap.performClick() // at once: a double tap
        var told: Boolean? = null
        waitUntil {
            CommentCenterApi.getDetailCommentList("v2", 0, false) { _, d, _ -> told = d?.first { it.commentId == mine!!.commentId }?.praiseFlag }
            told == true
        }
        assertTrue(clap.isClapped())
    }

    /** The Follow tab of one who follows nobody suggests creators; after following one, a refresh shows that creator's videos. */
    @Test
    fun followTabSuggestsCreatorsAndShowsTheFollowedOnesVideos() {
        signInByPhone("5550017")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        (main.findViewById<TabLayout>(R.id.act_main_top_bar_tab_main).getChildAt(0) as ViewGroup).getChildAt(0).tap()
        waitUntil { main.findViewById<View>(R.id.mFeedRecyclerView) != null }
        val list = main.findViewById<RecyclerView>(R.id.mFeedRecyclerView)
        waitUntil { list.adapter is RecommendFollowAdapter && list.adapter!!.itemCount > 0 }
        list.tapRow(0, R.id.item_follow_users_button)
        val suggested = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Blue Lake", suggested.findViewById<TextView>(R.id.item_follow_users_name).text.toString())
        waitUntil { suggested.findViewById<FollowButton>(R.id.item_follow_users_button).followState == FollowButton.FOLLOW }
        main.findViewById<RefreshLayout>(R.id.mRefreshLayout).autoRefresh()
        waitUntil { list.adapter is FollowFeedAdapter && list.adapter!!.itemCount > 0 }
        list.layout(0, 0, 1080, 1920)
        val nickname = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.r_main_fg_feed_item_tv_nickname)
        assertEquals("Blue Lake", nickname.text.toString())
    }

    /** A pull on the Follow tab of one who follows nobody ends once the suggested creators are back. */
    @Test
    fun followTabRefreshEnds() {
        signInByPhone("5550171")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        (main.findViewById<TabLayout>(R.id.act_main_top_bar_tab_main).getChildAt(0) as ViewGroup).getChildAt(0).tap()
        waitUntil { main.findViewById<RecyclerView>(R.id.mFeedRecyclerView)?.adapter is RecommendFollowAdapter }
        val refresh = main.findViewById<RefreshLayout>(R.id.mRefreshLayout)
        refresh.autoRefresh()
        val header = refresh.children.filterIsInstance<TextView>().first { it.text.toString() == main.getString(R.string.zj_views_refreshing) }
        waitUntil { header.visibility != View.VISIBLE }
    }
}
