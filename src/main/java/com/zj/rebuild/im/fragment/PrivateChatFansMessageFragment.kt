/*
 * Shows a paged, swipe-to-delete list of private fan conversations, sorted by newest message and
 * patched from live IM pushes. The delegate's request loads the first page, and the refresh and
 * load-more listeners page through IMApi.getPrivateChatList with msgId as a shared cursor. A reply
 * with a null cursor marks the end of the data. A transfer observer either drops a deleted user's
 * row or merges incoming sessions through updateSessionList. initData wires only the views that
 * initView has already found, and skips any that are still null.
 */
package com.zj.rebuild.im.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.getColor
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.PrivateFansEn
import com.zj.database.entity.MessageInfoEntity
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseFragment
import com.zj.provider.service.im.api.IMApi
import com.zj.rebuild.R
import com.zj.rebuild.im.uniqueObserverCode
import com.zj.rebuild.im.widget.SwipeItemLayout
import com.zj.views.list.refresh.layout.RefreshLayout

class PrivateChatFansMessageFragment : BaseFragment() {

    private var mPrivateRecycler: RecyclerView? = null
    var mLoadingView: BaseLoadingView? = null
    var mRefreshView: RefreshLayout? = null

    private val delegate: PrivateInfoDelegate = PrivateInfoDelegate()
    val helper: PrivateMessageListHelper = PrivateMessageListHelper(delegate)

    /**
     * Paging cursor shared by refresh, load-more and the delegate's first load; 0 requests the
     * first page.
     */
    var msgId: Int = 0

    override val mLayoutId: Int = R.layout.im_fragment_private_chat_fans_message

    override fun initData() {
        mPrivateRecycler?.let {
            helper.initView(it, null, null, true, false)
        }

        mRefreshView?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)

            // Refresh restarts from cursor 0 and replaces the rows; on failure the no-network view
            // appears only when nothing is listed, so old rows stay visible.
            setOnRefreshListener {
                msgId = 0
                // 重置游标
                IMApi.getPrivateChatList(msgId) { ret, result ->
                    mRefreshView?.finishRefresh()
                    if (ret) {
                        // A reply without msgId was the last page, so load-more is turned off;
                        // otherwise its cursor is kept for the next call.
                        if (result?.msgId == null) {
                            mRefreshView?.setNoMoreData(true)
                        } else {
                            msgId = result.msgId ?: 0
                        }
                        result?.fansList?.let {
                            helper.update(it)
                        }
                    } else {
                        if (helper.adapter.itemCount == 0) {
                            mLoadingView?.setMode(DisplayMode.NO_NETWORK)
                        }
                    }
                }
            }

            setOnLoadMoreListener {
                // Load-more appends after the current rows; a failed call only ends the load-more
                // animation.
                IMApi.getPrivateChatList(msgId) { ret, result ->
                    mRefreshView?.finishLoadMore()
                    if (ret) {
                        if (result?.msgId == null) {
                            mRefreshView?.setNoMoreData(true)
                        } else {
                            msgId = result.msgId ?: 0
                        }
                        result?.fansList?.let {
                            helper.adapter.add(it)
                        }
                    }
                }
            }

        }
        // Any drag closes the open swipe row so its delete action is not left exposed while
        // scrolling.
        helper.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    delegate.closeSwipe()
                }
            }
        })

        // 注册接收消息监听
        val code = uniqueObserverCode
        // The subject is always PrivateFansEn, so the else branch registers the observer; the
        // throw branch would reject message entities.
        when (PrivateFansEn::class.java) {
            MessageInfoEntity::class.java -> {
                throw IllegalStateException("please use [ChannelRegisterInfo] to register message observer!")
            }

            else -> {
                IMHelper.addTransferObserver(PrivateFansEn::class.java, PrivateFansEn::class.java, code, fragment = this).build()
            }
        }.listen { payload, dataList, transfer ->
            if (transfer?.startsWith("ClientHubImpl.payload_delete") == true) {
                val data = helper.adapter.list
                val index = data.indexOfFirst { it.userId == payload?.userId }
                if (index >= 0) {
                    helper.adapter.remove(index)
                    if (helper.adapter.itemCount <= 0) {
                        mLoadingView?.setMode(DisplayMode.NO_DATA)
                    }
                }
                // Once no rows remain, the adapter is also reset through updateSessionList with an
                // empty list.
                if (helper.adapter.list.isEmpty()) {
                    updateSessionList(emptyList(), null)
                }
                return@listen
            }
            // Pushed lists may repeat a user; the first entry per userId is kept, e.g. users 5, 7,
            // 5 become 5, 7.
            val sessionList = dataList?.distinctBy { it.userId }
            updateSessionList(sessionList, payload)
        }
    }

    /**
     * A pushed list replaces all rows; otherwise a single session replaces the row with its userId
     * or is appended; with neither, only an empty adapter is refreshed.
     */
    private fun updateSessionList(lr: List<PrivateFansEn>?, r: PrivateFansEn?) {
        when {
            lr != null -> {
                updateList(lr)
            }

            r != null -> {
                val list = helper.adapter.list
                val index = list.indexOfFirst { it.userId == r.userId }
                if (index >= 0) {
// 列表已存在用户
                    list[index] = r
                    updateList(list)
                } else {
// 列表不存在用户则添加到列表，后续重新排序
                    list.add(r)
                    updateList(list)
                }
            }

            else -> {
                if (helper.adapter.list.isEmpty()) {
                    updateList(emptyList())
                }
            }
        }
    }

    private fun updateList(list: List<PrivateFansEn>) {
        // Newest first; a session with no last message counts as time 0, e.g. times 300, null, 500
        // order as 500, 300, null.
        val newList = list.sortedByDescending { it.lastMsgInfo?.newMsg?.sendTime ?: 0L }
        helper.update(newList)
    }

    override fun initView(rootView: View) {
        mPrivateRecycler = rootView.findViewById(R.id.im_private_fans_chat_recycler_view)
        mLoadingView = rootView.findViewById(R.id.im_private_list_loading_view)
        mRefreshView = rootView.findViewById(R.id.im_private_fans_refresh_layout)
    }

    inner class PrivateInfoDelegate : PrivateInfoListDelegate() {

        override fun swipeItems(): List<Pair<String, Int>> {
            return listOf(getString(R.string.im_chat_delete) to (getColor(R.color.color_ff1616)))
        }

        override fun request(refresh: Boolean, response: (Boolean, List<PrivateFansEn>) -> Unit) {
            mLoadingView?.setMode(DisplayMode.LOADING)
            // Always starts at cursor 0, whatever refresh is; on failure only the no-network view
            // is set and response is never called.
            IMApi.getPrivateChatList(0) { ret, result ->
                if (ret) {
                    if (result?.msgId == null) {
                        mRefreshView?.setNoMoreData(true)
                    } else {
                        msgId = result.msgId ?: 0
                    }
                    val privateList = result?.fansList
                    if (privateList.isNullOrEmpty()) {
                        mLoadingView?.setMode(DisplayMode.NO_DATA)
                    } else {
                        mLoadingView?.setMode(DisplayMode.NONE)
                    }
                    response.invoke(true, result?.fansList.orEmpty())
                } else {
                    mLoadingView?.setMode(DisplayMode.NO_NETWORK)
                }
            }
        }

        // 删除单条私信
        override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: PrivateFansEn) {
            super.bind(holder, position, data)
            val item: SwipeItemLayout = holder.itemView as SwipeItemLayout
            val viewGroup: View? = item.backView.getChildAt(0)
            viewGroup?.setOnClickListener { v ->
                IMHelper.deleteSession(2, data.groupId ?: 0L, userId = data.userId)
                val current = holder.adapterPosition
                if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                helper.adapter.remove(current)
                if (helper.adapter.itemCount == 0) {
                    mLoadingView?.setMode(DisplayMode.NO_DATA)
                }
                closeSwipe()
            }
        }

        override fun closeSwipe() {
            // swipePosition is -1 or out of range when no row is open; it resets to -1 only after
            // an open row really closes.
            if (swipePosition < 0 || swipePosition >= helper.adapter.itemCount) {
                return
            }
            helper.recyclerView.findViewHolderForAdapterPosition(swipePosition)?.itemView?.let {
                if (it is SwipeItemLayout && it.status == SwipeItemLayout.Status.Open) {
                    it.close()
                    swipePosition = -1
                }
            }
        }
    }
}
