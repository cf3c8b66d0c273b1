package com.ixrazo.usercenter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.usercenter.ui.activity.MyFavoriteActivity
import com.ixrazo.usercenter.ui.activity.MySubscriptionsActivity
import com.ixrazo.usercenter.ui.adapter.MyFavoriteAdapter
import com.ixrazo.usercenter.ui.adapter.UserSubscriptionsAdapter
import com.zj.provider.service.common.CommonApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** V1: the favourites at their route list the videos the user saved; a row's author opens their personal centre. V1: my subscribed columns. */
@RunWith(RobolectricTestRunner::class)
class MyFavoriteTest : StandInTest() {

    @Test
    fun listsTheSavedVideos() {
        signInByPhone("5550131")
        var sent = 0
        // one after the other: the list is newest first
        for ((i, id) in listOf("v2", "v3").withIndex()) { CommonApi.behaviorEvent("FAVORITE", id, "feed") { sent++ }; waitUntil { sent > i } }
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

    @Test
    fun mySubscriptionsListAndUnsubscribe() {
        signInByPhone("5550126")
        val column = arrayOf("userid" to LoginUtils.userId, "token" to LoginUtils.token, "column_id" to 1)
        standIn("/column/subscribe", *column)
        val page = Robolectric.buildActivity(MySubscriptionsActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.mUserSubscriptionsRecyclerView)
        val rows = list.adapter as UserSubscriptionsAdapter
        waitUntil { rows.data.size == 1 }
        assertEquals("Lakes at dawn", rows.data[0].title)
        list.tapRow(0, R.id.mUserSubscribeText)
        waitUntil { standIn("/column/get/one", *column)["data"].asJsonObject["subscribe_status"].asInt == 0 }
    }
}
