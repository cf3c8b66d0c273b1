package com.ixrazo.browsecenter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.browsecenter.ui.activity.ChallengeMyRankingActivity
import com.ixrazo.browsecenter.ui.adapter.ChallengeMyRankingAdapter
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 42: a running challenge's ranking (with the extras InsGroupActivity gives) lists the entries by votes with their rank's reward; a user with no entry and no votes is offered to join. */
@RunWith(RobolectricTestRunner::class)
class ChallengeMyRankingTest : StandInTest() {

    @Test
    fun listsTheEntriesAndOffersToJoin() {
        signInByPhone("5550043")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChallengeMyRankingActivity::class.java)
            .putExtra(ChallengeMyRankingActivity.JUMP_TYPE_TITLE, "Funny pets")
            .putExtra(ChallengeMyRankingActivity.JUMP_TYPE_CHALLENGE_ID, 1)
            .putExtra(ChallengeMyRankingActivity.JUMP_TYPE_GROUPINFO_ID, "g1")
        val ranking = Robolectric.buildActivity(ChallengeMyRankingActivity::class.java, intent).setup().get()
        val rows = ranking.findViewById<RecyclerView>(R.id.mChallengeMyRankingRecyclerView).adapter as ChallengeMyRankingAdapter
        val join = ranking.findViewById<View>(R.id.mChallengeMyRankingJoin)
        waitUntil { rows.data.size == 4 && rows.data[0].rewardRule != null && join.visibility == View.VISIBLE }
        assertEquals(listOf("v1" to 500L, "v2" to 150L, "v5" to 150L, "v3" to null), rows.data.map { it.sourceId to it.rewardRule?.reward })
    }
}
