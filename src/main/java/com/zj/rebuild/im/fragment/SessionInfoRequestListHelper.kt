package com.zj.rebuild.im.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.zj.analyticSdk.expose.ExposeUtils
import com.zj.analyticSdk.expose.p.BaseExposeIn
import com.zj.analyticSdk.expose.p.RecyclerExposeIn
import com.zj.loading.BaseLoadingView
import com.zj.provider.analytic.CAUtl
import com.zj.rebuild.im.act.ConversationActivity
import com.zj.rebuild.personal.upload.RequestListHelper
import com.zj.views.list.refresh.layout.RefreshLayout

/**
 * List helper that also reports item exposure for analytics.
 */
class SessionInfoRequestListHelper(
    private val lifecycleOwner: LifecycleOwner,
    delegate: SessionInfoListDelegate
)
    : RequestListHelper<SessionInfoType>(delegate),
    RecyclerExposeIn<SessionInfoType>, BaseExposeIn<SessionInfoType>
{
    override fun initView(
        recyclerView: RecyclerView,
        refreshLayout: RefreshLayout?,
        loadingView: BaseLoadingView?,
        loadData: Boolean,
        hasLoadMore: Boolean
    ) {
        super.initView(recyclerView, refreshLayout, loadingView, loadData, hasLoadMore)

        // Exposure tracking follows lifecycleOwner, so it stops with that lifecycle.
        ExposeUtils.with(lifecycleOwner)
            .trackRecyclerView(recyclerView, this, this)

        // With no animator, each header notifyItemChanged redraws at once instead of playing the
        // change animation.
        recyclerView.itemAnimator = null
    }

    override fun onDetached(type: SessionInfoType?) {
        super.onDetached(type)
    }

    override fun request(refresh: Boolean, response: (Boolean, List<SessionInfoType>?) -> Unit) {
        // The recommend header is redrawn once the response is delivered, so it reflects the new
        // data.
        super.request(refresh) { isRefresh: Boolean, list: List<SessionInfoType>? ->

            response(isRefresh, list)
            val headIndex = adapter.list.indexOfFirst { it is SessionInfoType.RecommendHeader }
            if (headIndex >= 0) {
                adapter.notifyItemChanged(headIndex)
            }
        }

        // The header is also redrawn when the request starts. indexOfFirst gives -1 when no header
        // is present, hence the guard.
        val headIndex = adapter.list.indexOfFirst { it is SessionInfoType.RecommendHeader }
        if (headIndex >= 0) {
            adapter.notifyItemChanged(headIndex)
        }
    }

    override fun bind(holder: RecyclerView.ViewHolder, position: Int, data: SessionInfoType) {
        super.bind(holder, position, data)
        if (data is SessionInfoType.RecommendHeader) {
            // Tapping the header logs the click and reloads from the start.
            holder.itemView.setOnClickListener {
                CAUtl.clickButton("Rotate")
                request(true)
            }
        } else if (data is SessionInfoType.RecommendUser) {
            holder.itemView.setOnClickListener {
                data.let {
                    val userId = it.user.userId
                    val userGroup = it.user.groupId
                    val groupName = it.user.groupName
                    // The click is logged before the null check, so rows missing data are still
                    // tracked.
                    CAUtl.trackEvent(
                        name = "click_claphouse_entrance",
                        "page_component" to "exchange", "claphouse_id" to it.user.groupId.toString(), "owner_id" to it.user.userId.toString()
                    )
                    // Opening a conversation needs the user id, the group id and the group name.
                    if (userId == null || userGroup == null || groupName == null) {
                        return@setOnClickListener
                    }
                    ConversationActivity.start(holder.itemView.context, userId, userGroup, groupName, false, null, null, null)
                }
            }
        }
    }

    /**
     * The header is excluded from exposure by returning null. The item is read from this helper's
     * own adapter list.
     */
    override fun getDataForRecyclerView(recyclerView: RecyclerView, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): SessionInfoType? {

        val data = this.adapter.list[position]
        return if (data is SessionInfoType.RecommendHeader) null else data
    }

    /**
     * Only User and RecommendUser rows report a show event. Other types are ignored.
     */
    override fun onAttached(data: SessionInfoType?) {

        if (data is SessionInfoType.User) {
            CAUtl.trackEvent(
                name = "show_claphouse_entrance",
                "page_component" to "follow_list", "claphouse_id" to data.groupId.toString(), "owner_id" to data.session.ownerId.toString()
            )
        } else if (data is SessionInfoType.RecommendUser) {
            CAUtl.trackEvent(
                name = "show_claphouse_entrance",
                "page_component" to "exchange", "claphouse_id" to data.user.groupId.toString(), "owner_id" to data.user.userId.toString(), "name" to data.user.userName.toString()
            )
        }
    }
}
