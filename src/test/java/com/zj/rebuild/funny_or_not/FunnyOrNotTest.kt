package com.zj.rebuild.funny_or_not

import com.ixrazo.messagecenter.StandInTest
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.zj.provider.service.funny_or_not.bean.FunnyOrNotVideoSource
import com.zj.rebuild.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The top bar's vote entrance opens "funny or not"; a vote on the shown clip loads the next one. */
@RunWith(RobolectricTestRunner::class)
class FunnyOrNotTest : StandInTest() {

    @Test
    fun aVoteBringsTheNextClip() {
        val list = openVoteList("5550043")

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).findViewById<View>(R.id.mFunnyClickLayout).tap()
        waitUntil { list.adapter!!.itemCount == 2 }
        val data = (list.adapter as CcReViewAdapter).data
        assertEquals(listOf(1, 2), data.map(FunnyOrNotVideoSource::id))
    }

    /** A clip's video, rebound while the next clip is bound ahead, is fitted against its own vote bar. */
    @Test
    fun aReboundClipKeepsItsVideoHeight() {
        val list = openVoteList("5550044")
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        val video = list.getChildAt(0).findViewById<View>(R.id.vote_video_controller)
        val height = video.layoutParams.height

        val adapter = list.adapter as CcReViewAdapter
        adapter.notifyItemChanged(0, "rebind")
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // the next clip's row, bound ahead of being laid out
        adapter.bindViewHolder(adapter.createViewHolder(list, adapter.getItemViewType(0)), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(height, video.layoutParams.height)
    }

    /** Signs in, taps the top bar's vote entrance and waits for the first clip. */
    private fun openVoteList(phone: String): RecyclerView {
        signInByPhone(phone)
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.act_main_top_bar_dtv_vote).tap()
        val vote = Robolectric.buildActivity(CcReViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = vote.findViewById<RecyclerView>(R.id.mCcReViewRecyclerView)
        waitUntil { list.adapter!!.itemCount == 1 }
        return list
    }
}
