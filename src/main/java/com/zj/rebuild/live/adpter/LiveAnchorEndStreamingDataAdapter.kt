/*
 * Shows each LiveDataStatisticsBean as two texts in a row: num goes in the data view and name goes
 * in the description view.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zj.provider.service.live.beans.LiveDataStatisticsBean
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

/**
 * 直播结束时的直播数据
 */
class LiveAnchorEndStreamingDataAdapter(
    private var mContext: Context
) : BaseRecyclerAdapter<BaseViewHolder<LiveDataStatisticsBean>,LiveDataStatisticsBean>()
{

    override fun onBindViewHolder(holder: BaseViewHolder<LiveDataStatisticsBean>, position: Int) {
        val item = getItem(position)
        val data = holder.getView<TextView>(R.id.live_anchor_end_streaming_tv_data)
        val dataDesc = holder.getView<TextView>(R.id.live_anchor_end_streaming_tv_data_desc)

        // Both texts are always assigned, so a null item empties them rather than leaving a
        // recycled row's values in place.
        data.text = item?.num
        dataDesc.text = item?.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveDataStatisticsBean> {
       // The row is inflated from mContext with attachToRoot false, and the RecyclerView attaches
       // it.
       return BaseViewHolder<LiveDataStatisticsBean>(this, LayoutInflater.from(mContext).inflate(R.layout.item_live_anchor_end_streaming_data, parent, false))
    }

}
