/*
 * Shows pending friend requests in a list and lets the user accept them one at a time. A
 * multi-state view starts in the loading state and then switches to content, empty or error
 * depending on which presenter callback arrives after setBaseData asks for the data. An accept tap
 * sends a single request and records the row in mCurrentPosition. onRequestAgreeResult then clears
 * that slot, removes the row on success and lowers the shared LoginUtils.new_friend_num counter.
 * When the last row goes, the counter is zeroed, a MessageNewFriendEvent(0) is posted on the Bus
 * and the hosting activity finishes.
 */
package com.ixrazo.messagecenter.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.MessageNewFriendEvent
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.Friend
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.ui.adapter.NewFriendListAdapter
import kotlinx.android.synthetic.main.message_fragment_new_friend_list.*

class NewFriendListFragment : IMBaseFragment(), BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    private val mAdapter: NewFriendListAdapter by lazy { NewFriendListAdapter() }
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    override fun getLayoutID(): Int = R.layout.message_fragment_new_friend_list

    override fun setBaseView() {
        setToolbar(getString(R.string.Friend_Requests), true)
        // The loading state stays visible until onUpdateNewFriendData or
        // onUpdateNewFriendErrorData replaces it.
        mStateView.startLoading()
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = mAdapter
    }

    override fun setBaseListener() {
        mAdapter.onItemChildClickListener = this
        // The safe calls skip wiring a retry button if the state view has no such view or button,
        // so that retry would do nothing.
        mStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)
        mStateView.getView(CcMultiStateView.ViewState.ERROR)?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)
    }

    override fun setBaseData() {
        mPresenter.getNewFriendData()
    }

    override fun hasToolbar(): Boolean = true

    override fun onUpdateNewFriendData(result: FriendsBean?) {
        // A null result and an empty list both end in the EMPTY state.
        if (null == result) mStateView.viewState = CcMultiStateView.ViewState.EMPTY
        else {
            if (result.list.isNotEmpty()) {
                mStateView.viewState = CcMultiStateView.ViewState.CONTENT
                mAdapter.setNewData(result.list)
            } else {
                mStateView.viewState = CcMultiStateView.ViewState.EMPTY
            }
        }
    }

    override fun onUpdateNewFriendErrorData(isNetWorkErr: Boolean) {
        mStateView.viewState = if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val friend = adapter.data[position] as Friend
        if (view.id == R.id.agree) {
            // Only one accept request can be pending, so taps are ignored until
            // onRequestAgreeResult resets the slot to -1.
            if (mCurrentPosition != -1) return
            this.mCurrentPosition = position
            mPresenter.requestAgree(friend.userid)
        }
    }

    // Holds the adapter position of the row whose accept request is pending, or -1 when none is.
    var mCurrentPosition = -1

    override fun onRequestAgreeResult(result: Boolean?) {
        val position = mCurrentPosition
        // The slot is cleared before the result is examined, so even a null result allows new
        // taps.
        mCurrentPosition = -1
        result?.let {
            ToastUtils.showAccountToast(requireActivity(), getString(if (it) R.string.Success else R.string.Fail))
            if (it) {
                // The shared counter drops by one per accepted request, for example from 3 to 2.
                LoginUtils.new_friend_num -= 1
                if (position != -1) mAdapter.remove(position)
                // Once the last row is removed, the counter is forced to 0 rather than trusting
                // the decrements.
                if (mAdapter.itemCount == 0) {
                    LoginUtils.new_friend_num = 0
                    Bus.send(MessageNewFriendEvent(0))
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.mCommonUnknownErrorDetectedWitheBtn,
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> mPresenter.getNewFriendData()
        }
    }
}
