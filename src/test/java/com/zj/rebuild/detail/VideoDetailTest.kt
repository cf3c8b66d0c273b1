package com.zj.rebuild.detail

import com.ixrazo.messagecenter.StandInTest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An episode of a TV series, tapped in the main screen's feed, plays in full screen; its tools show the episode, whose picker lists the series' episodes. Full screen fetches the creator's card (for the follow pop). */
@RunWith(RobolectricTestRunner::class)
class VideoDetailTest : StandInTest() {

    @Test
    fun seriesEpisodeShowsItsEpisodes() {
        val video = openFromFeed("5550018", "v7")
        val picker = video.videoRoot!!.findViewById<TextView>(R.id.full_tv_episode)
        assertTrue(picker.isShown)
        assertEquals(video.context.getString(R.string.Episode, 3), picker.text.toString())
        picker.tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { video.videoRoot!!.frame(); app.latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.video_detail_anthology_episodes_rv_content)?.adapter?.itemCount == 3 }
        waitUntil { video.videoRoot!!.frame(); video.creatorInfo?.data?.creatorInfo?.authed == true } // frames go on, as on a device: an answer waits behind a pending layout until its frame
    }
}
