package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.usercenter.ui.activity.PersonalCenterActivity
import com.ixrazo.usercenter.ui.adapter.PersonalClipsAdapter
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.UserFansActivity
import com.ixrazo.usercenter.ui.activity.UserFollowingActivity
import com.ixrazo.usercenter.ui.adapter.UserFansAdapter
import com.ixrazo.usercenter.ui.adapter.UserFollowAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Another user's followers and following, opened from that user's homepage; each row tells whether the viewer follows that user. */
@RunWith(RobolectricTestRunner::class)
class HomepageListsTest : StandInTest() {

    private fun id(user: com.google.gson.JsonObject) = user["principal"].asJsonObject["userid"].asInt

    private fun follow(who: com.google.gson.JsonObject, whom: com.google.gson.JsonObject) =
        standIn("/user/relationship/follow", "userid" to id(who), "token" to who["token"].asString, "target_userid" to id(whom), "status" to 1)

    /** What a tap on [id] in the header of [user]'s homepage (opened at its route, as the app's lists open it) opens. */
    private fun fromHomepage(user: com.google.gson.JsonObject, id: Int): Intent {
        ARouter.getInstance().build(RouterPath.UserCenter.USER_PERSONAL_CENTER).withInt("target_userid", id(user)).navigation()
        val page = nextScreen<PersonalCenterActivity>()
        val list = page.findViewById<RecyclerView>(R.id.mPersonalCenterRecyclerView)
        waitUntil { (list.adapter as PersonalClipsAdapter).headerLayoutCount == 1 }
        list.tapRow(0, id)
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun fansAndFollowingOfAnotherUser() {
        val fan = signInByPhone("5550154")
        val star = signInByPhone("5550254")
        val me = signInByPhone("5550054")
        follow(fan, star)
        follow(me, fan)

        val fans = Robolectric.buildActivity(UserFansActivity::class.java, fromHomepage(star, R.id.mPersonalCenterFansLayout)).setup().get()
        val fanRows = fans.findViewById<RecyclerView>(R.id.mUserFansRecyclerView).adapter as UserFansAdapter
        waitUntil { fanRows.data.isNotEmpty() }
        assertEquals(listOf(id(fan) to 1), fanRows.data.map { it.userid to it.status })

        val following = Robolectric.buildActivity(UserFollowingActivity::class.java, fromHomepage(fan, R.id.mPersonalCenterFollowLayout)).setup().get()
        val followRows = following.findViewById<RecyclerView>(R.id.mUserFollowingRecyclerView).adapter as UserFollowAdapter
        waitUntil { followRows.data.isNotEmpty() }
        assertEquals(listOf(id(star) to 0), followRows.data.map { it.userid to it.status })
    }
}
