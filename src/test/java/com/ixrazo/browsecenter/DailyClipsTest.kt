package com.ixrazo.browsecenter

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.browsecenter.ui.fragment.DailyClipsFragment
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 25: the v1 main screen's clips page lists the feed that the back end serves once its pager shows it. */
@RunWith(RobolectricTestRunner::class)
class DailyClipsTest : StandInTest() {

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
}
