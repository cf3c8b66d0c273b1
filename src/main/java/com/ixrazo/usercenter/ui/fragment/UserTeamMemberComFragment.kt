/*
 * Shows the team member list in a RecyclerView and drives a shared in-layout dialog that offers
 * collecting all rewards or waking all members at once. The list is requested with allMember() and
 * arrives in onAllMember. That method may reorder the list using the userid and position saved
 * from the latest TeamMemberGetEvent, then clears that userid. The presenter's reward and wake-up
 * callbacks either refresh the list or call startDialog. startDialog shows the dialog only when
 * the current adapter data passes a threshold of four.
 */
package com.ixrazo.usercenter.ui.fragment

import android.os.Handler
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.data.protocol.TeamMemberGetEvent
import com.ixrazo.usercenter.data.protocol.UserAllMemberBean
import com.ixrazo.usercenter.data.protocol.UserRewardBean
import com.ixrazo.usercenter.ui.adapter.UserTeamMemberComAdapter
import com.ixrazo.usercenter.utils.ModifyGlobalUitils
import rx.functions.Action1

class UserTeamMemberComFragment : UserTeamMemberFragment() {
    private val mLayoutManager by lazy { LinearLayoutManager(context!!) }
    private val mAdapter by lazy { UserTeamMemberComAdapter() }
    /**
     * Target index for re-insertion, taken from the last TeamMemberGetEvent.
     */
    private var position = 0
    private val layoutId = R.layout.user_fragment_com_team_memenber
    /**
     * userid from the last TeamMemberGetEvent; 0 means no reorder is pending.
     */
    private var uid = 0

    // Drops the first entry and re-inserts the member from the last TeamMemberGetEvent at its stored position
    private fun handleList(list: MutableList<UserAllMemberBean>): MutableList<UserAllMemberBean> {
        if (uid == 0) {
            return list
        }
        for (it in list) {
            if (it.userid == uid && it.itemType == 2) {
                if (list.size > 0) {
                    list.removeAt(0)
                    // Example: [M, X, Y] with M matching and position 1 becomes [X, M, Y]. With
                    // position 2 the list is [X, Y] after removal, 2 is not greater than 2, so M
                    // is not put back.
                    if (list.size > position) {
                        list.add(position, it)
                    }
                    // Breaking right after the list is changed stops the for-loop iterator from
                    // advancing over a modified list, which would throw
                    // ConcurrentModificationException.
                    break
                }
            }
        }
        return list
    }

    /**
     * Sums rewardNum over entries with itemType 2 and returns true as soon as the sum reaches 4.
     * For example, rewards 1, 2, 1 stop at the third entry. An empty adapter gives false.
     */
    private fun isGetAll(): Boolean {
        var count = 0
        mAdapter.data.forEach {
            if (it.itemType == 2) {
                count += it.rewardNum
            }
            if (count >= 4) return true
        }
        return false
    }

    /**
     * Same early-exit pattern, but it counts entries with itemType 0 rather than summing, so it
     * needs four such entries.
     */
    private fun isWakeAll(): Boolean {
        var count = 0
        mAdapter.data.forEach {
            if (it.itemType == 0) {
                count++
            }
            if (count >= 4) return true
        }
        return false
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun initView() {
        mPresenter.allMember()
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = mLayoutManager
        mAdapter.setPresenter(mPresenter)
        view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = mAdapter
        // Each event only records userid and position; the reorder happens on the next
        // onAllMember. The subscription is registered on the bus under this fragment.
        val subscription = Bus
            .observe<TeamMemberGetEvent>()
            .subscribe(
                object : Action1<TeamMemberGetEvent> {
                    override fun call(event: TeamMemberGetEvent) {
                        uid = event.bean.userid
                        position = event.position
                    }
                }
            )
        subscription.registerInBus(this)
    }

    override fun onAllMember(list: List<UserAllMemberBean>) {
        mAdapter.setNewData(handleList(list.toMutableList()))
        // Clearing uid after use means a later refresh without a new event keeps the order as
        // received.
        uid = 0
    }

    override fun onGetReward(bean: UserRewardBean) {
        // The refresh is delayed by 100 ms, so startDialog below still checks the adapter data
        // from before this refresh.
        Handler().postDelayed({
            mPresenter.allMember()
        }, 100)
        Toast.makeText(requireActivity(), R.string.success, Toast.LENGTH_SHORT).show()
        ModifyGlobalUitils.modifyGlobalQuantity(bean)
        startDialog(true)
    }

    /**
     * Collecting all rewards refreshes straight away and opens no dialog.
     */
    override fun onGetAllReward(bean: UserRewardBean) {
        Toast.makeText(requireActivity(), R.string.success, Toast.LENGTH_SHORT).show()
        ModifyGlobalUitils.modifyGlobalQuantity(bean)
        mPresenter.allMember()
    }

    /**
     * Only a single wake-up leads to the dialog check; wake-all just refreshes.
     */
    override fun onWakeup() {
        startDialog(false)
    }

    override fun onWakeupAll() {
        mPresenter.allMember()
    }

    /**
     * isGet true fills the dialog for rewards, false for wake-up. When the matching threshold
     * check fails, it returns early and leaves the dialog's visibility as it was.
     */
    private fun startDialog(isGet: Boolean) {
        if (isGet) {
            if (isGetAll()) {
                view!!.findViewById<TextView>(R.id.dialogTitle).text = "REWARDS"
                view!!.findViewById<TextView>(R.id.dialogRight).text = "GET ALL"
                view!!.findViewById<TextView>(R.id.dialogContent).text = "Tap below to receive all your\nrewards at once"
                // Clearing and then setting the listener leaves one action on the button: run the
                // bulk call, then hide the dialog.
                view!!.findViewById<TextView>(R.id.dialogRight).setOnClickListener(null)
                view!!.findViewById<TextView>(R.id.dialogRight).setOnClickListener {
                    mPresenter.getAllReward()
                    view!!.findViewById<FrameLayout>(R.id.dialogLayout).setVisible(false)
                }
            } else {
                return
            }
        } else {
            if (isWakeAll()) {
                view!!.findViewById<TextView>(R.id.dialogTitle).text = "WAKE UP"
                view!!.findViewById<TextView>(R.id.dialogRight).text = "WAKE ALL"
                view!!.findViewById<TextView>(R.id.dialogContent).text = "Tap below to wake up all your team\nmembers at once"
                view!!.findViewById<TextView>(R.id.dialogRight).setOnClickListener(null)
                view!!.findViewById<TextView>(R.id.dialogRight).setOnClickListener {
                    mPresenter.wakeupAll()
                    view!!.findViewById<FrameLayout>(R.id.dialogLayout).setVisible(false)
                }
            } else {
                return
            }
        }
        // The left button only hides the dialog.
        view!!.findViewById<FrameLayout>(R.id.dialogLeft).setOnClickListener {
            view!!.findViewById<FrameLayout>(R.id.dialogLayout).setVisible(false)
        }
        view!!.findViewById<FrameLayout>(R.id.dialogLayout).setVisible(true)
    }
}
