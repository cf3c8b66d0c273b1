package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.data.protocol.UserFollowerContent
import com.ixrazo.usercenter.data.protocol.UserFollowingContent
import com.ixrazo.usercenter.ui.activity.UserCenterFollowersActivity
import com.ixrazo.usercenter.ui.activity.UserCenterFollowingActivity
import com.ixrazo.usercenter.ui.adapter.UserCenterFollowedAdapter
import com.ixrazo.usercenter.ui.adapter.UserCenterFollowingAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The followers and following lists, opened from the Me hub, show who follows the user and whom the user follows. */
@RunWith(RobolectricTestRunner::class)
class FollowListsTest : StandInTest() {

    private fun follow(who: com.google.gson.JsonObject, whom: com.google.gson.JsonObject) =
        standIn("/user/relationship/follow", "userid" to who["principal"].asJsonObject["userid"], "token" to who["token"].asString,
            "target_userid" to whom["principal"].asJsonObject["userid"], "status" to 1)

    @Test
    fun listsShowTheFollowState() {
        val fan = signInByPhone("5550155")
        val idol = signInByPhone("5550255")
        val me = signInByPhone("5550055")
        follow(fan, me)
        follow(me, idol)

        val hub = meHub()
        val followers = Robolectric.buildActivity(UserCenterFollowersActivity::class.java, hub.tapToOpen(R.id.mUserInfoFollowersLayout)).setup().get()
        val fans = (followers.findViewById<RecyclerView>(R.id.mUserFansRecyclerView).adapter as UserCenterFollowedAdapter)
        waitUntil { fans.data.isNotEmpty() }
        assertEquals(listOf(fan["principal"].asJsonObject["userid"].asInt), fans.data.map { (it as UserFollowerContent).userid })
        assertFalse(fans.data[0].followStatus)
        // Following a fan back from the list.
        val list = followers.findViewById<RecyclerView>(R.id.mUserFansRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertTrue(list.getChildAt(0).height < 1920 / 4) // a row, not the whole window
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mUserFansFollow).tap()
        waitUntil { fans.data[0].followStatus }
        assertTrue(standIn("/user/follower", "userid" to me["principal"].asJsonObject["userid"], "token" to me["token"].asString)["data"]
            .asJsonObject["content"].asJsonArray[0].asJsonObject["followStatus"].asBoolean)

        val following = Robolectric.buildActivity(UserCenterFollowingActivity::class.java, hub.tapToOpen(R.id.mUserInfoFollowingLayout)).setup().get()
        val idols = (following.findViewById<RecyclerView>(R.id.mUserFansRecyclerView).adapter as UserCenterFollowingAdapter)
        waitUntil { idols.data.isNotEmpty() }
        // The fan followed back above, and the idol.
        assertEquals(setOf(fan, idol).map { it["principal"].asJsonObject["userid"].asInt }.toSet(),
            idols.data.map { (it as UserFollowingContent).userid }.toSet())
        assertTrue(idols.data.all { it.followStatus })
    }
}
