package com.zj.rebuild.feed

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 22: a video in the feed is reported from its tools, for one of the report pop's reasons; it leaves the feed. */
@RunWith(RobolectricTestRunner::class)
class ReportVideoTest : StandInTest() {

    @Test
    fun aReportedVideoLeavesTheFeed() {
        signInByPhone("5550022")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        @Suppress("UNCHECKED_CAST") val feed = { (list.adapter as BaseAdapter<VideoSource>).data.map { it.sourceId } }
        waitUntil { feed().firstOrNull() == "v1" }
        list.tapRow(0, R.id.common_video_bottom_iv_report)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.common_report_rv_content)?.adapter?.itemCount ?: 0 > 0 }
        val pop = app.latestPopupWindow.contentView
        pop.findViewById<RecyclerView>(R.id.common_report_rv_content).tapRow(0)
        pop.findViewById<TextView>(R.id.common_report_v_ok).performClick()
        assertEquals(main.getString(R.string.report_success), ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the row leaves once its full screen has closed
        assertEquals("v2", feed().first())
    }
}
