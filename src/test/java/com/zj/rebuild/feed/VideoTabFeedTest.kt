package com.zj.rebuild.feed

import com.ixrazo.messagecenter.StandInTest
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import com.zj.rebuild.feed.fragment.HomeVideoContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 16 (and issue 14's end): after sign-in the main screen's Video tab shows the recommended feed that the back end serves. */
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
    }
}
