package com.zj.provider.common.widget.share

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.claptube.sharelibrary.ui.ShareActivity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.messagecenter.tap
import com.ixrazo.usercenter.mainScreen
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A video in the feed is shared from its share pop: a tapped target goes out through the system share sheet, and the row counts the share. */
@RunWith(RobolectricTestRunner::class)
class NewShareManagerTest : StandInTest() {

    @Test
    fun aTargetInTheFeedsSharePopSharesTheVideoThroughTheShareSheet() {
        signInByPhone("5550122")
        val list = mainScreen().findViewById<RecyclerView>(R.id.main_frg_feed_rv)
        @Suppress("UNCHECKED_CAST") val feed = { (list.adapter as BaseAdapter<VideoSource>).data }
        waitUntil { feed().isNotEmpty() }
        val video = feed()[0]
        val shares = video.shareNum
        list.tapRow(0, R.id.common_video_bottom_ll_share)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.common_pop_share_whatapp).tap()

        val screen = nextScreen<ShareActivity>()
        val sheet = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        val send = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = GlobalShareConfig.Def.getUgcLink(video.sourceId, video.source)
        assertEquals(GlobalShareConfig.Def.getVideoUgcPatternStr(video.sourceId, video.source) + "\n" + link, send.getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(screen).receiveResult(sheet, Activity.RESULT_OK, null)
        assertEquals(shares + 1, video.shareNum)
    }
}
