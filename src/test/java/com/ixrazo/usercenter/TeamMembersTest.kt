package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.data.protocol.UserAllMemberBean
import com.ixrazo.usercenter.ui.activity.UserTeamMemberActivity
import com.ixrazo.usercenter.ui.adapter.UserTeamMemberComAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The Clap Team's members (the page opened at its route): a member who has not browsed today is woken up; once they browse, their reward is collected. */
@RunWith(RobolectricTestRunner::class)
class TeamMembersTest : StandInTest() {

    @Test
    fun wakeMemberThenGetTheirReward() {
        val me = signInByPhone("5550259")
        val member = signInByPhone("5550359")
        standIn("/team/join", "token" to member["token"].asString, "code" to me["principal"].asJsonObject["code"].asString)
        val token = signInByPhone("5550259")["token"].asString
        fun open(): RecyclerView {
            ARouter.getInstance().build(RouterPath.UserCenter.USER_TEAM_MEMBER).navigation()
            return nextScreen<UserTeamMemberActivity>().findViewById(R.id.mRecyclerView)
        }
        fun RecyclerView.firstRow(type: Int): View {
            waitUntil { (adapter as UserTeamMemberComAdapter).data.singleOrNull()?.itemType == type }
            return findViewHolderForAdapterPosition(0)!!.itemView
        }
        open().firstRow(UserAllMemberBean.WAKE).findViewById<View>(R.id.wake_team_member_item).tap()
        // the app sends the wake-up in the background: the page opens again once the stand-in has it
        waitUntil { standIn("/team/allMember", "token" to token)["data"].asJsonArray[0].asJsonObject["wakeupToday"].asBoolean }
        open().firstRow(UserAllMemberBean.MESSAGE)

        // the member browses (the answer is a bare true, not an envelope)
        runCatching { standIn("/behavior/event", "token" to member["token"].asString, "eventType" to "SHOW", "sourceId" to "none") }
        val coins = { standIn("/user/self/info", "token" to token)["data"].asJsonObject["coinBalance"].asInt }
        val before = coins()
        val page = open()
        page.firstRow(UserAllMemberBean.GET).findViewById<View>(R.id.get_team_member_item).tap()
        // the app has the reward (and its loading is over)
        waitUntil { ShadowToast.getTextOfLatestToast() == page.context.getString(R.string.success) }
        assertEquals(before + 100, coins())
    }
}
