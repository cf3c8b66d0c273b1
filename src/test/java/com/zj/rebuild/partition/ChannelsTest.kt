package com.zj.rebuild.partition

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ChannelRankInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.ChannelDetailActivity
import com.zj.rebuild.partition.act.ChannelRankDetailActivity
import com.zj.rebuild.partition.act.SeriesDetailActivity
import com.zj.rebuild.partition.act.VideoChannelActivity
import com.zj.views.list.refresh.layout.RefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** All channels by partition; subscribe to one, whose page then shows it subscribed, with its components and their leaderboard. A series' page, the episode watched last marked, and my favourite series. */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest : StandInTest() {

    @Test
    fun subscribeToAChannelAndOpenItsPage() {
        signInByPhone("5550028")
        val app = RuntimeEnvironment.getApplication()
        VideoChannelActivity.start(app, true, true, null)
        val all = Robolectric.buildActivity(VideoChannelActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val partitions = all.findViewById<RecyclerView>(R.id.partition_recycler_view)
        val channels = all.findViewById<RecyclerView>(R.id.channel_recycler_view)
        waitUntil { partitions.adapter!!.itemCount == 3 }
        partitions.tapRow(1)
        waitUntil { channels.adapter!!.itemCount == 3 }
        channels.tapRow(0, R.id.channel_subscription)
        waitUntil { channels.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.channel_subscription).isSelected }
        channels.tapRow(0)
        val page = Robolectric.buildActivity(ChannelDetailActivity::class.java, shadowOf(all).nextStartedActivity).setup().get()
        assertEquals("Lakes", page.findViewById<TextView>(R.id.channel_main_title).text.toString())
        assertTrue(page.findViewById<View>(R.id.channel_main_subscribe_button).isSelected)
        val components = page.findViewById<RecyclerView>(R.id.channel_main_nrv)
        components.tapRow(0, R.id.rank_component_tv_title)
        val ranking = components.findViewById<RecyclerView>(R.id.rank_component_rv)
        waitUntil { ranking.adapter!!.itemCount == 2 }
        // the component's whole leaderboard
        components.findViewById<View>(R.id.rank_component_tv_seeMore).tap()
        val board = Robolectric.buildActivity(ChannelRankDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        val rows = board.findViewById<RecyclerView>(R.id.channel_rank_detail_rv)
        waitUntil { rows.adapter!!.itemCount == 2 }
        rows.tapRow(1, R.id.favorite_video_title)
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Lake at noon", second.findViewById<TextView>(R.id.favorite_video_title).text.toString())
        assertEquals("2", second.findViewById<TextView>(R.id.item_channel_rank_tv_other_rank).text.toString())
    }

    @Test
    fun tvSeriesPageOpensEpisodesAndFavouritesIt() {
        signInByPhone("5550030")
        val app = RuntimeEnvironment.getApplication()
        PartitionApi.submitTVSeriesLog(1, "v1", 1, 0) // as the player does on leaving an episode
        var watched: String? = null
        waitUntil { PartitionApi.getSeriesLog(1) { watched = it }; watched == "v1" }
        SeriesDetailActivity.start(app, 1)
        val page = Robolectric.buildActivity(SeriesDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = page.findViewById<RecyclerView>(R.id.partition_series_recycler_view)
        waitUntil { rows.adapter!!.itemCount == 4 } // the series' card and its three episodes
        waitUntil { page.justWatchedId == "v1" }
        rows.tapRow(2)
        assertTrue(rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.partition_series_simple_episode_tv_num).isSelected)
        assertEquals("v4", shadowOf(page).nextStartedActivity.getStringExtra("video_sid"))
        page.favButton.tap()
        var favourites: List<String?>? = null
        waitUntil {
            PartitionApi.getUserFavTVSeriesList(0) { _, list -> favourites = list?.map { it.seriesName } }
            favourites == listOf("Four seasons at the lake")
        }
    }

    /** The leaderboard "Top in Lakes" (component 2, two videos) opened on its own screen. */
    private fun boardOfLakes() = signInByPhone("5550029").let { Robolectric.buildActivity(ChannelRankDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ChannelRankDetailActivity::class.java).putExtra("componentId", 2)).setup() }

    /** Pulling the leaderboard down shows its first page again. */
    @Test
    fun leaderboardPullShowsItsFirstPageAgain() {
        val board = boardOfLakes().get()
        val rows = board.findViewById<RecyclerView>(R.id.channel_rank_detail_rv)
        waitUntil { rows.adapter!!.itemCount == 2 }
        val refresh = board.findViewById<RefreshLayout>(R.id.channel_rank_detail_refresh)
        refresh.autoRefresh()
        val header = refresh.children.filterIsInstance<TextView>().first { it.text.toString() == board.getString(R.string.zj_views_refreshing) }
        waitUntil { header.visibility != View.VISIBLE }
        assertEquals(2, rows.adapter!!.itemCount)
    }

    /** A video opened from the leaderboard comes back after the screen was rebuilt (a turn of the phone) without closing it. */
    @Test
    fun leaderboardTakesAVideoBackAfterARebuild() {
        val screen = boardOfLakes()
        val rows = screen.get().findViewById<RecyclerView>(R.id.channel_rank_detail_rv)
        waitUntil { rows.adapter!!.itemCount == 2 }
        rows.tapRow(1)
        val video = shadowOf(screen.get()).nextStartedActivity.getStringExtra("video_info")
        screen.recreate()
        shadowOf(screen.get()).callOnActivityResult(100, Activity.RESULT_OK, Intent().putExtra("video_info", video))
        waitUntil { screen.get().findViewById<RecyclerView>(R.id.channel_rank_detail_rv).adapter!!.itemCount == 2 }
    }

    /** A leaderboard tab's channel, kept in the tab's arguments, comes back whole from a parcel (as after the app was put away). */
    @Test
    fun leaderboardTabKeepsItsChannelThroughAParcel() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(ChannelRankInfo().apply { dataType = 1; id = 7; leaderboardType = 2; des = "Lakes this week" }, 0)
        parcel.setDataPosition(0)
        val channel = parcel.readParcelable<ChannelRankInfo>(ChannelRankInfo::class.java.classLoader)!!
        parcel.recycle()
        assertEquals(listOf(1, 7, 2, "Lakes this week"), listOf(channel.dataType, channel.id, channel.leaderboardType, channel.des))
    }
}
