package com.ixrazo.browsecenter

import com.ixrazo.messagecenter.StandInTest
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.browsecenter.ui.activity.ChallengeHistoryRankingActivity
import com.ixrazo.browsecenter.ui.activity.ChallengeRecordActivity
import com.ixrazo.browsecenter.ui.adapter.ChallengeHistoryRankingAdapter
import com.ixrazo.browsecenter.ui.adapter.ChallengeRecordAdapter
import com.ixrazo.browsecenter.widgets.dialog.ChallengeHistoryRankingDialog
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.messagecenter.signInByPhone
import com.ixrazo.messagecenter.tap
import com.ixrazo.messagecenter.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An interest group's challenge record lists its past challenges; a settled one opens its ranking (entries by votes, with their rank's reward), one in settlement does not. */
@RunWith(RobolectricTestRunner::class)
class ChallengeRecordTest : StandInTest() {

    /** Signs in and opens the interest group g1's challenge record once its two challenges are listed. */
    private fun openRecord(): ChallengeRecordActivity {
        signInByPhone("5550042")
        val intent = Intent(RuntimeEnvironment.getApplication(), ChallengeRecordActivity::class.java)
            .putExtra(ChallengeRecordActivity.JUMP_TYPE_GROUPINFOID, "g1")
        val record = Robolectric.buildActivity(ChallengeRecordActivity::class.java, intent).setup().get()
        val list = record.findViewById<RecyclerView>(R.id.mChallengeRecordRecyclerView)
        waitUntil { (list.adapter as ChallengeRecordAdapter).data.size == 2 }
        return record
    }

    @Test
    fun listsTheChallengesAndOpensASettledOne() {
        val record = openRecord()
        val list = record.findViewById<RecyclerView>(R.id.mChallengeRecordRecyclerView)
        fun tap(position: Int) {
            list.scrollToPosition(position)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.mRankingRecordLayout).tap()
        }

        tap(1)
        assertNull(shadowOf(record).nextStartedActivity)
        tap(0)
        val started = shadowOf(record).nextStartedActivity
        assertEquals(ChallengeHistoryRankingActivity::class.java.name, started.component!!.className)
        val ranking = Robolectric.buildActivity(ChallengeHistoryRankingActivity::class.java, started).setup().get()
        val rows = ranking.findViewById<RecyclerView>(R.id.mHistoryRankingRecyclerView).adapter as ChallengeHistoryRankingAdapter
        waitUntil { rows.data.size == 4 }
        assertEquals(listOf("v1" to 500, "v2" to 150, "v5" to 150, "v3" to 0), rows.data.map { it.sourceId to it.reward })
    }

    @Test
    fun theOwnRankingSheetOutlivesARotation() {
        signInByPhone("2025550103") // the owner of v3, an entry of challenge 1
        val intent = Intent(RuntimeEnvironment.getApplication(), ChallengeHistoryRankingActivity::class.java).putExtra("challengeId", 1)
        val screen = Robolectric.buildActivity(ChallengeHistoryRankingActivity::class.java, intent).setup()
        val own = screen.get().findViewById<View>(R.id.mUserHistoryRanking)
        waitUntil { own.visibility == View.VISIBLE }
        own.tap()
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        val sheet = screen.get().supportFragmentManager.findFragmentByTag("ChallengeHistoryRankingDialog") as ChallengeHistoryRankingDialog
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.mHistoryRankingDialogRecyclerView).adapter as ChallengeHistoryRankingAdapter
        assertEquals(listOf("v3"), rows.data.map { it.sourceId })
    }

    @Test
    fun retryFromTheNetworkErrorViewShowsTheLoadingView() {
        val record = openRecord()
        val state = record.findViewById<CcMultiStateView>(R.id.mChallengeRecordStateView)
        state.viewState = CcMultiStateView.ViewState.NETWORK_ERROR // as a failed load leaves it
        record.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn).tap()
        assertEquals(CcMultiStateView.ViewState.LOADING, state.viewState)
        waitUntil { state.viewState == CcMultiStateView.ViewState.CONTENT }
    }
}
