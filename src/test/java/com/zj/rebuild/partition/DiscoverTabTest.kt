package com.zj.rebuild.partition

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.rebuild.R
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.im.act.RecommendMoreV2Activity
import com.zj.rebuild.partition.act.VideoChannelActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ImServer
import stubserver.StubServer
import java.net.Socket

/** The main screen's Discover tab; its Hot page shows the stand-in's components (my subscriptions, the week's top videos, ClapHouses) and opens all channels; all ClapHouses, where following a creator opens theirs. */
@RunWith(RobolectricTestRunner::class)
class DiscoverTabTest : StandInTest() {

    @Test
    fun hotPageShowsTheServedComponents() {
        signInByPhone("5550027")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_discover).tap()
        waitUntil { main.findViewById<TabLayout>(R.id.mDiscoverTabLayout) != null }
        main.findViewById<TabLayout>(R.id.mDiscoverTabLayout).getTabAt(1)!!.view.tap()
        waitUntil { main.findViewById<RecyclerView>(R.id.discover_subscribe_nest_rv)?.adapter?.itemCount == 3 }
        val page = main.findViewById<RecyclerView>(R.id.discover_subscribe_nest_rv)
        page.tapRow(0, R.id.discover_subscribe_cl_all)
        assertEquals(VideoChannelActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val subscriptions = page.findViewHolderForAdapterPosition(0)!!.itemView
        waitUntil { subscriptions.findViewById<TextView>(R.id.discover_subscribe_tv_total_num).text.toString() == "My subscriptions (0)" }
        val ranking = page.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rank_component_rv)
        // three skeleton cells until the week's top videos come
        waitUntil {
            ranking.tapRow(2)
            ranking.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.rank_component_item_tv_title).text.toString() == "Sunset colours"
        }
        page.tapRow(2, R.id.discover_clap_house_recommend_more)
        val more = nextScreen<RecommendMoreV2Activity>()
        val houses = more.findViewById<RecyclerView>(R.id.im_act_v_recommend_rv_content)
        waitUntil { (houses.adapter?.itemCount ?: 0) >= 3 }
        houses.tapRow(1, R.id.im_recommend_v_tv_follow)
        waitUntil { shadowOf(more).peekNextStartedActivity() != null }
        assertEquals(ConversationActivity::class.java.name, shadowOf(more).nextStartedActivity.component!!.className)
    }

    /** The Clap House page's rows count the members who have joined each ClapHouse's chat, this user among them. */
    @Test
    fun clapHouseRowShowsItsMembers() {
        val me = signInByPhone("5550044")["principal"].asJsonObject["userid"].asInt
        Socket(StubServer.HOST, StubServer.CHAT_PORT).use {
            it.getOutputStream().write("{\"op\":\"auth\",\"userId\":$me}\n{\"op\":\"join\",\"groupId\":20002}\n".toByteArray())
            waitUntil { me in ImServer.members(20002L) }
        }
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        main.findViewById<View>(R.id.act_main_bottom_nav_dtv_discover).tap()
        waitUntil { (main.findViewById<RecyclerView>(R.id.mHotClapHouseHotRV)?.adapter?.itemCount ?: 0) > 2 }
        val rows = main.findViewById<RecyclerView>(R.id.mHotClapHouseHotRV)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val greenHill = rows.findViewHolderForAdapterPosition(2)!!.itemView // after the header and Blue Lake
        assertEquals("Green Hill", greenHill.findViewById<TextView>(R.id.mHotClapHouseName).text.toString())
        assertEquals("${ImServer.members(20002L).size}", greenHill.findViewById<TextView>(R.id.mHotClapHouseMemberCount).text.toString())
    }
}
