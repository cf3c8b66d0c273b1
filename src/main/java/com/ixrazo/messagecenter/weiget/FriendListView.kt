/*
 * A custom RelativeLayout that inflates a friend-list layout into itself and shows the friends in
 * a RecyclerView. Callers push data through setFriendsData, which replaces the adapter's contents.
 * Tapping an avatar in a row opens that friend's personal-info screen.
 */
package com.ixrazo.messagecenter.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.SyLinearLayoutManager
import com.ixrazo.messagecenter.R
import com.ixrazo.messagecenter.data.protocol.Friend
import com.ixrazo.messagecenter.data.protocol.FriendsBean
import com.ixrazo.messagecenter.ui.adapter.FriendsAdapter

//自定义好友列表RecyclerView
class FriendListView : RelativeLayout {
    constructor(context: Context?) : this(context, null)

    /**
     * Both constructors end up here, so the layout is inflated and the adapter is wired once per
     * instance during construction.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    var friendList: RecyclerView? = null
    private val mAdapter by lazy { FriendsAdapter() }
    private val layoutManager by lazy { SyLinearLayoutManager(context) }

    fun initView(context: Context?) {
        friendList = LayoutInflater.from(context)
            .inflate(R.layout.message_friend_list_view, this, true)
            .findViewById(R.id.mFriendsRecyclerView)
        // Inflating with attachToRoot set to true returns this layout, so findViewById searches
        // the children just inflated.
        friendList!!.layoutManager = layoutManager
        friendList!!.adapter = mAdapter
        //item的点击事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
               //头像
                R.id.messageFriendIcon -> {
                    // The clicked position indexes the adapter's current data, which holds the
                    // Friend items given to setFriendsData.
                    val data = adapter.data[position] as Friend
                    context?.startAct("com.zj.rebuild.personal.PersonalInfoActivity","target_user_id" to data.userid)
                }
            }
        }
    }

    fun setFriendsData(friendsBean: FriendsBean) {
        //好友数据
        mAdapter.setNewData(friendsBean.list)
    }
}
