/*
 * Shows the user's subscribed channels in a list component, loading them through PartitionApi and
 * keeping them on cInfo. request updates the total-count text, appends an extra entry from
 * ChannelInfo.makeMoreInfo when there are no channels or at least nine, stores the list and hands
 * it to the callback. bindItem and onItemClick treat that entry as "add" when it sits at position
 * 0 and as "more" otherwise, and both open VideoChannelActivity. Ordinary channels open
 * ChannelDetailActivity. The companion refresh flag makes the next onSetData call updateData
 * instead of the default path.
 */
package com.zj.rebuild.partition.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zj.provider.service.partition.api.PartitionApi
import com.zj.provider.service.partition.beans.ChannelInfo
import com.zj.rebuild.R
import com.zj.rebuild.partition.act.ChannelDetailActivity
import com.zj.rebuild.partition.act.VideoChannelActivity
import com.zj.rebuild.partition.base.analytic
import com.zj.views.list.holders.BaseViewHolder

@SuppressLint("ViewConstructor")
class SubscriptionComponent(context: Context, type: Int) :
    EmptyRecyclerComponent<ChannelInfo>(context, type) {

    companion object {
         /**
          * Held in the companion, so one flag is shared by every instance and is consumed by
          * whichever instance next receives data.
          */
         var refresh = false
    }

    private var tvTotalNum: TextView? = null
    private var allChannelsView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.component_subscription
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_discover_subscribe
    }


    override fun initView() {
        recyclerView = findViewById(R.id.component_discover_subscribe_erv)
        tvTotalNum = findViewById(R.id.discover_subscribe_tv_total_num)
        allChannelsView = findViewById(R.id.discover_subscribe_cl_all)
        allChannelsView?.setOnClickListener {
            gotoAllChannels("enter_partition_channel_list_all")
        }
    }

    private fun gotoAllChannels(from : String) {
        analytic(from, pageTitle = pageTitle)
        VideoChannelActivity.start(context, true, true, null)
    }

    override fun request(response: (List<ChannelInfo?>?) -> Unit) {
        PartitionApi.getSubscribeChannels { _, d, _ ->
            if (d == null) {
                response(null)
                return@getSubscribeChannels
            }
            tvTotalNum?.text =
                context.getString(R.string.my_subscription_num, d?.channelNum ?: 0)
            var list = d?.channelList?.toMutableList()
            // A null channel list becomes an empty list, so the empty case below still gets its entry.
            if (list == null) list = mutableListOf()
            // For example, 0 channels gives one entry at index 0 (shown as add), 5 channels get no
            // extra entry, and 9 channels give 10 items with the extra entry at index 9 (shown as
            // more).
            val size = list.size
            // Empty list gets an "add" entry, a full one a "more" entry
            if (size < 1 || size >= 9) list.add(ChannelInfo.makeMoreInfo(context))
            // Kept so that cachedList can return the same list later.
            cInfo?.subscriptionItems = list
            response(list)
        }
    }

    override fun onSetData(m: List<ChannelInfo?>?, pl: Any?) {
        if(refresh){
            updateData()
        }else{
            super.onSetData(m, pl)
        }
        // Cleared after either branch, so a single set of the flag affects only one data delivery.
        refresh = false
    }

    override fun bindItem(
        holder: BaseViewHolder<ChannelInfo>?,
        position: Int,
        m: ChannelInfo?
    ) {
        holder?.getView<ImageView>(R.id.discover_subscribe_iv_img)?.let { iv ->
            if (m != null && m.isMoreInflateData) { //加载更多
                iv.setImageResource(
                    if (position == 0) R.drawable.icon_discover_subscribe_add else R.drawable.icon_discover_subscribe_more
                )
            } else {
                Glide.with(iv).load(m?.logo).circleCrop().into(iv)
            }
        }
        holder?.getView<TextView>(R.id.discover_subscribe_tv_name)?.let { tv ->
            tv.text =
                if (m != null && m.isMoreInflateData && position == 0) "" else m?.channelName
        }
    }

    override fun cachedList(): List<ChannelInfo?>? {
        return cInfo?.subscriptionItems
    }

    override fun onItemClick(
        position: Int,
        v: View?,
        m: ChannelInfo?
    ) {
        if (m != null && m.isMoreInflateData) {
            // The analytics event name tells an add tap apart from a more tap, but both open the
            // same screen.
            gotoAllChannels(if (position == 0) "click_add_enter_partition_channel_list_all" else "click_more_enter_partition_channel_list_all")
        } else m?.let {
            analytic("enter_partition_channel_home", "from_my_subscription", pageTitle, it.partitionId, it.channelId)
            ChannelDetailActivity.start(context, it)
        }
    }
}
