/*
 * Shows the signed-in user's friends in a letter-indexed list, with header entries for new friend
 * requests and for adding friends. Every onResume refreshes the new-friend badge and asks the
 * presenter for friends. The presenter answers through onUpdateFriendsData or
 * onUpdateFriendsErrorData, which switch the state view between content, empty and error pages. A
 * row's settings dialog can remove a friend through requestDelete, and onRequestDeleteResult then
 * drops the matching row from the adapter. The base class hooks setBaseView, setBaseData and
 * setBaseListener prepare the views and listeners.
 */
package com.ixrazo.messagecenter.ui.fragment

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.ext.startLoading
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.ContactEntity
import com.ixrazo.messagecenter.data.protocol.Friend
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.ui.activity.RouteActivity
import com.ixrazo.messagecenter.ui.adapter.ContactAdapter
import com.ixrazo.messagecenter.utils.MessageDilogShowUtils
import com.ixrazo.messagecenter.utils.MessageUtils
import com.ixrazo.messagecenter.weiget.FriendSettingDialogView
import kotlinx.android.synthetic.main.message_fragment_add.*
import me.yokeyword.indexablerv.IndexableAdapter
import me.yokeyword.indexablerv.IndexableLayout

class AddFragment : IMBaseFragment(), View.OnClickListener, ContactAdapter.OnItemChildClickListener,
    IndexableAdapter.OnItemContentClickListener<ContactEntity>  {

    /**
     * Built lazily, so the fragment must already have a context when setBaseView or
     * setBaseListener first reads it.
     */
    private val mAdapter: ContactAdapter by lazy {ContactAdapter(context)}

    private val layoutManager: LinearLayoutManager by lazy {LinearLayoutManager(context)}


    override fun getLayoutID(): Int {
        return R.layout.message_fragment_add
    }

    /**
     * 设置新的朋友数量
     *
     */
    private fun setNewFriendNum(){
        //设置红点
        mNewFriendNum.setNotGone(LoginUtils.new_friend_num>0)
        // The red dot shows only for a count above zero, for example 3 shows "3", while 0 or less
        // hides it.
        mNewFriendNum.text = LoginUtils.new_friend_num.toString()
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.mNewFriend -> {
                //转发到新的朋友好友界面
                MessageUtils.togglePages(requireActivity(), RouteActivity.ROUTE_NEW_FRIENDS)
            }
            R.id.mAddFriends -> {//去添加朋友
                MessageUtils.togglePages(requireActivity(), RouteActivity.ROUTE_ADDFRIEND)
            }
            // Both retry buttons sit inside the state view's error pages, are wired in
            // setBaseListener, and simply repeat the friends request.
            R.id.mCommonUnknownErrorDetectedWitheBtn -> {
                mPresenter.getFriendsData()
            }
            R.id.mCommonNetWorkErrorDetectedWitheBtn -> {
                mPresenter.getFriendsData()
            }
            R.id.mAddHeadBack -> {
                // Activity is null once the fragment is detached, and an activity that is already
                // finishing is not finished twice.
                activity?.apply {
                    if (!isFinishing)
                        finish()
                }
            }
        }
    }

    /**
     * 删除好友的回调
     */
    override fun onRequestDeleteResult(result: Boolean?,userid_target: Int) {
        // A null result gives no toast and leaves the list untouched; false only shows the failure
        // toast.
        if (result!=null){
            ToastUtils.showAccountToast(
                requireActivity(),
                getString(if (result) R.string.Success else R.string.Fail)
            )
            if (result){
                // Only the first row whose friend has the target user id is removed; with no match
                // the list stays as it was, but the adapter is still notified.
                mAdapter.items.firstOrNull {
                    it.friend.userid == userid_target
                }?.let {
                    mAdapter.items.remove(it)
                }
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        setNewFriendNum()
        // Runs on every resume, so the list and badge reload after returning from the new-friends
        // or add-friend pages.
        mPresenter.getFriendsData()
    }

    /**
     * 填充数据
     */
    override fun onUpdateFriendsData(result: FriendsBean?) {
        // A non-null result with an empty list still shows the CONTENT page; only a null result
        // shows EMPTY.
        if (result!=null){
            mStateView.viewState =CcMultiStateView.ViewState.CONTENT
            val listData = ArrayList<ContactEntity>().also {
                for (index in result.list){
                    it.add(ContactEntity(index,index.nickname,false))
                }
            }
            mAdapter.setDatas(listData)
        }else{
            mStateView.viewState = CcMultiStateView.ViewState.EMPTY
        }
    }

    /**
     * 错误的页面
     */
    override fun onUpdateFriendsErrorData(isNetWorkErr: Boolean) {
        // Network failures and other failures get different pages, each with its own retry button.
        mStateView.viewState = if (isNetWorkErr) CcMultiStateView.ViewState.NETWORK_ERROR else CcMultiStateView.ViewState.ERROR
    }

    override fun setBaseData() {
        //设置控件的数据
        setNewFriendNum()
    }

    override fun setBaseListener() {
        //设置监听器
        mAddFriends.setOnClickListener(this)
        mNewFriend.setOnClickListener(this)
        mAddHeadBack.setOnClickListener(this)
        mAdapter.setOnItemChildClickListener(this)
        mAdapter.setOnItemContentClickListener(this)
        //设置网络状态图的监听器
        val netWorkView = mStateView.getView(CcMultiStateView.ViewState.NETWORK_ERROR)
        // With no page for that state or no button in it, the safe calls skip wiring and retry is
        // unavailable there.
        netWorkView?.findViewById<View>(R.id.mCommonNetWorkErrorDetectedWitheBtn)?.setOnClickListener(this)
        val errView = mStateView.getView(CcMultiStateView.ViewState.ERROR)
        errView?.findViewById<View>(R.id.mCommonUnknownErrorDetectedWitheBtn)?.setOnClickListener(this)
    }

    override fun setBaseView() {
        StatusBarUtil.setOnlyPadding(requireActivity(),mToolbarHeadLayout)
        // The loading page stays until the first presenter callback sets another state.
        mStateView.startLoading()
        //设置控件
        mIndexableLayout.setLayoutManager(layoutManager)
        mIndexableLayout.setAdapter(mAdapter)
        mIndexableLayout.setCompareMode(IndexableLayout.MODE_ALL_LETTERS)
    }

    override fun onItemChildClick(view: View, entity: ContactEntity) {
        when(view.id){
            R.id.setting ->{
                MessageDilogShowUtils.showFriendSettingDialog(
                    requireContext(),
                    entity.friend,
                    object : FriendSettingDialogView.CallBack{
                        override fun onRemove(friend: Friend) {
                            //点击删除
                            mPresenter.requestDelete(friend.userid)
                            mPresenter.getFriendsData()
                        }
                    })
            }
            R.id.messageFriendIcon ->{
                // 跳转到用户主页
                startAct("com.zj.rebuild.personal.PersonalInfoActivity",
                    "target_user_id" to entity.friend.userid)

            }
        }
    }

    override fun onItemClick(
        v: View?,
        originalPosition: Int,
        currentPosition: Int,
        entity: ContactEntity
    ) {
        val result = ArrayList<String>()
        result.add(entity.friend.code)
        // Marks the host activity's result as OK without attaching data or finishing it.
        requireActivity().setResult(Activity.RESULT_OK)
    }

}
