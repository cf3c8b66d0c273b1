/*
 * Message tab: each time it resumes or becomes visible to the user, it asks the presenter for
 * message data and pending friend requests. Friend data fills the friend list, and a non-empty
 * pending-request list is stored in LoginUtils and broadcast on the Rx bus as a
 * MessageNewFriendEvent. Two buttons open the notification screen and the share flow.
 */
package com.ixrazo.messagecenter.ui.fragment

import android.content.Intent
import android.view.View
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.event.MessageNewFriendEvent
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.data.protocol.MessageBean
import com.ixrazo.messagecenter.injection.component.DaggerMessageComponent
import com.ixrazo.messagecenter.injection.module.MessageModule
import com.ixrazo.messagecenter.presenter.MessagePersenter
import com.ixrazo.messagecenter.presenter.view.MessageView
import com.ixrazo.messagecenter.ui.activity.RouteActivity
import kotlinx.android.synthetic.main.message_fragment_message.*

class MessageFragment : BaseMvpFragment<MessagePersenter>(), MessageView, View.OnClickListener {
    // Returns the field below, which is set from a fixed layout resource.
    override fun getLayoutId() = layoutId

    private val layoutId: Int = R.layout.message_fragment_message

    override fun initView() {
        super.initView()
        mFindFriends.setOnClickListener(this)
        mNotification.setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerMessageComponent.builder().activityComponent(activityComponent).messageModule(MessageModule())
                .build().inject(this)
        // Links the presenter to this view so its results come back through the MessageView
        // callbacks.
        mPresenter.mView = this
    }

    // Message results are received but not shown here.
    override fun onUpdateData(result: MessageBean?) {

    }

    override fun onResume() {
        super.onResume()
        // The credentials are read from LoginUtils at call time. The same pair of requests is also
        // issued in onUserVisible.
        mPresenter.getMessageData(LoginUtils.userId, LoginUtils.token, LoginUtils.regtime.toString())
        mPresenter.getNewFriendData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mNotification -> {
                val intent = Intent(context, RouteActivity::class.java)
                intent.putExtra(RouteActivity.ROUTE_ID, RouteActivity.ROUTE_NOTIFICATION)
                requireActivity().startActivity(intent)
                // The badge is hidden locally when notifications are opened. The safe call allows
                // for the view being null.
                mNotificationNum?.visibility = View.GONE
            }
            R.id.mFindFriends -> {
                // Find friends opens the share manager for the current activity rather than a
                // search screen.
                ShareFactory.getShareManager(requireActivity()).setPlatform(7).doShare(requireActivity())
            }
        }
    }

    override fun onUpdateFriendsData(result: FriendsBean?) {
        result?.run {
            mFriendList.setFriendsData(this)
        }
    }

    override fun onUpdateNewFriendData(result: FriendsBean?) {
        result?.run {
            // An empty list neither resets new_friend_num nor sends an event, so the previous
            // count stays in place.
            if (list.isNotEmpty()){
                LoginUtils.new_friend_num = list.size
                Bus.send(MessageNewFriendEvent(list.size))
            }
        }

    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Repeats the onResume refresh so the data is current when the tab is shown again.
        mPresenter.getMessageData(LoginUtils.userId, LoginUtils.token, LoginUtils.regtime.toString())
        mPresenter.getNewFriendData()
    }


}
