package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.provider.router.RouterPath
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.usercenter.ui.activity.JoinClapteamActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Join a friend's Clap Team with their Clapcode on the join page (opened at its route); the join reward reaches the coin log. */
@RunWith(RobolectricTestRunner::class)
class ClapTeamJoinTest : StandInTest() {

    private fun coinLogTotal(user: com.google.gson.JsonObject): Long =
        standIn("/coin/summary/v144", "userid" to user["principal"].asJsonObject["userid"], "token" to user["token"].asString)["data"]
            .asJsonObject["days"].asJsonArray.sumOf { it.asJsonObject["total"].asLong }

    @Test
    fun joinWithFriendsClapcode() {
        val friend = signInByPhone("5550159")
        val me = signInByPhone("5550059")
        val before = coinLogTotal(me)
        ARouter.getInstance().build(RouterPath.UserCenter.USER_USER_JOINCLAPTEAM).navigation()
        val join = nextScreen<JoinClapteamActivity>()
        val code = join.findViewById<EditText>(R.id.mUserClapcode)

        join.findViewById<android.view.View>(R.id.mUserClapcodeSubmit).tap()
        assertEquals("Clapcode Error", ShadowToast.getTextOfLatestToast())

        code.setText(friend["principal"].asJsonObject["code"].asString)
        join.findViewById<android.view.View>(R.id.mUserClapcodeSubmit).tap()
        waitUntil { join.isFinishing }
        assertEquals(before + 50, coinLogTotal(me))
    }
}
