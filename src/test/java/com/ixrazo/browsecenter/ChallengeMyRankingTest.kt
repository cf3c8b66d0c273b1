package com.ixrazo.browsecenter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.browsecenter.ui.activity.ChallengeMyRankingActivity
import com.ixrazo.browsecenter.ui.adapter.ChallengeMyRankingAdapter
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.messagecenter.StandInTest
import com.ixrazo.messagecenter.nextScreen
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.standIn
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.tapRow
import com.ixrazo.messagecenter.waitUntil
import com.zj.rebuild.challenge.ins.act.InsGroupActivity
import com.zj.rebuild.challenge.ins.act.InsGroupLoadingActivity
import com.zj.rebuild.challenge.votes.popup.GetVotesDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * A challenge's ranking (with the extras InsGroupActivity gives) lists the entries by votes
 * with their rank's reward; a user with no entry and no votes is offered to join. Votes cast
 * on a playing entry of a running challenge (its ranking reached from a feed video's group) count,
 * raise its rank and leave the user fewer; with none left, the votes pop-up gives the free ones and
 * sells more for Clapcoins.
 */
@RunWith(RobolectricTestRunner::class)
class ChallengeMyRankingTest : StandInTest() {

    private fun open(challengeId: Int, entries: Int): ChallengeMyRankingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChallengeMyRankingActivity::class.java)
            .putExtra(ChallengeMyRankingActivity.JUMP_TYPE_TITLE, "Funny pets")
            .putExtra(ChallengeMyRankingActivity.JUMP_TYPE_CHALLENGE_ID, challengeId)
            .putExtra(ChallengeMyRankingActivity.JUMP_TYPE_GROUPINFO_ID, "g1")
        val ranking = Robolectric.buildActivity(ChallengeMyRankingActivity::class.java, intent).setup().get()
        waitUntil { ranking.rows().data.size == entries }
        return ranking
    }

    private fun ChallengeMyRankingActivity.rows() = findViewById<RecyclerView>(R.id.mChallengeMyRankingRecyclerView).adapter as ChallengeMyRankingAdapter

    @Test
    fun listsTheEntriesAndOffersToJoin() {
        signInByPhone("5550043")
        val ranking = open(1, 4)
        waitUntil { ranking.rows().data[0].rewardRule != null && ranking.findViewById<View>(R.id.mChallengeMyRankingJoin).visibility == View.VISIBLE }
        assertEquals(listOf("v1" to 500L, "v2" to 150L, "v5" to 150L, "v3" to null), ranking.rows().data.map { it.sourceId to it.rewardRule?.reward })
    }

    @Test
    fun aRowOutsideItsRulesRanksShowsNoReward() {
        signInByPhone("5550043")
        val ranking = open(1, 4)
        waitUntil { ranking.rows().data[0].rewardRule != null }
        // the second row holds the first rank's rule (1 to 1), as a tie for first gives it
        ranking.rows().data[1].rewardRule = ranking.rows().data[0].rewardRule
        ranking.rows().notifyItemChanged(1)
        val list = ranking.findViewById<RecyclerView>(R.id.mChallengeMyRankingRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.reward_group).visibility)
    }

    @Test
    fun votesRaiseTheEntrysRankAndFreeOnesFollowTheLast() {
        signInByPhone("5550041")
        // the entries' clips last 60 s of the looper's clock, which also moves on while the test waits for the stand-in's answers
        // (Robolectric's vsync runs the vote's fire animation): an entry that ended would hide its votes and play the next
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // the feed's first video names its group, whose page offers the ranking of the group's running challenge
        Robolectric.buildActivity(MainActivity2::class.java).setup().get().findViewById<RecyclerView>(R.id.main_frg_feed_rv).tapRow(0, R.id.r_main_fg_feed_item_ins_group)
        nextScreen<InsGroupLoadingActivity>()
        nextScreen<InsGroupActivity>().findViewById<View>(R.id.ins_group_act_v_ranking).apply { assertTrue(isShown) }.tap()
        val ranking = nextScreen<ChallengeMyRankingActivity>()
        waitUntil { ranking.rows().data.size == 2 }
        ranking.findViewById<RecyclerView>(R.id.mChallengeMyRankingRecyclerView).tapRow(1, R.id.myRankingItemLayout)
        fun text(id: Int) = ranking.findViewById<TextView>(id).text.toString()
        fun vote(times: Int) {
            repeat(times) { ranking.findViewById<View>(R.id.iv_vote_button).tap() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // the controller starts the tapped entry 300 ms later; its rank shows once the stand-in answers
        val entry = ranking.rows().data[1].videoTitle
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); text(R.id.my_ranking_tv_desc) == entry && ranking.findViewById<View>(R.id.my_ranking_iv_play).isSelected }
        waitUntil { text(R.id.tv_ranking) == "Rank 2" }
        vote(2)
        waitUntil { text(R.id.tv_ranking) == "Rank 1" }
        assertEquals("4" to "8", text(R.id.tv_vote_num_text) to text(R.id.tv_vote_remain_num_badge))
        vote(8)
        waitUntil { text(R.id.tv_vote_num_text) == "12" }
        vote(1) // none left: the votes pop-up offers more
        val more = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow as GetVotesDialog<*>
        more.contentView.findViewById<View>(R.id.vote_pop_fl_get_free).tap()
        // taken: the free votes count down to the next ones
        waitUntil { more.contentView.findViewById<TextView>(R.id.vote_pop_tv_get_free).text.contains(":") }
        Thread.sleep(310) // the pop's double-tap guard
        more.contentView.findViewById<View>(R.id.vote_pop_fl_buy).tap() // paid: 10 votes for 50 of the user's 60 Clapcoins
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vote_pop_confirm_ok).tap()
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        more.close()
        waitUntil { text(R.id.tv_vote_remain_num_badge) == "15" }
        assertEquals(10, standIn("/user/self/info", "userid" to LoginUtils.userId, "token" to LoginUtils.token)["data"].asJsonObject["coinBalance"].asInt)
    }
}
