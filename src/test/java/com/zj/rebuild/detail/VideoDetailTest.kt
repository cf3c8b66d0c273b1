package com.zj.rebuild.detail

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.widget.TextView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import com.zj.rebuild.common.controllers.VideoDetailController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 18: one video opens by its id (as a push or a link names it) in full screen, with its title and author, whose creator's card (for the follow pop) it fetches. */
@RunWith(RobolectricTestRunner::class)
class VideoDetailTest : StandInTest() {

    @Test
    fun videoOpensByItsId() {
        signInByPhone("5550018")
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity::class.java).putExtra("video_sid", "v2")
        val page = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val root = page.window.decorView
        waitUntil { root.findViewById<TextView>(R.id.video_details_content_tv_title)?.text?.isNotEmpty() == true }
        assertEquals("Walk on the hill", root.findViewById<TextView>(R.id.video_details_content_tv_title).text.toString())
        assertEquals("Green Hill", root.findViewById<TextView>(R.id.video_details_content_tv_nickname).text.toString())
        val player = page.findViewById<VideoDetailController>(R.id.act_video_detail_vc)
        waitUntil { player.creatorInfo?.data?.creatorInfo?.authed == true }
    }
}
