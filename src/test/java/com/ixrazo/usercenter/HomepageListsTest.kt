package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.signInByPhone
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
import org.robolectric.RuntimeEnvironment

/**
 * Job 54: another user's followers and following, opened as a user's homepage opens them (by class name with
 * mUserFansId / mUserFollowId); each row tells whether the viewer follows that user.
 */
@RunWith(RobolectricTestRunner::class)
class HomepageListsTest : StandInTest() {

    private fun id(user: com.google.gson.JsonObject) = user["principal"].asJsonObject["userid"].asInt

    private fun follow(who: com.google.gson.JsonObject, whom: com.google.gson.JsonObject) =
        standIn("/user/relationship/follow", "userid" to id(who), "token" to who["token"].asString, "target_userid" to id(whom), "status" to 1)

    @Test
    fun fansAndFollowingOfAnotherUser() {
        val fan = signInByPhone("5550154")
        val star = signInByPhone("5550254")
        val me = signInByPhone("5550054")
        follow(fan, star)
        follow(me, fan)
        val app = RuntimeEnvironment.getApplication()

        val fans = Robolectric.buildActivity(UserFansActivity::class.java,
            Intent(app, UserFansActivity::class.java).putExtra("mUserFansId", id(star)).putExtra("mUserFansFromType", 2)).setup().get()
        val fanRows = fans.findViewById<RecyclerView>(R.id.mUserFansRecyclerView).adapter as UserFansAdapter
        waitUntil { fanRows.data.isNotEmpty() }
        assertEquals(listOf(id(fan) to 1), fanRows.data.map { it.userid to it.status })

        val following = Robolectric.buildActivity(UserFollowingActivity::class.java,
            Intent(app, UserFollowingActivity::class.java).putExtra("mUserFollowId", id(fan)).putExtra("mUserFollowFromType", 2)).setup().get()
        val followRows = following.findViewById<RecyclerView>(R.id.mUserFollowingRecyclerView).adapter as UserFollowAdapter
        waitUntil { followRows.data.isNotEmpty() }
        assertEquals(listOf(id(star) to 0), followRows.data.map { it.userid to it.status })
    }
}
