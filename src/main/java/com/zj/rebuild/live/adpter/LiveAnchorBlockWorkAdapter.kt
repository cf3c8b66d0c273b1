/*
 * Lists block words as text rows, each with a close icon. A tap on the icon is reported to
 * onDeleteClickListener with that row's position and word. Removing the word is left to the
 * listener.
 */
package com.zj.rebuild.live.adpter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

/**
 * 直播屏蔽词
 */
class LiveAnchorBlockWorkAdapter(
    private var mContext: Context
) : BaseRecyclerAdapter<BaseViewHolder<String>,String>()
{

    interface OnDeleteClickListener {
        fun onDeleteClick(position: Int, item: String?)
    }

    public var onDeleteClickListener: OnDeleteClickListener?=null

    override fun onBindViewHolder(holder: BaseViewHolder<String>, position: Int) {
        val item = getItem(position)
        holder.getView<AppCompatTextView>(R.id.live_anchor_block_work_tv_content).text = item
        // The listener is set again on each bind so a recycled row reports its current item. The
        // position is the one captured at bind time, and with no listener set the tap does
        // nothing.
        holder.getView<ImageView>(R.id.live_anchor_block_work_iv_close).setOnClickListener {
            onDeleteClickListener?.onDeleteClick(position,item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
        return BaseViewHolder<String>(this, LayoutInflater.from(mContext).inflate(R.layout.item_live_anchor_block_words, parent, false))
    }

}
