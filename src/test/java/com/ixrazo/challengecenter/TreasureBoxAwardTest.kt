package com.ixrazo.challengecenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.challengecenter.ui.fragment.TreasureBoxAwardFragment
import com.ixrazo.challengecenter.widgets.dialog.OpenTreasureChestRewardDialog
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The v1 rewards tab lays out the user's chests from the stand-in's list and opens one. */
@RunWith(RobolectricTestRunner::class)
class TreasureBoxAwardTest : StandInTest() {

    @Test
    fun opensACopperChestAndShowsWhatIsLeft() {
        signInByPhone("5550168")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = TreasureBoxAwardFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        tab.userVisibleHint = true
        // the two tickets with tokens and the tail row; the slots: the spin and the free gift of the list's activities, diamond (none: free), copper (2)
        waitUntil { host.findViewById<RecyclerView>(R.id.mRecyclerView).adapter!!.itemCount == 3 }
        assertEquals(2, LoginUtils.treasureChestNum)
        copperSlot(host).tap()
        waitUntil { ShadowDialog.getLatestDialog() is OpenTreasureChestRewardDialog }
        waitUntil { LoginUtils.treasureChestNum == 1 && copperCount(host) == "1" }
        assertEquals(20, standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["coinBalance"].asInt)
    }

    private fun page(host: FragmentActivity): View {
        val pager = host.findViewById<ViewGroup>(R.id.mBoxViewPagerContainer)
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pager.layout(0, 0, 1080, 600)
        return (pager.getChildAt(0) as ViewGroup).getChildAt(0)
    }

    private fun copperSlot(host: FragmentActivity): View = page(host).findViewById(R.id.mFourClickChestViewLayout)

    private fun copperCount(host: FragmentActivity): String = page(host).findViewById<TextView>(R.id.mFourTreasureChestRewardNum).text.toString()
}
