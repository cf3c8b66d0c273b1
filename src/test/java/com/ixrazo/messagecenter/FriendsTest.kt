package com.ixrazo.messagecenter

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.route.AppJumpUtils
import com.ixrazo.messagecenter.ui.activity.RouteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

/** From the friends page, find a user by Clap ID and send a friend request. */
@RunWith(RobolectricTestRunner::class)
class FriendsTest : StandInTest() {

    @Test
    fun searchByClapIdAndRequest() {
        // the search field's debounce (300 ms) keeps this test's clock, so that no load on the machine moves it
        val clock = TestScheduler()
        RxJavaHooks.setOnComputationScheduler { clock }
        val friend = signInByPhone("5550183")
        val me = signInByPhone("5550083")
        val app = RuntimeEnvironment.getApplication()
        AppJumpUtils.internalJumpApp("chat", app)
        val friends = Robolectric.buildActivity(RouteActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        friends.findViewById<android.view.View>(R.id.mAddFriends).tap()
        val add = Robolectric.buildActivity(RouteActivity::class.java, shadowOf(friends).nextStartedActivity).setup().get()

        // the search field drops what it holds when it opens (its first debounced value): type after that
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS)
        add.findViewById<EditText>(R.id.search).setText(friend["principal"].asJsonObject["code"].asString)
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS)
        val results = add.findViewById<RecyclerView>(R.id.mRecyclerView)
        waitUntil { results.adapter!!.itemCount == 1 && results.findViewHolderForAdapterPosition(0) != null }
        results.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.add).tap()

        val requests = { standIn("/user/friend/list", "userid" to friend["principal"].asJsonObject["userid"], "token" to friend["token"].asString, "ftype" to 0)["data"].asJsonArray }
        waitUntil { requests().size() == 1 }
        assertEquals(me["principal"].asJsonObject["userid"].asInt, requests()[0].asJsonObject["userid"].asInt)
    }

    @After
    fun realClock() = RxJavaHooks.setOnComputationScheduler(null)
}
