package com.ixrazo.browsecenter

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.utils.VideoScreenShowUtil
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.browsecenter.ui.activity.ColumnDetailsActivity
import com.ixrazo.browsecenter.ui.activity.MyClapsActivity
import com.ixrazo.browsecenter.ui.activity.VideoDetailsActivity
import com.ixrazo.browsecenter.ui.adapter.MyClapsAdapter
import com.ixrazo.browsecenter.ui.adapter.MyColumnListAdapter
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.provider.widgets.CCPlayer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The v1 screens of the BrowseCenter routes: a shared video's details, a column, the videos one clapped. */
@RunWith(RobolectricTestRunner::class)
class BrowseRoutesTest : StandInTest() {

    /** Follows the route as the app does (ARouter starts the screen once its interceptors have run; it keeps the first test's app as its own). */
    private inline fun <reified A : Activity> open(card: Postcard): A {
        card.navigation(RuntimeEnvironment.getApplication())
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        return Robolectric.buildActivity(A::class.java, app.nextStartedActivity).setup().get()
    }

    @Test
    fun aClapOnASharedVideoListsItInMyClaps() {
        signInByPhone("5550251")
        val details = open<VideoDetailsActivity>(ARouter.getInstance().build(RouterPath.BrowseCenter.PATH_VIDEO_DETAILS)
            .withString(ElvaRixConstant.DETAILS_TYPE, "share").withString(ElvaRixConstant.OLD_VIDEO_SID, "v2"))
        waitUntil { details.findViewById<TextView>(R.id.mVideoDetailsTitle).text.isNotEmpty() }
        details.findViewById<View>(R.id.mVideoDetailsLikeLayout).tap()
        waitUntil { standIn("/record/clap/list", "token" to LoginUtils.token, "page" to 0, "size" to 15)["content"].asJsonArray.size() == 1 }
        val claps = open<MyClapsActivity>(ARouter.getInstance().build(RouterPath.BrowseCenter.PATH_MY_CLAPS))
        val list = claps.findViewById<RecyclerView>(R.id.mMyClapsRecyclerView)
        waitUntil { (list.adapter as MyClapsAdapter).data.map { it.sourceId } == listOf("v2") }
    }

    @Test
    fun aColumnShowsItsVideosAndTakesASubscription() {
        signInByPhone("5550261")
        val column = open<ColumnDetailsActivity>(ARouter.getInstance().build(RouterPath.BrowseCenter.PATH_COLUMN_DETAILS).withInt("column_id", 1))
        val list = column.findViewById<RecyclerView>(R.id.mColumnVideosRecyclerView)
        waitUntil { (list.adapter as MyColumnListAdapter).data.size == 2 && column.findViewById<TextView>(R.id.mColumnTitleTextView).text.toString() == "Lakes at dawn" }
        column.findViewById<View>(R.id.mColumnStateText).tap()
        waitUntil {
            standIn("/column/get/one", "userid" to LoginUtils.userId, "token" to LoginUtils.token, "column_id" to 1)["data"].asJsonObject["subscribe_status"].asInt == 1
        }
    }

    /** A column row that showed a landscape video and is bound again to a portrait one narrows the picture to the portrait width. */
    @Test
    fun aRowReboundToAPortraitVideoNarrowsItsPicture() {
        signInByPhone("5550262")
        val column = open<ColumnDetailsActivity>(ARouter.getInstance().build(RouterPath.BrowseCenter.PATH_COLUMN_DETAILS).withInt("column_id", 1))
        val list = column.findViewById<RecyclerView>(R.id.mColumnVideosRecyclerView)
        val adapter = list.adapter as MyColumnListAdapter
        waitUntil { adapter.data.size == 2 }
        val row = adapter.createViewHolder(list, DailyClipsBeanEntity.VIDEO_STYLE)
        adapter.bindViewHolder(row, 0) // the column's landscape clip, 160x90
        adapter.data.add(DailyClipsBeanEntity(4).apply { pixel = "540x960"; url_video = "" })
        adapter.bindViewHolder(row, 2)
        assertEquals(VideoScreenShowUtil.getVProportionsSize("540x960"), row.getView<CCPlayer>(R.id.mDailyScreenVideoView).surfaceParent.layoutParams.width)
    }
}
