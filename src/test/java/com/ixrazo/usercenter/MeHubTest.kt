package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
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

/** The main screen as the start opens it for the signed-in user, past the screens that it starts by itself. */
internal fun mainScreen(): MainActivity2 =
    Robolectric.buildActivity(MainActivity2::class.java).setup().also { com.zj.rebuild.detail.mainScreens += it }.get().also { while (shadowOf(it).nextStartedActivity != null) Unit }

/** The Me hub, as the main screen's top bar opens it. */
internal fun meHub(): UserAvtivity {
    val main = mainScreen()
    main.findViewById<View>(R.id.myUserIm).tap()
    return Robolectric.buildActivity(UserAvtivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/** What the hub's row [id] opens on a tap. */
internal fun UserAvtivity.tapToOpen(id: Int): Intent? {
    Thread.sleep(400) // the hub ignores taps within 300 ms of each other
    findViewById<View>(id).also { waitUntil { it.isShown } }.tap()
    return shadowOf(this).nextStartedActivity
}

/** The Me hub, opened from the main screen's top bar, shows the user's code and counts and opens its screens. */
@RunWith(RobolectricTestRunner::class)
class MeHubTest : StandInTest() {

    @Test
    fun hubShowsTheUserAndOpensItsScreens() {
        val me = signInByPhone("5550052")
        val hub = meHub()
        val code = me["principal"].asJsonObject["code"].asString
        waitUntil { hub.findViewById<TextView>(R.id.mUserInfoClapCode)?.text?.toString() == "Clapcode: $code" }
        waitUntil { hub.findViewById<View>(R.id.mUserJoinChallengeBanner).isShown } // the data file's banner for the Me hub

        fun opens(id: Int) = hub.tapToOpen(id)?.component?.className
        assertEquals(PersonalInfoActivity::class.java.name, opens(R.id.mGoUserInfoSettingLayout))
        assertEquals(UserCenterFollowersActivity::class.java.name, opens(R.id.mUserInfoFollowersLayout))
        assertEquals(UserCenterFollowingActivity::class.java.name, opens(R.id.mUserInfoFollowingLayout))
        assertEquals(UserSettingActivity::class.java.name, opens(R.id.mUserCenterSetting))
        assertEquals("com.ixrazo.webcenter.ui.activity.WebActivity", opens(R.id.mUserCenterFeedBackAndHelp))
    }
}
