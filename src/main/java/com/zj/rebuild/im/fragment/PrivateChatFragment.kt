/*
 * Shows the private-chat session list. Sessions arrive through an IM transfer observer registered
 * in initData, are sorted newest-first and handed to PrivateChatHelper, whose adapter backs the
 * RecyclerView. After each update the owner ids are sent to LiveApi, and the answer replaces the
 * delegate's livingStatus map. A second observer registered in setListener then patches that map,
 * but only for users already in it. The inner delegate gives every row one swipe-to-delete action
 * and tracks the single open swipe, which is closed when the list starts being dragged.
 */
package com.zj.rebuild.im.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.FetchResult
import com.zj.ccIm.core.bean.LiveStateInfo
import com.zj.ccIm.core.fecher.FetchResultRunner
import com.zj.database.entity.MessageInfoEntity
import com.zj.database.entity.PrivateOwnerEntity
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.service.live.api.LiveApi
import com.zj.rebuild.R
import com.zj.rebuild.im.getUniqueObserverCode
import com.zj.rebuild.im.imAvoidDoubleClick
import com.zj.rebuild.im.act.FansPrivateActivity
import com.zj.rebuild.im.widget.SwipeItemLayout
import com.zj.views.list.refresh.layout.RefreshLayout
import java.util.HashMap

class PrivateChatFragment : BaseAnalyticLinkageFragment() {

    /**
     * Written only by setEmptyData; initData passes it back in, so a no-data state set earlier is
     * shown again.
     */
    private var isEmptyData = false
    private var mLoadingView: BaseLoadingView? = null
    private var mPrivateRecycler: RecyclerView? = null
    var refreshLayout: RefreshLayout? = null

    inner class PrivateInfoChatDelegate : PrivateChatHelperDelegate() {

        override fun closeSwipe() {
            // swipePosition of -1 means no row is open; the range check also covers the list
            // having shrunk since the row was opened.
            if (swipePosition < 0 || swipePosition >= helper.adapter.itemCount) {
                return
            }
            // This returns null for a row that is not laid out; then nothing is closed and
            // swipePosition keeps its value.
            val layout = helper.recyclerView.findViewHolderForAdapterPosition(swipePosition)
            val item = layout?.itemView as? SwipeItemLayout
            if (item?.status == SwipeItemLayout.Status.Open) {
                item.close()
                swipePosition = -1
            }
        }

        override fun swipeItems(): List<Pair<String, Int>> {
            // Only one action is offered, so bind can take child 0 of backView as the delete
            // button.
            return listOf(getString(R.string.im_chat_delete) to getColor(R.color.color_ff1616))
        }

        override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: PrivateOwnerEntity) {
            super.bind(holder, position, data)
            val swipeItemLayout = (holder.itemView as SwipeItemLayout)

            swipeItemLayout.backView.getChildAt(0).apply {
                setOnClickListener {
                    // The session is deleted through IMHelper before the row goes locally; a
                    // missing groupId is sent as 0.
                    IMHelper.deleteSession(
                        1,
                        data.groupId ?: 0L,
                        data.ownerId
                    )

                    // The row is found by equality at click time, not by the bound position,
                    // because positions shift after earlier removals.
                    val current = helper.adapter.list.indexOf(data)
                    if (current >= 0) {
                        helper.adapter.remove(current)
                    }
                    closeSwipe()
                }

            }
        }
    }

    /**
     * Shared by the helper and both observers; livingStatus on it is the cache of live states that
     * rows are drawn from.
     */
    private val delegate = PrivateInfoChatDelegate()

    private val helper = PrivateChatHelper(delegate)

    /**
     * Used for pull-to-refresh and for the delayed first load. An empty result counts as no data
     * only on the first fetch; later empty fetches just return the loading view to NORMAL.
     */
    private fun refreshSession() {
        IMHelper.refreshPrivateOwnerSessions(object : FetchResultRunner() {
            override fun result(result: FetchResult) {
                refreshLayout?.finishRefresh()
                if (result.isNullData() && result.isFirstFetch()) {
                    setNoData()
                } else {
                    mLoadingView?.setMode(DisplayMode.NORMAL)
                }
            }
        })
    }

    override val mLayoutId = R.layout.im_fragment_private_chat

    override val pageName = "ClapHouse_Chat"

    private fun setEmptyData(isEmpty: Boolean) {
        this.isEmptyData = isEmpty
        if (isEmpty) {
            mLoadingView?.setMode(DisplayMode.NO_DATA)
        }
    }

    /**
     * Missing send times count as 0, so sessions without a message sink to the end. For example,
     * times 5, null and 9 come out as 9, 5, null.
     */
    private fun updateList(list: List<PrivateOwnerEntity>) {

        // newest message first
        val sortedList = list.sortedWith { a1, a2 ->
            (a2.sessionMsgInfo?.newMsg?.sendTime ?: 0L).compareTo(a1.sessionMsgInfo?.newMsg?.sendTime
                ?: 0L)
        }

        helper.update(sortedList);

        if (sortedList.isNotEmpty()) {
            refreshLayout?.finishRefresh()
            mLoadingView?.setMode(DisplayMode.NONE)
        } else {
            mLoadingView?.setMode(DisplayMode.NO_DATA)
        }
    }

    /**
     * A full list lr replaces everything. A single r is merged by groupId, replacing an existing
     * row or being appended. When both are null, only an already empty adapter is pushed into the
     * no-data state.
     */
    private fun updateSessionList(lr: List<PrivateOwnerEntity>?, r: PrivateOwnerEntity?) {
        if (lr != null) {
            updateList(lr)
        } else {
            if (r != null) {
                // This edits the adapter's own list in place; updateList then re-sorts it and
                // hands the result back to the helper.
                var list: MutableList<PrivateOwnerEntity> = helper.adapter.list

                val i = list.indexOfFirst {
                    it.groupId == r.groupId
                }
                if (i >= 0) {
                    list[i] = r
                    updateList(list)
                } else {
                    list.add(r)
                    updateList(list)
                }

            } else if (helper.adapter.list.isEmpty()) {
                updateList(emptyList())
            }
        }
    }

    fun displayFansMessageView(isShow: Boolean) {
        // The helper reads this flag to hide the loading view instead of showing its no-data page
        // while the fans entry is visible.
        helper.hasFansMessage = isShow
        val visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
        view?.findViewById<View>(R.id.fans_message_img)?.visibility = visibility
        view?.findViewById<View>(R.id.fans_message_txt)?.visibility = visibility
        view?.findViewById<View>(R.id.have_new_fan_msg)?.visibility = visibility
        view?.findViewById<View>(R.id.go_fans_msg_page)?.visibility = visibility
        view?.findViewById<View>(R.id.go_fans_chat)?.visibility = visibility
        view?.findViewById<View>(R.id.fans_message_bg)?.visibility = visibility
    }

    fun displayUnreadHint(isShow: Boolean) {
        val visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
        view?.findViewById<View>(R.id.have_new_fan_msg)?.visibility = visibility
    }

    override fun initData() {
        val CODE = getUniqueObserverCode()

        // message entities have to be registered through ChannelRegisterInfo
        if (PrivateOwnerEntity::class.java.equals(MessageInfoEntity::class.java)) {
            throw IllegalStateException("please use [ChannelRegisterInfo] to register message observer!")
        }
        IMHelper.addTransferObserver(
            PrivateOwnerEntity::class.java,
            PrivateOwnerEntity::class.java,
            CODE,
            this
        )
//  创建监听器
            .build() //  执行监听
            .listen { r, lr, tag ->
                if (tag != null && tag.startsWith("ClientHubImpl.payload_delete")) {

                    val i = helper.adapter.list.indexOfFirst {
                        it.groupId == r?.groupId
                    }
                    if (i >= 0) {
                        helper.adapter.remove(i)
                    }

                    if (helper.adapter.list.isEmpty()) {
                        updateSessionList(emptyList(), null)
                    }
                    return@listen
                }

                updateSessionList(lr, r);


                // When lr is null or empty and r is null, there is nothing to check.
                val ids = if (lr.isNullOrEmpty()) {
                    listOf(r?.ownerId ?: return@listen)
                } else {
                    lr.map {
                        it.ownerId
                    }
                }

                // A failed or empty response leaves the previous map in place; a successful one
                // replaces it completely, dropping users not in this batch.
                LiveApi.checkIsLiving(ids) { success, d ->
                    val map = HashMap<Int, Boolean>()

                    if (!success || d == null) {
                        return@checkIsLiving
                    }

                    d.forEach {
                        // Keys are Int user ids; the LiveStateInfo observer converts its userId
                        // with toInt to match them.
                        map[it.userId!!] = it.living!!
                    }

                    delegate.livingStatus = map
                    helper.notifyChange()

                }


            }

        setEmptyData(isEmptyData)

        // With no sessions yet, a refresh is posted 300 ms later on refreshLayout; if that view is
        // null, no refresh is scheduled.
        if (helper.adapter.list.isEmpty()) {
            refreshLayout?.postDelayed(
                {
                    refreshSession()
                }, 300
            )
        } else {
            mLoadingView?.setMode(DisplayMode.NORMAL)
        }
    }

    override fun initView(rootView: View) {
        mPrivateRecycler = rootView.findViewById(R.id.im_private_chat_recycler_view)
        mLoadingView = rootView.findViewById(R.id.im_private_loading_view)
        refreshLayout = rootView.findViewById(R.id.im_private_list_refresh_layout)

        mPrivateRecycler?.let {
            helper.initView(it, null, mLoadingView, false, false)
        }

        // Closing the open swipe as soon as dragging starts stops a recycled view from keeping
        // another row's open state.
        helper.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    delegate.closeSwipe()
                }
            }
        })
    }

    override fun setListener() {
        view?.findViewById<View>(R.id.go_fans_chat)?.setOnClickListener {
            imAvoidDoubleClick {
                StartActivityUtils.internalStartActivity(
                    requireActivity(),
                    FansPrivateActivity::class.java
                )
            }

        }

        refreshLayout?.setOnRefreshListener {
            refreshSession()
        }

        // This second observer receives live-state changes pushed through IMHelper rather than
        // polled from LiveApi.
        val CODE: Int = getUniqueObserverCode()
        // message entities have to be registered through ChannelRegisterInfo
        if (LiveStateInfo::class.java.equals(MessageInfoEntity::class.java)) {
            throw IllegalStateException("please use [ChannelRegisterInfo] to register message observer!")
        }
        IMHelper.addTransferObserver(
            LiveStateInfo::class.java,
            LiveStateInfo::class.java,
            CODE,
            this
        )
//  创建监听器
            .build().filterIn { entity, s ->
                delegate.livingStatus?.containsKey(entity.userId.toInt()) ?: false
            } //  执行监听
            .listen { r, lr, tag ->

                if (r != null) {

                    // This writes into the map built by the last LiveApi answer; notifyChange
                    // redraws the rows so the new state shows.
                    delegate.livingStatus?.put(r.userId.toInt(), r.livingStatus)
                    helper.notifyChange()

                }

            }

    }


    /**
     * 设置没有数据
     */
    fun setNoData() {
        setEmptyData(true)
    }
}
