package com.ixrazo.usercenter

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.usercenter.ui.activity.UserAvtivity
import com.ixrazo.usercenter.ui.activity.UserCenterFollowersActivity
import com.ixrazo.usercenter.ui.adapter.UserCenterFollowedAdapter
import com.ixrazo.usercenter.ui.activity.UserCenterFollowingActivity
import com.ixrazo.usercenter.ui.activity.UserSettingActivity
import com.ixrazo.usercenter.ui.activity.PersonalInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen as the start opens it for the signed-in user, past the screens that it starts by itself. */
internal fun mainScreen(): MainActivity2 =
    Robolectric.buildActivity(MainActivity2::class.java).setup().get().also { while (shadowOf(it).nextStartedActivity != null) Unit }

/** The Me hub, as the main screen's top bar opens it. */
internal fun meHub(): UserAvtivity {
    val main = mainScreen()
    main.findViewById<View>(R.id.myUserIm).performClick()
    return Robolectric.buildActivity(UserAvtivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/** What the hub's row [id] opens on a tap. */
internal fun UserAvtivity.tapToOpen(id: Int): Intent? {
    Thread.sleep(400) // the hub ignores taps within 300 ms of each other
    findViewById<View>(id).also { waitUntil { it.isShown } }.performClick()
    return shadowOf(this).nextStartedActivity
}

/** Job 52: the Me hub, opened from the main screen's top bar, shows the user's code and counts and opens its screens. */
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

    /** Job 53: the bio, edited from the hub's profile row, is saved on the back end and shown in its row. */
    @Test
    fun bioIsEditedFromTheProfile() {
        val me = signInByPhone("5550353")
        val profile = Robolectric.buildActivity(PersonalInfoActivity::class.java, meHub().tapToOpen(R.id.mGoUserInfoSettingLayout)).setup().get()
        profile.findViewById<View>(R.id.mUserPersonalInfoBio).performClick()
        val bio = ShadowDialog.getLatestDialog()
        bio.findViewById<EditText>(R.id.mInputSignatureText).setText("Birdwatcher and baker")
        bio.findViewById<View>(R.id.mInputSignatureSave).performClick()
        waitUntil { profile.findViewById<TextView>(R.id.mUserPersonalInfoContent).text.toString() == "Birdwatcher and baker" }
        val info = standIn("/user/self/info", "userid" to me["principal"].asJsonObject["userid"], "token" to me["token"].asString)["data"].asJsonObject
        assertEquals("Birdwatcher and baker", info["introduction"].asString)
    }

    /** Job 55: a follower, listed from the Me hub's followers, takes a row of the list, not the whole window. */
    @Test
    fun aFollowerTakesARow() {
        val fan = signInByPhone("5550552")
        val me = signInByPhone("5550553")
        standIn("/user/relationship/follow", "userid" to fan["principal"].asJsonObject["userid"], "token" to fan["token"].asString,
            "target_userid" to me["principal"].asJsonObject["userid"], "status" to 1)
        val hub = hub()
        hub.findViewById<View>(R.id.mUserInfoFollowersLayout).performClick()
        val list = Robolectric.buildActivity(UserCenterFollowersActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
            .findViewById<RecyclerView>(R.id.mUserFansRecyclerView)
        waitUntil { (list.adapter as UserCenterFollowedAdapter).data.size == 1 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertTrue(list.getChildAt(0).height < 1920 / 4)
    }
}
