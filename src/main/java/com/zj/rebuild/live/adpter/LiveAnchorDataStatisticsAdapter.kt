/*
 * Binds each LiveDataStatisticsBean to the LiveAnchorDataStaticsView in its row by passing name
 * and num on to showData.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zj.provider.service.live.beans.LiveDataStatisticsBean
import com.zj.rebuild.R
import com.zj.rebuild.live.widget.LiveAnchorDataStaticsView
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

class LiveAnchorDataStatisticsAdapter(
    private var mContext: Context
) : BaseRecyclerAdapter<BaseViewHolder<LiveDataStatisticsBean>,LiveDataStatisticsBean>()
{

    override fun onBindViewHolder(holder: BaseViewHolder<LiveDataStatisticsBean>, position: Int) {
        val item = getItem(position)
        // A null item passes null for both name and num; the call is still made.
        holder.getView<LiveAnchorDataStaticsView>(R.id.live_item_data_statistics).showData(item?.name, item?.num)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveDataStatisticsBean> {
       // The row is inflated from mContext with attachToRoot false, so the RecyclerView attaches
       // it itself.
       return BaseViewHolder<LiveDataStatisticsBean>(this, LayoutInflater.from(mContext).inflate(R.layout.item_live_anchor_data_statistics, parent, false))
    }

}
