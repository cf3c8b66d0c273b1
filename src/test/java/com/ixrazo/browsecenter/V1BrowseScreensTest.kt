package com.ixrazo.browsecenter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.timer.TimerMangerUtils
import com.ixrazo.browsecenter.ui.activity.CcReViewActivity
import com.ixrazo.browsecenter.ui.activity.MyUploadActivity
import com.ixrazo.browsecenter.ui.adapter.MyClipsAllAdapter
import com.ixrazo.browsecenter.ui.fragment.DailyClipsFragment
import com.ixrazo.browsecenter.widgets.reviewlist.CcReViewAdapter
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.chests
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The v1 app's browse screens: the main screen's clips page, my uploads from the notification stack, funny or not, whose timer claims a chest at its first reward point. */
@RunWith(RobolectricTestRunner::class)
class V1BrowseScreensTest : StandInTest() {

    @Test
    fun clipsPageShowsTheServedFeed() {
        signInByPhone("5550025")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val clips = DailyClipsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, clips).commitNow()
        clips.userVisibleHint = true
        val list = host.findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Morning by the lake", first.findViewById<TextView>(R.id.r_main_fg_feed_item_tv_desc).text.toString())
    }

    @Test
    fun myUploadsListMyVideos() {
        signInByPhone("2025550103") // the creator of v3 and v6
        val page = Robolectric.buildActivity(MyUploadActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.mMyClipsAllRecyclerView)
        waitUntil { (list.adapter as MyClipsAllAdapter).data.map { it.sourceId } == listOf("v3", "v6") }
    }

    @Test
    fun funnyOrNotVoteBringsTheNextClip() {
        signInByPhone("5550143")
        val app = RuntimeEnvironment.getApplication()
        app.startAct("com.ixrazo.browsecenter.ui.activity.CcReViewActivity") // as the v1 main screen's vote entrance
        val vote = Robolectric.buildActivity(CcReViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = vote.findViewById<RecyclerView>(R.id.mCcReViewRecyclerView)
        waitUntil { list.adapter!!.itemCount == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.mFunnyClickLayout).tap()
        waitUntil { (list.adapter as CcReViewAdapter).data.map { it.id } == listOf("1", "2") }
        waitUntil { (1..30).forEach { vote.refreshView(TimerMangerUtils.TimerConstant.running, it.toFloat()) }; chests("gold") == 1 }
    }
}
