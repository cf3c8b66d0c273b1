package com.ixrazo.welfarecenter

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.ixrazo.welfarecenter.ui.activity.JamBoreeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The jamboree at its route (job 69): a new user's chest counts its contents; opening one books its Clapcoins. */
@RunWith(RobolectricTestRunner::class)
class JamboreeTest : StandInTest() {

    @After
    fun closeLoading() = ViewLoading.dismiss(null)

    @Test
    fun openingAChestBooksItsCoins() {
        signInByPhone("5550692")
        ARouter.getInstance().build("/WelfareCenter/jamBoree").navigation(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(JamBoreeActivity::class.java,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        waitUntil { LoginUtils.box_unused_num == 2 }
        screen.findViewById<RecyclerView>(R.id.mJamBoreeRecyclerView).tapRow(0, R.id.mJamBoreeStateOpen)
        waitUntil { LoginUtils.box_unused_num == 1 }
        assertEquals(50, standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["coinBalance"].asInt)
    }
}
