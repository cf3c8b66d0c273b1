package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.view.View
import android.widget.TextView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.usercenter.ui.activity.UserAvtivity
import com.ixrazo.usercenter.ui.activity.UserCenterFollowersActivity
import com.ixrazo.usercenter.ui.activity.UserCenterFollowingActivity
import com.ixrazo.usercenter.ui.activity.UserSettingActivity
import com.ixrazo.usercenter.ui.activity.PersonalInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 52: the Me hub, opened from the main screen's top bar, shows the user's code and counts and opens its screens. */
@RunWith(RobolectricTestRunner::class)
class MeHubTest : StandInTest() {

    @Test
    fun hubShowsTheUserAndOpensItsScreens() {
        val me = signInByPhone("5550052")
        val main = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.findViewById<View>(R.id.myUserIm).performClick()
        val hub = Robolectric.buildActivity(UserAvtivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val code = me["principal"].asJsonObject["code"].asString
        waitUntil { hub.findViewById<TextView>(R.id.mUserInfoClapCode)?.text?.toString() == "Clapcode: $code" }
        waitUntil { hub.findViewById<View>(R.id.mUserJoinChallengeBanner).isShown } // the data file's banner for the Me hub

        fun opens(id: Int): String? {
            Thread.sleep(400) // the hub ignores taps within 300 ms of each other
            hub.findViewById<View>(id).performClick()
            return shadowOf(hub).nextStartedActivity?.component?.className
        }
        assertEquals(PersonalInfoActivity::class.java.name, opens(R.id.mGoUserInfoSettingLayout))
        assertEquals(UserCenterFollowersActivity::class.java.name, opens(R.id.mUserInfoFollowersLayout))
        assertEquals(UserCenterFollowingActivity::class.java.name, opens(R.id.mUserInfoFollowingLayout))
        assertEquals(UserSettingActivity::class.java.name, opens(R.id.mUserCenterSetting))
        assertEquals("com.ixrazo.webcenter.ui.activity.WebActivity", opens(R.id.mUserCenterFeedBackAndHelp))
    }
}
