package com.ixrazo.usercenter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.usercenter.ui.activity.MyFavoriteActivity
import com.ixrazo.usercenter.ui.adapter.MyFavoriteAdapter
import com.zj.provider.service.common.CommonApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 31, v1: the favourites at their route list the videos the user saved; a row's author opens their personal centre. */
@RunWith(RobolectricTestRunner::class)
class MyFavoriteTest : StandInTest() {

    @Test
    fun listsTheSavedVideos() {
        signInByPhone("5550131")
        var sent = 0
        listOf("v2", "v3").forEach { CommonApi.behaviorEvent("FAVORITE", it, "feed") { sent++ } }
        waitUntil { sent == 2 }
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build(RouterPath.UserCenter.USER_MY_FAVORITE).navigation(app)
        val activity = Robolectric.buildActivity(MyFavoriteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mMyFavoriteRecyclerView)
        val rows = list.adapter as MyFavoriteAdapter
        waitUntil { rows.data.size == 2 }
        assertEquals(listOf("v3", "v2"), rows.data.map { (it as DailyClipsBeanEntity).sourceId })

        Thread.sleep(400) // taps closer than the double-click guard are ignored
        list.tapRow(0, R.id.mMyFavoriteUserPic)
        assertEquals(20003, shadowOf(app).nextStartedActivity.getIntExtra("target_userid", 0))
    }
}
