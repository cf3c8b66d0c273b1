package com.zj.rebuild.reward

import com.ixrazo.messagecenter.StandInTest
import android.widget.TextView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.R
import com.zj.rebuild.reward.activity.RewardAvtivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 64: the rewards hub (the main screen's top bar opens it) shows the week's check-in from the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
class RewardsHubTest : StandInTest() {

    @Test
    fun hubShowsTheCheckInThatTheBackEndOffers() {
        signInByPhone("2025550123")
        val hub = Robolectric.buildActivity(RewardAvtivity::class.java).setup().get()
        // seven days of 10 cents each
        waitUntil { hub.findViewById<TextView>(R.id.reward_sign_hint).text.contains("0.70") }
    }
}
