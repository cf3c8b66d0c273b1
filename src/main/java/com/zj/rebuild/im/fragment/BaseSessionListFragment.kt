/*
 * Keeps a session list screen in step with IM session updates, a recommendation header and
 * per-user live flags. initData subscribes to SessionInfoEntity transfers: deletions remove rows
 * directly, and other updates go through updateSessionList into updateList, which sorts them and
 * hands them to helper. The user's own session is held in vSession, and each assignment is
 * forwarded to the delegate. Live status is fetched once per refresh cycle through LiveApi and
 * then patched by LiveStateInfo updates in setListener. stopRefresh re-arms that fetch.
 */
package com.zj.rebuild.im.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.ext.getColor
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.core.bean.LiveStateInfo
import com.zj.database.entity.SessionInfoEntity
import com.zj.loading.BaseLoadingView
import com.zj.loading.DisplayMode
import com.zj.provider.base.BaseAnalyticLinkageFragment
import com.zj.provider.service.live.api.LiveApi
import com.zj.rebuild.R
import com.zj.rebuild.im.uniqueObserverCode
import com.zj.rebuild.im.widget.SwipeItemLayout
import com.zj.views.list.refresh.layout.RefreshLayout

/**
 * 基础会话列表页
 */
abstract class BaseSessionListFragment : BaseAnalyticLinkageFragment() {

    val delegate = ClapHouseSessionInfoDelegate()
    /**
     * Declared after delegate because property initializers run top to bottom, and helper must
     * receive an existing delegate.
     */
    val helper = SessionInfoRequestListHelper(this, delegate)

    var refreshLayout: RefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var allLoadingView: BaseLoadingView? = null

    var isRequestedData = false
    var isRequestedLiveStatus = false

    var vSession: SessionInfoEntity? = null
        /**
         * Every assignment is forwarded to the delegate. It is only ever assigned a non-null
         * session, so once set it stays set.
         */
        private set(value) {
            field = value

            delegate.updateVSession(value)
        }

    private var isSessionEmpty: Boolean = false
        set(value) {
            field = value

            // Before initView has found the views, the flag is only stored. initView reassigns it
            // later so the empty list is applied then.
            if (refreshLayout != null && value) {
                updateSessionList(emptyList(), null)
            }
        }

    override val mLayoutId: Int = R.layout.im_fragment_session_list

    override fun initView(rootView: View) {
        super.initView(rootView)

        allLoadingView = rootView.findViewById(R.id.im_all_session_list_loading_view)

        recyclerView = rootView.findViewById<RecyclerView>(R.id.im_session_list_recycler_view)?.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        refreshLayout = rootView.findViewById(R.id.im_session_list_refresh_layout)

        recyclerView?.let {
            helper.initView(it, null, allLoadingView, false, false)
        }

        helper.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Starting a drag closes any row left swiped open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    delegate.closeSwipe()
                }
            }
        })

        allLoadingView?.visibility = View.GONE

        // Self-assignment re-runs the setter, so an empty state flagged before the views existed
        // is applied now.
        isSessionEmpty = isSessionEmpty
    }

    /**
     * 需要则请求获取推荐用户
     */
    fun needRequestRecommendUser(): Boolean {
        // Returns true when a recommendation request is due. It appends the header only when the
        // list is empty or holds just the own session.
        val recommendHeader = helper.adapter.list.firstOrNull { it is SessionInfoType.RecommendHeader }
        val size = helper.adapter.list.size

        // 列表为空或仅有自己的会话时，追加推荐头部
        if (size == 0 || (vSession != null && size == 1)) {
            helper.update(helper.adapter.list + listOf(SessionInfoType.RecommendHeader))
            return true
        }

        // Also true when the header is already present beside nothing else, or beside just the own
        // session. For example, vSession set and rows [own, header] gives size 2 with a header, so
        // the result is true.
        return (size == 1 || vSession != null && size == 2) && recommendHeader != null
    }

    override fun initData() {
        // ignoreNullData(false) lets callbacks with a null single item or a null list through, and
        // the code below branches on both.
        IMHelper.addTransferObserver(SessionInfoEntity::class.java, SessionInfoEntity::class.java, uniqueObserverCode, this)
            .build()
            .ignoreNullData(false)
            .listen { m, l, action ->
                // 会话被删除或已失效时，从列表中移除
                if (action == "ClientHubImpl.payload_delete" || m?.groupStatus == 3) {
                    // Matches by groupId. When no row matches, the index is -1 and nothing is
                    // removed.
                    helper.adapter.list.indexOfFirst { it.groupId == m?.groupId }.let {
                        if (it >= 0) {
                            helper.adapter.remove(it)
                        }
                    }

                    // With no User rows left, the empty path in updateList keeps any header and
                    // recommended users, or clears the list.
                    if (helper.adapter.list.filter { it is SessionInfoType.User }.isEmpty()) {
                        updateSessionList(emptyList(), null)
                    } else {
                        if (needRequestRecommendUser()) {
                            helper.request(true)
                        }
                    }

                    // Returning here stops the deleted session from being re-added by the code
                    // below.
                    return@listen
                }

                // The own session is looked for in the batch first, and only then in the single
                // item.
                val vm = l?.find { it.ownerId == LoginUtils.userId } ?: if (m?.ownerId == LoginUtils.userId) m else null

                if (vm != null) {
                    vSession = vm
                }

                val userIds = arrayListOf<Int>()
                val uls = l?.mapNotNull {
                    // userIds collects every owner in the batch, including the own session and
                    // invalid ones, for the live-status lookup. Only uls filters those out.
                    userIds.add(it.ownerId)

                    return@mapNotNull if (it.ownerId != LoginUtils.userId && it.groupStatus != 3) it else null
                }

                val list = if (uls != null) {
                    // The stored own session is prepended even when this batch lacks it. A null
                    // batch yields null, which sends updateSessionList down its single-item path.
                    listOfNotNull(vSession) + uls
                } else {
                    null
                }

                updateSessionList(list, m)

                // The live check runs only once until stopRefresh clears the flag.
                if (!isRequestedLiveStatus) {
                    isRequestedLiveStatus = true

                    LiveApi.checkIsLiving(userIds) { success, livingStatusList ->
                        if (success && livingStatusList != null) {
                            val livingStatus = hashMapOf<Int, Boolean>()

                            livingStatusList.forEach {
                                // The fetched result replaces the delegate's whole map.
                                livingStatus[it.userId!!] = it.living!!
                            }

                            delegate.livingStatus = livingStatus

                            helper.notifyChange()
                        }
                    }
                }
            }
    }

    override fun setListener() {
        // Only users already in the fetched map pass. Before the first fetch the map is null, so
        // every update is dropped.
        IMHelper.addTransferObserver(LiveStateInfo::class.java, LiveStateInfo::class.java, uniqueObserverCode, this)
            .build()
            .filterIn { m, l -> delegate.livingStatus?.containsKey(m.userId.toInt()) ?: false }
            .listen { m, l, a ->
                if (m != null) {
                    delegate.livingStatus?.put(m.userId.toInt(), m.livingStatus)

                    helper.notifyChange()
                }
            }
    }

    fun stopRefresh() {
        // Marks data as loaded and allows the next session callback to fetch live status again.
        isRequestedData = true
        isRequestedLiveStatus = false
        refreshLayout?.finishRefresh()

        allLoadingView?.setMode(DisplayMode.NONE)
    }

    private fun updateSessionList(lr: List<SessionInfoEntity>?, r: SessionInfoEntity?) {
        if (lr != null) {
            updateList(lr)
        } else {
            if (r != null) {
                // A single item replaces the row with the same groupId or is appended. All rows
                // are then converted back to sessions and resorted, which drops rows whose
                // sessionInfo is null.
                val indexOfFirst = helper.adapter.list.indexOfFirst { it.groupId == r.groupId }
                val user = SessionInfoType.User(r)

                if (indexOfFirst >= 0) {
                    helper.adapter.list[indexOfFirst] = user
                } else {
                    helper.adapter.list.add(user)
                }

                updateList(helper.adapter.list.mapNotNull { it.sessionInfo })
            } else {
                // With neither a list nor an item, an empty adapter is reset, and otherwise
                // recommendations may be requested.
                if (helper.adapter.list.isEmpty()) {
                    updateList(emptyList())
                } else {
                    if (needRequestRecommendUser()) {
                        helper.request(true)
                    }
                }
            }
        }
    }

    private fun updateList(list: List<SessionInfoEntity>) {
        // 自己的会话排最前，其次按置顶、最新消息时间排序
        val sort = list.sortedWith { a, b ->
            if (a.ownerId == LoginUtils.userId) {
                // The own session always sorts first, whichever side it is on.
                return@sortedWith -1
            } else if (b.ownerId == LoginUtils.userId) {
                return@sortedWith 1
            }

            if (a.top != b.top) {
                // A higher top sorts first: b.top 1 and a.top 0 returns 1, placing b ahead.
                return@sortedWith b.top - a.top
            }

            // Newest first, compared in whole seconds. For a = 5000 ms and b = 2000 ms the result
            // is 2 - 5 = -3, so a leads. A missing sendTime becomes a large negative value, so
            // those sessions sort last. Sessions sent within the same second compare equal.
            return@sortedWith ((b.sessionMsgInfo?.newMsg?.sendTime ?: -2147483647L) / 1000 - (a.sessionMsgInfo?.newMsg?.sendTime ?: -2147483647L) / 1000).toInt()
        }

        val hasHeader = helper.adapter.list.firstOrNull { it is SessionInfoType.RecommendHeader }
        // Existing header and recommended-user rows are captured so they survive the rebuild
        // below.
        val exists = helper.adapter.list.filter { it is SessionInfoType.RecommendUser }

        if (sort.isEmpty()) {
            if (exists.isNotEmpty() && hasHeader != null) {
                helper.adapter.setData(listOf(hasHeader) + exists)
            } else {
                helper.adapter.setData(emptyList())

                if (needRequestRecommendUser()) {
                    helper.request(true)
                }
            }
        } else {
            val transform = sort.map { SessionInfoType.User(it) }
            val first = sort.firstOrNull()

            // Two or more sessions, or one session that isn't the user's own, replace the whole
            // list, which drops recommendation rows.
            if (sort.size > 1 || (sort.size == 1 && first?.ownerId != LoginUtils.userId)) {
                helper.update(transform)
            } else {
                // Only the own session remains, so it is followed by whatever header and
                // recommended users already existed.
                helper.update((transform + listOf(hasHeader) + exists).filterNotNull())

                if (needRequestRecommendUser()) {
                    helper.request(true)
                }
            }
        }
    }

    fun updateSessionIsEmpty() {
        // Goes through the setter, which clears the list immediately if the views exist.
        isSessionEmpty = true

        isRequestedData = true
    }

    inner class ClapHouseSessionInfoDelegate : SessionInfoListDelegate() {
        override fun bindUser(
            holder: RecyclerView.ViewHolder,
            data: SessionInfoEntity,
            position: Int
        ) {
            super.bindUser(holder, data, position)

            // The casts rely on the item view being a SwipeItemLayout whose backView holds the pin
            // button at child 0 and the mute button at child 1.
            val vgSwipe = holder.itemView as SwipeItemLayout

            val tvTop = vgSwipe.backView.getChildAt(0) as TextView
            tvTop.setText(if (data.top == 1) R.string.im_unpin else R.string.top)
            tvTop.setOnClickListener {
                // Sends the flipped pin value: 0 becomes 1, anything else becomes 0.
                IMHelper.updateSessionStatus(data.groupId, null, if (data.top == 0) 1 else 0, null)

                closeSwipe()
            }

            val tvChatting = vgSwipe.backView.getChildAt(1) as TextView
            tvChatting.setText(if (data.disturbStatus == 1) R.string.im_unblock else R.string.block)
            tvChatting.setOnClickListener {
                // Sends the flipped do-not-disturb value: 1 becomes 0, anything else becomes 1.
                IMHelper.updateSessionStatus(data.groupId, if (data.disturbStatus == 1) 0 else 1, null)

                closeSwipe()
            }
        }

        override fun closeSwipe() {
            // A swipePosition of -1 or out of range is skipped. It is reset to -1 only when an
            // open row was actually closed.
            if (swipePosition in (0 until helper.adapter.itemCount)) {
                val vHolder = helper.recyclerView.findViewHolderForAdapterPosition(swipePosition)
                val swipeLayout = vHolder?.itemView as? SwipeItemLayout

                if (swipeLayout != null && swipeLayout.status == SwipeItemLayout.Status.Open) {
                    swipeLayout.close()
                    swipePosition = -1
                }
            }
        }

        override fun swipeItems(): List<Pair<String, Int>> {
            // Listed in the order bindUser reads the backView children: top first, block second.
            return listOf(
                getString(R.string.top) to getColor(R.color.color_fea30f),
                getString(R.string.block) to getColor(R.color.color_ff3a3a)
            )
        }
    }

}
